/*
 * Signals failures in the approval workflow service layer; the controller catches it and rewraps
 * it, reusing its message.
 */
package com.mireren.cel.spendcategory.approvalworkflow.exception;

import com.mireren.cel.commons.exception.BaseServiceException;

public class ApprovalWorkflowServiceException extends BaseServiceException {

    public ApprovalWorkflowServiceException() {
        super();
    }

    public ApprovalWorkflowServiceException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowServiceException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    /**
     * Only the cause reaches the superclass; errorMessage stays unassigned.
     */
    public ApprovalWorkflowServiceException(Throwable e) {
        super(e);
    }

    public ApprovalWorkflowServiceException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    /**
     * Unlike the other constructors, pairs a message with an error code without a cause; both go
     * into the inherited fields.
     */
    public ApprovalWorkflowServiceException(String errorMessage, String errorCode){
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
