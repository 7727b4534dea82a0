/*
 * Controller-layer exception for product-type batch work. Each constructor passes its message and
 * cause to the base class, and also copies the message, and the code where one is given, into
 * inherited fields.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseControllerException;

public class ProductTypeBatchControllerException extends BaseControllerException {
    /**
     * A fixed serial id keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = 6166952449870851596L;

    public ProductTypeBatchControllerException() {
        super();
    }

    public ProductTypeBatchControllerException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ProductTypeBatchControllerException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    /**
     * Takes only a cause, so no message or code is assigned here.
     */
    public ProductTypeBatchControllerException(Throwable e) {
        super(e);
    }

    public ProductTypeBatchControllerException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
