/*
 * Checked exception that can carry an error code and an error message. Only the two constructors
 * that take a message copy it into errorMessage; the cause-only and no-argument forms leave it
 * null.
 */
package com.mireren.cel.commons.exception;

public class BaseException extends Exception {

    /**
     * No constructor here assigns this, so it stays null unless a subclass sets it.
     */
    protected String errorCode;

    protected String errorMessage;

    public BaseException() {
        super();
    }

    public BaseException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public BaseException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public BaseException(Throwable e) {
        super(e);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
