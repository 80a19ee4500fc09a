package com.dorretia.sdhxgk.data.newly.aop;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class LoggerEx extends RuntimeException{


    @ExceptionHandler(RuntimeException.class)
    public AjaxResult error(){

        // Any RuntimeException reaching a controller, including the one SqlAspect throws after a
        // failure, is answered with code 406 and a fixed message.
        return AjaxResult.error(406,"失败的操作");

    }
}
