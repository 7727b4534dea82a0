/*
 * Receives rows of a MongoDB aggregation result. Each row holds a key read from the document's _id
 * together with the ProductTypeDraft list and Date list gathered under that key.
 */
package com.mireren.cel.spendcategory.dto;

import com.mireren.cel.spendcategory.entity.ProductTypeDraft;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Field;

public class ProductTypeAggregationDto {
	
	/**
	 * The property name differs from _id, so without this mapping the key would not be bound to
	 * productTypeReferenceId.
	 */
	@Field("_id")
	String productTypeReferenceId;
	List<ProductTypeDraft> productTypeDraftList;
	/**
	 * Lists are taken as given and may be null when the result row lacks them.
	 */
	List<Date> roleOutDates;
	
	public List<ProductTypeDraft> getProductTypeDraftList() {
		return productTypeDraftList;
	}
	public void setProductTypeDraftList(List<ProductTypeDraft> productTypeDraftList) {
		this.productTypeDraftList = productTypeDraftList;
	}
	public List<Date> getRoleOutDates() {
		return roleOutDates;
	}
	public void setRoleOutDates(List<Date> roleOutDates) {
		this.roleOutDates = roleOutDates;
	}
	public String getProductTypeReferenceId() {
		return productTypeReferenceId;
	}
	public void setProductTypeReferenceId(String productTypeReferenceId) {
		this.productTypeReferenceId = productTypeReferenceId;
	}
}
