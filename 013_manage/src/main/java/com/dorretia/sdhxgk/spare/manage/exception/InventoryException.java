/*
 * Unchecked exception for inventory errors; ControllerException turns it into an error response.
 */
package com.dorretia.sdhxgk.spare.manage.exception;

public class InventoryException  extends  RuntimeException {

    public InventoryException() { }

    public InventoryException(String message) {
        super(message);
    }
}
