/*
 * Unchecked exception thrown whenever the current user cannot be resolved.
 */
package com.dorretia.sdhxgk.auth;

/**
 * 鉴权异常
 */
public class AuthException extends RuntimeException {

    public AuthException(String message ) {
        super(message);
    }


}
