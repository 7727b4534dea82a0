/*
 * Abstract serializable base that gives entities a creator and a modifier with their dates.
 * Nothing here sets these values; they stay null unless whoever saves the entity fills them in.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String createdBy;
	/**
	 * java.util.Date, stored and returned by reference, so a caller who changes the returned date
	 * changes the entity.
	 */
	private Date createdDate;
	private String modifiedBy;
	private Date modifiedDate;

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

}
