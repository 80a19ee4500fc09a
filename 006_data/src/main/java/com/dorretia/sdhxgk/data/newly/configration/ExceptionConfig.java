/*
 * Answers any RuntimeException that escapes a controller with an AjaxResult of code 500. Its text
 * includes the exception's toString, which means the class name and message.
 */
package com.dorretia.sdhxgk.data.newly.configration;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ExceptionConfig {

    @ResponseBody
    @ExceptionHandler(value = RuntimeException.class)
    public  AjaxResult getMsg(HttpServletRequest request, RuntimeException e){

        return AjaxResult.error(500, "错误信息:" +e);
    }

}
