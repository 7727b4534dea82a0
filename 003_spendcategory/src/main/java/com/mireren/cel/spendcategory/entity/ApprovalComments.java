/*
 * MongoDB document in the ApprovalComments collection. It groups comments under one domain id and
 * holds a current parent id with the list of CommentDetail entries.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "ApprovalComments")
public class ApprovalComments implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped to the document's _id. It is null on a new object and Spring Data fills it in when
	 * the object is saved.
	 */
	@Id
	private String id;
	private String domainId;
	private String currentParentId;
	/**
	 * getComments returns this list directly, so adding to it changes this object in memory until
	 * it is saved.
	 */
	private List<CommentDetail> comments;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getCurrentParentId() {
		return currentParentId;
	}

	public void setCurrentParentId(String currentParentId) {
		this.currentParentId = currentParentId;
	}

	public List<CommentDetail> getComments() {
		return comments;
	}

	public void setComments(List<CommentDetail> comments) {
		this.comments = comments;
	}

}
