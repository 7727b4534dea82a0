/*
 * Carries an error message and optional error code from the approval workflow controller layer
 * into the base controller exception; the constructors differ only in which of message, code and
 * cause they supply.
 */
package com.mireren.cel.spendcategory.approvalworkflow.exception;

import com.mireren.cel.commons.exception.BaseControllerException;

public class ApprovalWorkflowControllerException extends BaseControllerException {

    /**
     * Calls no explicit super constructor, so the message and code live only in the inherited
     * fields and no cause is chained.
     */
    public ApprovalWorkflowControllerException(String errorMessage, String errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    public ApprovalWorkflowControllerException(String errorMessage, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowControllerException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public ApprovalWorkflowControllerException(Throwable e) {
        super(e);
    }

    public ApprovalWorkflowControllerException(String errorMessage, String errorCode, Throwable e) {
        super(errorMessage, e);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
