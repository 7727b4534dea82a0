/*
 * Serializable row describing one item for approval: id, name, description, module, free-form
 * details, status text, region, requested and effective dates, action and approval scenario.
 * Unlike ApprovalComments, which keeps a list, it carries a single CommentDetail.
 */
package com.mireren.cel.spendcategory.dto;

import com.mireren.cel.spendcategory.entity.CommentDetail;

import java.io.Serializable;
import java.util.Date;

public class SpendCategoryApprovalDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String description;
	private String module;
	/**
	 * A plain string; nothing here parses any structure inside it.
	 */
	private String details;
	/**
	 * Only the status text is kept, with no numeric status next to it as in the other DTOs.
	 */
	private String statusDescription;
	private String region;
	/**
	 * java.util.Date is mutable, and the getters return the stored object, so a caller who changes
	 * the returned date also changes this DTO.
	 */
	private Date requestedDate;
	private Date effectiveDate;
	private String action;
	private String approvalScenario;
	/**
	 * One comment, null until it is set.
	 */
	private CommentDetail commentDetail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Date getRequestedDate() {
		return requestedDate;
	}

	public void setRequestedDate(Date requestedDate) {
		this.requestedDate = requestedDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getApprovalScenario() {
		return approvalScenario;
	}

	public void setApprovalScenario(String approvalScenario) {
		this.approvalScenario = approvalScenario;
	}

	public CommentDetail getCommentDetail() {
		return commentDetail;
	}

	public void setCommentDetail(CommentDetail commentDetail) {
		this.commentDetail = commentDetail;
	}

}
