/*
 * Reports approval workflow input validation failures together with an optional list of
 * ValidationError details; the controller's handler reads that list to build a 400 response.
 */
package com.mireren.cel.spendcategory.approvalworkflow.exception;

import com.mireren.cel.commons.exception.BaseValidationException;
import com.mireren.cel.spendcategory.dto.ValidationError;

import java.util.List;

public class ApprovalWorkflowValidationException extends BaseValidationException {
    /**
     * Null unless it is set through the message-and-list constructor or the setter; every other
     * constructor leaves it unset, and the controller passes it on unchanged.
     */
    private List<ValidationError> validationErrors;

    public ApprovalWorkflowValidationException() {
        super();
    }

    public ApprovalWorkflowValidationException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowValidationException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowValidationException(Throwable e) {
        super(e);
    }

    public ApprovalWorkflowValidationException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in the
     * error response.
     */
    public ApprovalWorkflowValidationException(String errorMessage,  List<ValidationError> errors){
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
