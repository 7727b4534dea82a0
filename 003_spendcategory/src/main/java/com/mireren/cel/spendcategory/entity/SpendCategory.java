/*
 * Maps a spend category to the MongoDB collection "SpendCategory", adding a version number, an
 * effective end date and specification attributes to the fields of BaseSpendCategory.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "SpendCategory")
public class SpendCategory extends BaseSpendCategory {

	private static final long serialVersionUID = 1L;
	private double version;
	private Date effectiveEndDate;
	private List<SpecAttribute> specAttributes;

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	/**
	 * Hands out the stored list itself, not a copy, so caller edits change this entity.
	 */
	public List<SpecAttribute> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttribute> specAttributes) {
		this.specAttributes = specAttributes;
	}

}
