/*
 * Abstract shape of a stored spend category. It adds an id, name, description, EBS reference name,
 * type, status, reason for change and effective start date to the audit fields of BaseEntity. It
 * has no @Document of its own, so it is stored in whatever collection its concrete subclass maps
 * to.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Field;

public abstract class BaseSpendCategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is the MongoDB _id, so the value called spendCategoryId in Java is _id in the
	 * stored document.
	 */
	@Id
	private String spendCategoryId;
	/**
	 * Stored under the key name rather than spendCategoryName, so queries on the stored document
	 * must use name.
	 */
	@Field("name")
	private String spendCategoryName;
	/**
	 * Stored under the key description.
	 */
	@Field("description")
	private String spendCategoryDescription;
	private String ebsRefName;
	private String type;
	/**
	 * A primitive int, 0 when unset.
	 */
	private int status;
	private String reasonForChange;
	/**
	 * Only a start date is kept here, while ProductType also keeps an end date.
	 */
	private Date effectiveStartDate;

	public String getSpendCategoryId() {
		return spendCategoryId;
	}

	public void setSpendCategoryId(String spendCategoryId) {
		this.spendCategoryId = spendCategoryId;
	}

	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

	public String getSpendCategoryDescription() {
		return spendCategoryDescription;
	}

	public void setSpendCategoryDescription(String spendCategoryDescription) {
		this.spendCategoryDescription = spendCategoryDescription;
	}

	public String getEbsRefName() {
		return ebsRefName;
	}

	public void setEbsRefName(String ebsRefName) {
		this.ebsRefName = ebsRefName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getReasonForChange() {
		return reasonForChange;
	}

	public void setReasonForChange(String reasonForChange) {
		this.reasonForChange = reasonForChange;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}

}
