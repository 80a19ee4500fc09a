/*
 * Turns any InventoryException thrown from a controller into an error AjaxResult written as the
 * response body. The result carries both the exception's message and the exception itself, so the
 * exception does not propagate further.
 */
package com.dorretia.sdhxgk.spare.manage.exception;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ControllerException {

    private static final Logger log = LoggerFactory.getLogger(ControllerException.class);

    @ResponseBody
    @ExceptionHandler(value = InventoryException.class)
    public AjaxResult serviceException(@NotNull InventoryException inventoryException){
        return AjaxResult.error(inventoryException.getMessage(), inventoryException);
    }

}
