/*
 * General exception built on BaseDataAccessException. Only its String-only constructors set the
 * inherited errorMessage and errorCode fields.
 */
package com.mireren.cel.spendcategory.exception;

import com.mireren.cel.commons.exception.BaseDataAccessException;

public class SpendCategoryException extends BaseDataAccessException {

    private static final long serialVersionUID = 1L;

    public SpendCategoryException ( String errorMessage ) {
        super ( errorMessage );
        this.errorMessage = errorMessage;
    }

    public SpendCategoryException ( String errorMessage , String errorCode ) {
        super ( errorMessage );
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public SpendCategoryException() {
        super();
    }

    public SpendCategoryException(Throwable cause) {
        super(cause);
    }

    /**
     * Unlike the other message constructors, this one passes the message to super but does not
     * copy it into errorMessage, and it sets no errorCode.
     */
    public SpendCategoryException(String message, Throwable cause) {
        super(message, cause);
    }

}
