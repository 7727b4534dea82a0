/*
 * Serializable spend category summary that sorts by name. It carries the category's id, name,
 * description, EBS reference name, type, status code and text, active flag, creator, reference and
 * draft ids, and attribute list. compareTo puts instances in alphabetical name order without
 * regard to case.
 */
package com.mireren.cel.spendcategory.dto;

import com.mireren.cel.spendcategory.entity.SpecAttribute;

import java.io.Serializable;
import java.util.List;

public class SpendCategoryDto implements Comparable<SpendCategoryDto>, Serializable {

	private static final long serialVersionUID = 1L;

	private String spendCategoryId;
	private String spendCategoryName;
	private String spendCategoryDescription;
	private String ebsRefName;
	private String type;
	/**
	 * Defaults to 0; statusDescription is stored separately and is not derived from this value.
	 */
	private int status;
	private String statusDescription;
	private boolean active;
	private String createdBy;
	private String spendCategoryReferenceId;
	private String spendCategoryDraftId;
	private List<SpecAttribute> specAttributes;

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

	public String getSpendCategoryReferenceId() {
		return spendCategoryReferenceId;
	}

	public void setSpendCategoryReferenceId(String spendCategoryReferenceId) {
		this.spendCategoryReferenceId = spendCategoryReferenceId;
	}

	public String getSpendCategoryDraftId() {
		return spendCategoryDraftId;
	}

	public void setSpendCategoryDraftId(String spendCategoryDraftId) {
		this.spendCategoryDraftId = spendCategoryDraftId;
	}

	public List<SpecAttribute> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttribute> specAttributes) {
		this.specAttributes = specAttributes;
	}

	/**
	 * Orders by spendCategoryName only. A null other argument throws NullPointerException when its
	 * field is read.
	 */
	@Override
	public int compareTo(SpendCategoryDto other) {
		// Null names are settled first because compareToIgnoreCase throws on a null argument.
		if (spendCategoryName == null || other.spendCategoryName == null) {
			// A null name sorts before any non-null one, and two null names compare equal: null
			// against "Tea" gives -1, "Tea" against null gives 1.
			return (spendCategoryName == null) ? (other.spendCategoryName == null ? 0 : -1) : 1;
		}
		// Case is ignored, so "apple" sorts before "Banana" and "tea" against "TEA" gives 0; in a
		// TreeSet or TreeMap those two collapse into one entry.
		return spendCategoryName.compareToIgnoreCase(other.spendCategoryName);
	}

}
