/*
 * MongoDB document in the ProductType collection. It holds a named, described product type with a
 * status, its own version, and the id and version of its spend category. It also keeps a list of
 * SpecAttribute entries, effective start and end dates, a reason for change, and the audit fields
 * from BaseEntity. ProductTypeHistory reuses this whole shape for a separate collection.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.Date;
import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "ProductType")
public class ProductType extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This field is the _id and stays null until the document is first saved.
	 */
	@Id
	private String id;
	private String name;
	private String description;
	private int status;
	private String spendCategoryId;
	/**
	 * A double, the same type as ProductDetail.spendCategoryVersion; it reads 0.0 when unset.
	 */
	private double spendCategoryVersion;
	/**
	 * A double, so equality checks can be thrown off by binary rounding; 0.1 + 0.2 does not equal
	 * 0.3 exactly.
	 */
	private double version;
	/**
	 * Entries are equal by attributeId alone, so contains finds an attribute by id even when its
	 * other fields differ.
	 */
	private List<SpecAttribute> specAttributes;
	private Date effectiveStartDate;
	/**
	 * Null when unset; nothing here checks that it falls after effectiveStartDate.
	 */
	private Date effectiveEndDate;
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

	public double getVersion() {
		return version;
	}

	public void setVersion(double version) {
		this.version = version;
	}

	public List<SpecAttribute> getSpecAttributes() {
		return specAttributes;
	}

	public void setSpecAttributes(List<SpecAttribute> specAttributes) {
		this.specAttributes = specAttributes;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
	}

	public String getReasonForChange() {
		return reasonForChange;
	}

	public void setReasonForChange(String reasonForChange) {
		this.reasonForChange = reasonForChange;
	}

}
