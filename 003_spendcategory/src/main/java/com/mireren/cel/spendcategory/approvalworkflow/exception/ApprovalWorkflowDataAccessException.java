/*
 * Wraps persistence failures of the approval workflow repository. It records the message in the
 * inherited errorMessage field alongside the standard exception message and cause.
 */
package com.mireren.cel.spendcategory.approvalworkflow.exception;

import com.mireren.cel.commons.exception.BaseDataAccessException;

public class ApprovalWorkflowDataAccessException extends BaseDataAccessException {

    public ApprovalWorkflowDataAccessException() {
        super();
    }

    public ApprovalWorkflowDataAccessException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowDataAccessException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    /**
     * Passes only the cause upward; the inherited errorMessage field is left unassigned here.
     */
    public ApprovalWorkflowDataAccessException(Throwable e) {
        super(e);
    }

    public ApprovalWorkflowDataAccessException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
