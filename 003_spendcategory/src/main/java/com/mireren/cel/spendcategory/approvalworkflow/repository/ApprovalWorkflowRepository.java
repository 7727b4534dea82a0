/*
 * Persistence contract for approval comment documents: save returns the stored document, lookup
 * finds one by domain id, and failures surface as ApprovalWorkflowDataAccessException.
 */
package com.mireren.cel.spendcategory.approvalworkflow.repository;

import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowDataAccessException;
import com.mireren.cel.spendcategory.entity.ApprovalComments;

public interface ApprovalWorkflowRepository {

    ApprovalComments saveApprovalComment(ApprovalComments approvalComments) throws ApprovalWorkflowDataAccessException;

    ApprovalComments getApprovalCommentByDomainId(String domainId) throws  ApprovalWorkflowDataAccessException;
}
