/*
 * Validation failure for product-type input. Beyond the message, code and cause handled as in the
 * sibling exceptions, it can carry a list of ValidationError entries for the caller to report.
 */
package com.mireren.cel.spendcategory.producttype.exception;

import com.mireren.cel.commons.exception.BaseValidationException;
import com.mireren.cel.spendcategory.dto.ValidationError;

import java.util.List;

public class ProductTypeValidationException extends BaseValidationException {
    /**
     * Holds field-level errors; only the list constructor or the setter assigns it, so otherwise
     * it stays null.
     */
    private List<ValidationError> validationErrors;

    public ProductTypeValidationException() {
        super();
    }

    public ProductTypeValidationException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ProductTypeValidationException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ProductTypeValidationException(Throwable e) {
        super(e);
    }

    public ProductTypeValidationException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getValidationErrors; no error code is set.
     */
    public ProductTypeValidationException(String errorMessage, List<ValidationError> errors) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.validationErrors = errors;
    }

    public List<ValidationError> getValidationErrors() {
        return validationErrors;
    }

    public void setValidationErrors(List<ValidationError> validationErrors) {
        this.validationErrors = validationErrors;
    }
}
