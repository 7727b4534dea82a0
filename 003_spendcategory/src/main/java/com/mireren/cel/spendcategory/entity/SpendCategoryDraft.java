/*
 * Stored as a MongoDB document, this class extends BaseSpendCategory with an effective date, its
 * millisecond form, an active flag, a list of SpecAttributeDraft entries and a reference id.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Document;

/**
 * With no collection given, Spring Data MongoDB derives the name from the class, here
 * spendCategoryDraft.
 */
@Document
public class SpendCategoryDraft extends BaseSpendCategory {

	private static final long serialVersionUID = 1L;
	private Date effectiveDate;
	/**
	 * Set separately from effectiveDate; each setter changes only its own field, so callers must
	 * set both to keep them in step. Defaults to 0.
	 */
	private long effectiveDateInMilliSeconds;
	/**
	 * False until set.
	 */
	private boolean active;
	/**
	 * Null until set; nothing here creates an empty list.
	 */
	private List<SpecAttributeDraft> specAttributes;
	private String spendCategoryReferenceId;

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public List<SpecAttributeDraft> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttributeDraft> specAttributes) {
		this.specAttributes = specAttributes;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public long getEffectiveDateInMilliSeconds() {
		return effectiveDateInMilliSeconds;
	}

	public void setEffectiveDateInMilliSeconds(long effectiveDateInMilliSeconds) {
		this.effectiveDateInMilliSeconds = effectiveDateInMilliSeconds;
	}

	public String getSpendCategoryReferenceId() {
		return spendCategoryReferenceId;
	}

	public void setSpendCategoryReferenceId(String spendCategoryReferenceId) {
		this.spendCategoryReferenceId = spendCategoryReferenceId;
	}

}
