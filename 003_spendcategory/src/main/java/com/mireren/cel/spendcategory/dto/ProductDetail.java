/*
 * Serializable view of a product type with its id, name, description, status code and text, active
 * flag, creator and modifier, and draft and reference ids. It also holds the spend category it
 * belongs to with that category's version, an effective date, a reason for change and its
 * attribute list. It only holds data: no field is derived from another, so whoever builds it must
 * set status and statusDescription together.
 */
package com.mireren.cel.spendcategory.dto;

import com.mireren.cel.spendcategory.entity.SpecAttribute;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductDetail implements Serializable {

	/**
	 * Fixed so the serialization id does not shift when the class is recompiled; changing it stops
	 * earlier serialized forms from being read.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String description;
	/**
	 * A primitive int, so an unset status reads as 0, which cannot be told apart from a real
	 * status of 0.
	 */
	private int status;
	private String statusDescription;
	/**
	 * Reads as false until it is set.
	 */
	private boolean active;
	private String createdBy;
	private String modifiedBy;
	private String productTypeDraftId;
	private String productTypeReferenceId;
	private String spendCategoryId;
	private String spendCategoryName;
	/**
	 * A double, the same type as ProductType.spendCategoryVersion; it reads 0.0 when unset.
	 */
	private double spendCategoryVersion;
	/**
	 * A single date, while ProductType keeps separate start and end dates.
	 */
	private Date effectiveDate;
	private String reasonForChange;
	/**
	 * SpecAttribute equality uses only attributeId, so two entries with the same id count as equal
	 * in contains or set checks.
	 */
	private List<SpecAttribute> specAttributes;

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

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getProductTypeDraftId() {
		return productTypeDraftId;
	}

	public void setProductTypeDraftId(String productTypeDraftId) {
		this.productTypeDraftId = productTypeDraftId;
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

	public String getSpendCategoryName() {
		return spendCategoryName;
	}

	public void setSpendCategoryName(String spendCategoryName) {
		this.spendCategoryName = spendCategoryName;
	}

	public double getSpendCategoryVersion() {
		return spendCategoryVersion;
	}

	public void setSpendCategoryVersion(double spendCategoryVersion) {
		this.spendCategoryVersion = spendCategoryVersion;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getReasonForChange() {
		return reasonForChange;
	}

	public void setReasonForChange(String reasonForChange) {
		this.reasonForChange = reasonForChange;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<SpecAttribute> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttribute> specAttributes) {
		this.specAttributes = specAttributes;
	}

}
