/*
 * Unchecked exception that the remote-call fallback throws with a fixed failure message.
 */
package com.dorretia.sdhxgk.spare.manage.exception;

public class ServiceException extends RuntimeException {

    ServiceException() { }

    public ServiceException(String message) {
        super(message);
    }
}
