/*
 * Catches any RuntimeException that escapes a controller and returns it as a JSON error result
 * with code 500, instead of the servlet error page.
 */
package com.dorretia.sdhxgk.unpeek.config.excption;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description 全局异常处理器
 */

@ControllerAdvice
public class GlobalException {


    @ExceptionHandler(RuntimeException.class)
    @ResponseBody
    public AjaxResult getMsg(HttpServletRequest request, RuntimeException e){

        // Concatenation calls the exception's toString, so the text holds its class name and then
        // its message.
        return AjaxResult.error(500,"错误信息:"+e);
    }

}
