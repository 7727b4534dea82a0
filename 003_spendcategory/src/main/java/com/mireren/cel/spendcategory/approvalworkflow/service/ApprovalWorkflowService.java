/*
 * Declares the approval-workflow operations for spend categories. They store and read a comment
 * thread keyed by a domain id, append a comment to an existing thread, and forward submissions and
 * approver decisions to a workflow process. Checked failures surface as
 * ApprovalWorkflowServiceException, which sendForApprovalWorkflow does not declare.
 */
package com.mireren.cel.spendcategory.approvalworkflow.service;

import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.entity.ApprovalComments;
import com.mireren.cel.spendcategory.entity.CommentDetail;

public interface ApprovalWorkflowService {

	ApprovalComments saveApprovalComment(ApprovalComments approvalComments) throws ApprovalWorkflowServiceException;

	ApprovalComments getApprovalCommentByDomainId(String domainId) throws ApprovalWorkflowServiceException;

	ApprovalComments updateExistingApprovalComments(CommentDetail commentDetail, String domainId) throws ApprovalWorkflowServiceException;

	void sendForApprovalWorkflow(SpendCategoryApprovalDto spendCategoryApprovalDto);

	void approverAction(SpendCategoryApprovalDto spendCategoryApprovalDto) throws ApprovalWorkflowServiceException;

	String generateCommentsId(String uuidPrefix);

	void createApprovalComments(String domainId, String reasonForChange) throws ApprovalWorkflowServiceException;

}
