/*
 * Mongo document for the ProductTypeDraft collection: a mutable holder of a draft product type's
 * fields, each read and written through a plain getter and setter with no checks or derived
 * values.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "ProductTypeDraft")
public class ProductTypeDraft extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped to Mongo's _id; if it is left null, Spring Data generates one when the document is
	 * first saved.
	 */
	@Id
	private String id;
	private String name;
	private String description;
	/**
	 * Primitive fields default to 0, false and 0.0 when never set, so an unset status or version
	 * cannot be told apart from a stored zero.
	 */
	private int status;
	private boolean active;
	private Date effectiveDate;
	/**
	 * Kept beside effectiveDate, not derived from it: the two setters are independent, so both
	 * must be set for the values to agree.
	 */
	private long effectiveDateInMilliSeconds;
	private String productTypeReferenceId;
	private String spendCategoryId;
	private double spendCategoryVersion;
	/**
	 * Null until set; the getter returns this same list, not a copy, so changes made through it
	 * alter this draft.
	 */
	private List<SpecAttribute> specAttributes;
	private String reasonForChange;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public long getEffectiveDateInMilliSeconds() {
		return effectiveDateInMilliSeconds;
	}

	public void setEffectiveDateInMilliSeconds(long effectiveDateInMilliSeconds) {
		this.effectiveDateInMilliSeconds = effectiveDateInMilliSeconds;
	}

	public String getProductTypeReferenceId() {
		return productTypeReferenceId;
	}

	public void setProductTypeReferenceId(String productTypeReferenceId) {
		this.productTypeReferenceId = productTypeReferenceId;
	}

	public String getSpendCategoryId() {
		return spendCategoryId;
	}

	public void setSpendCategoryId(String spendCategoryId) {
		this.spendCategoryId = spendCategoryId;
	}

	public double getSpendCategoryVersion() {
		return spendCategoryVersion;
	}

	public void setSpendCategoryVersion(double spendCategoryVersion) {
		this.spendCategoryVersion = spendCategoryVersion;
	}

	public List<SpecAttribute> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttribute> specAttributes) {
		this.specAttributes = specAttributes;
	}

	public String getReasonForChange() {
		return reasonForChange;
	}

	public void setReasonForChange(String reasonForChange) {
		this.reasonForChange = reasonForChange;
	}

}
