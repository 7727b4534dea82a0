/*
 * Keeps a per-domain thread of approval comments in the repository and drives an external workflow
 * process over HTTP. New threads come through createApprovalComments or saveApprovalComment, which
 * stamp generated ids on the thread and its comments and record the last requester comment as the
 * current parent. updateExistingApprovalComments later appends comments linked to that parent.
 * sendForApprovalWorkflow POSTs the DTO to one configured URL, and approverAction PUTs it to
 * another and then appends the approver's comment. Repository failures are rethrown as
 * ApprovalWorkflowServiceException.
 */
package com.mireren.cel.spendcategory.approvalworkflow.service.impl;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.commons.util.SequenceGeneratorUtil;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowDataAccessException;
import com.mireren.cel.spendcategory.approvalworkflow.exception.ApprovalWorkflowServiceException;
import com.mireren.cel.spendcategory.approvalworkflow.repository.ApprovalWorkflowRepository;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.dto.SpendCategoryApprovalDto;
import com.mireren.cel.spendcategory.entity.ApprovalComments;
import com.mireren.cel.spendcategory.entity.CommentDetail;
import com.mireren.cel.spendcategory.entity.User;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class ApprovalWorkflowServiceImpl implements ApprovalWorkflowService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ApprovalWorkflowServiceImpl.class);

	@Autowired
	private ApprovalWorkflowRepository approvalWorkflowRepository;

	@Autowired
	private RestTemplate restTemplate;
	
	@Autowired
	private SequenceGeneratorUtil sequenceGeneratorUtility;
	
	/**
	 * Must be a full http or https URL, because UriComponentsBuilder.fromHttpUrl rejects anything
	 * else with IllegalArgumentException at call time.
	 */
	@Value("${process.workflow.sendforapproval}")
	private String processWorkflowSendForApproval;
	
	/**
	 * Target of the PUT in updateWorkflowProcess, under the same URL rule.
	 */
	@Value("${process.workflow.approveaction}")
	private String processWorkflowApproveAction;

	@Override
	public ApprovalComments saveApprovalComment(ApprovalComments approvalComments)
			throws ApprovalWorkflowServiceException {
		LOGGER.debug("Saving new Comments Document");
		ApprovalComments comment = null;
		try {

			// The thread id takes prefix AC and each comment id takes CD, and both draw on the
			// same named sequence.
			approvalComments.setId(generateCommentsId("AC"));
			
			// Any ids the caller set on the comments are replaced, and the rebuilt list holds the
			// same objects in the same order.
			List<CommentDetail> comments = new ArrayList<CommentDetail>();
			for(CommentDetail commentDetail : approvalComments.getComments()) {
				
				commentDetail.setId(generateCommentsId("CD"));
				// The id was just assigned, so the text check passes for every comment.
				// currentParentId therefore ends as the id of the last non-approver comment, and
				// if there is none it keeps whatever the caller set.
				if(!commentDetail.isApprover() && StringUtils.hasText(commentDetail.getId())) {
					approvalComments.setCurrentParentId(commentDetail.getId());
				}
				comments.add(commentDetail);
			}
			approvalComments.setComments(comments);			
			
			comment = approvalWorkflowRepository.saveApprovalComment(approvalComments);
		} catch (ApprovalWorkflowDataAccessException e) {
			LOGGER.error("Error in Saving Approval Comments", e);
			throw new ApprovalWorkflowServiceException(e.getMessage(), e);
		}
		return comment;
	}

	@Override
	public ApprovalComments getApprovalCommentByDomainId(String domainId) throws ApprovalWorkflowServiceException {
		ApprovalComments comments = null;

		try {
			// Null or blank ids are rejected before reaching the repository. This exception is not
			// a data-access exception, so it passes straight out of the catch.
			if(!StringUtils.hasText(domainId)) {
				LOGGER.error("Error in Fetching Approval Comments = DomainId is null");
				throw new ApprovalWorkflowServiceException("Error in Fetching Approval Comments : DomainId is null");
			} else {
				comments = approvalWorkflowRepository.getApprovalCommentByDomainId(domainId);
			}

		} catch (ApprovalWorkflowDataAccessException e) {
			LOGGER.error("Error in Fetching Approval Comments based on DomainId", e);
			throw new ApprovalWorkflowServiceException(e.getMessage(), e);
		}
		return comments;
	}

	@Override
	public ApprovalComments updateExistingApprovalComments(CommentDetail	commentDetail, String domainId)
			throws ApprovalWorkflowServiceException {
		ApprovalComments comments = null;

		try {
			// The whole thread is loaded, the comment is appended to its live list, and the thread
			// is saved back as one document.
			comments = approvalWorkflowRepository.getApprovalCommentByDomainId(domainId);
			List<CommentDetail> approverComments = comments.getComments() ;
			
			
			commentDetail.setId(generateCommentsId("CD"));
			
			// The new comment points at the thread's current parent, normally the requester
			// comment chosen in saveApprovalComment. currentParentId itself is left unchanged, so
			// successive approver comments share one parent.
			if(StringUtils.hasText(comments.getCurrentParentId())) {
				commentDetail.setParentId(comments.getCurrentParentId());
			}
			
			approverComments.add(commentDetail);
			
			comments = approvalWorkflowRepository.saveApprovalComment(comments);
		} catch (ApprovalWorkflowDataAccessException e) {
			LOGGER.error("Error in Fetching Approval Comments based on DomainId", e);
			throw new ApprovalWorkflowServiceException(e.getMessage(), e);
		}
		return comments;
	}

	@Override
	public void sendForApprovalWorkflow(SpendCategoryApprovalDto spendCategoryApprovalDto) {
		
		LOGGER.info("## send For Approval Workflow");

		final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(processWorkflowSendForApproval);
		HttpHeaders headers = new HttpHeaders();
		headers.set("Accept", "application/json");
		
		HttpEntity<?> entity = new HttpEntity<>(spendCategoryApprovalDto, headers);
		
		// The response is mapped to SpendCategoryApprovalDto and then discarded. HTTP or
		// connection errors leave exchange as unchecked RestTemplate exceptions and are not caught
		// here.
		restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.POST, entity,
				SpendCategoryApprovalDto.class);

		LOGGER.info("Spend Category has been successfully sent for Approval");

		
	}

	@Override
	public void approverAction(SpendCategoryApprovalDto spendCategoryApprovalDto)
			throws ApprovalWorkflowServiceException {
		
		// The workflow PUT runs first, so if it throws, the unchecked error passes this catch and
		// no comment is appended. If the PUT succeeds but the comment update fails, the workflow
		// change stays applied. The DTO's id is used as the thread's domain id.
		try {
			
			// Update Approver Action
			
			updateWorkflowProcess(spendCategoryApprovalDto);
			
			//Append the Comments
			
			updateExistingApprovalComments(spendCategoryApprovalDto.getCommentDetail(), spendCategoryApprovalDto.getId());
			
			

		} catch (ApprovalWorkflowServiceException e) {
			LOGGER.error("Error in Fetching Approval Comments based on DomainId", e);
			throw new ApprovalWorkflowServiceException(e.getMessage(), e);
		}
	}

	/**
	 * Sends the same request shape as sendForApprovalWorkflow, but as a PUT to the approve-action
	 * URL, and ignores the response.
	 */
	private void updateWorkflowProcess(SpendCategoryApprovalDto spendCategoryApprovalDto) {
		
		LOGGER.info("## send For Approval Workflow");

		final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(processWorkflowApproveAction);
		HttpHeaders headers = new HttpHeaders();
		headers.set("Accept", "application/json");
		
		HttpEntity<?> entity = new HttpEntity<>(spendCategoryApprovalDto, headers);
		
		restTemplate.exchange(builder.build().encode().toUri(), HttpMethod.PUT, entity,
				SpendCategoryApprovalDto.class);

		LOGGER.info("Approver Action has been successfully updated ");
	}

	@Override
	public void createApprovalComments(String domainId, String reasonForChange) throws ApprovalWorkflowServiceException {
		// Saving through saveApprovalComment gives the thread an AC id and makes this single
		// requester comment its current parent, which later approver comments link to.
		ApprovalComments approvalComments = constructApprovalComment( domainId,  reasonForChange);
		saveApprovalComment(approvalComments);
	}

	/**
	 * Builds an unsaved thread holding one non-approver comment dated now. The commenter's fields
	 * are fixed values, except the region.
	 */
	private ApprovalComments constructApprovalComment(String domainId, String reasonForChange) {
		ApprovalComments approvalComments = new ApprovalComments();
		List<CommentDetail> comments = new ArrayList<CommentDetail>();
		approvalComments.setDomainId(domainId);
		CommentDetail commentDetail = new CommentDetail();
		User commentedBy = new User();
		commentDetail.setComment(reasonForChange);
		commentDetail.setApprover(false);
		commentDetail.setCommentedDate(new Date());
		commentedBy.setId("1");
		commentedBy.setMailId("test.requestor@company.example");
		// The region is read from the context attribute that SpendCategoryRequestFilter.preHandle
		// stores from the locale header, and it is null when no configured region matched the
		// country.
		commentedBy.setRegion(ESourceContext.getAttribute("region"));
		commentedBy.setName("Test Requestor");
		commentedBy.setRole("AU");
		commentDetail.setCommentedBy(commentedBy);
		comments.add(commentDetail);
		approvalComments.setComments(comments);
		
		return approvalComments;
	}

	@Override
	public String generateCommentsId(String uuidPrefix) {
		LOGGER.info("Generating Notification Id");
		// The id is the prefix, then the sequence number, then today as ddMMyy, with no separator:
		// prefix CD and sequence 42 give CD42 followed by six date digits. A new SimpleDateFormat
		// per call means no instance of that non-thread-safe class is shared.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		Integer id = sequenceGeneratorUtility.getNextSequence("ApprovalCommentsSequence", true);
		return uuidPrefix.concat(id.toString().concat(sdf.format(timestamp)));
	}
}
