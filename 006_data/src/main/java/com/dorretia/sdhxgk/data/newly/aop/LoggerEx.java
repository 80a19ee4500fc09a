package com.dorretia.sdhxgk.data.newly.aop;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
@Order(Ordered.HIGHEST_PRECEDENCE)
public class LoggerEx extends RuntimeException{


    @ResponseBody
    @ExceptionHandler(LoggerEx.class)
    public AjaxResult error(){

        // The LoggerEx SqlAspect throws after a failure is answered with code 406 and a fixed
        // message; other RuntimeExceptions go to ExceptionConfig.
        return AjaxResult.error(406,"失败的操作");

    }
}
