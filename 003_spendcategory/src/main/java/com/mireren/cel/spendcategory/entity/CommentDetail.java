/*
 * Serializable single comment: its id, a parent id, the text, whether its author acted as
 * approver, when it was made and by which User.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.Date;

public class CommentDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Links the comment to a parent id; ApprovalComments also tracks a currentParentId next to its
	 * list.
	 */
	private String parentId;
	private String comment;
	/**
	 * A primitive boolean, so a comment read without this value counts as false.
	 */
	private boolean approver;
	private Date commentedDate;
	/**
	 * Holds a whole User object, not just an id.
	 */
	private User commentedBy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public boolean isApprover() {
		return approver;
	}

	public void setApprover(boolean approver) {
		this.approver = approver;
	}

	public Date getCommentedDate() {
		return commentedDate;
	}

	public void setCommentedDate(Date commentedDate) {
		this.commentedDate = commentedDate;
	}

	public User getCommentedBy() {
		return commentedBy;
	}

	public void setCommentedBy(User commentedBy) {
		this.commentedBy = commentedBy;
	}

}
