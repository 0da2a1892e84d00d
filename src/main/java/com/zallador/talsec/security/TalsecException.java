/*
 * A checked exception that carries an integer error code alongside its message and an optional
 * cause; callers read the code through getErrorCode.
 */
package com.zallador.talsec.security;

public class TalsecException extends Exception {
    public final int errorCode;

    public TalsecException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public TalsecException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
