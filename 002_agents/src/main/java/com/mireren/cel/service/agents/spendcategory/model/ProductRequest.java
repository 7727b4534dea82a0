/*
 * Adds product-level fields to the shared product type and spend category fields, forming the body
 * that createOrUpdateProduct and getProduct post. Fields serialize under the P_ keys shown, in the
 * listed order, and null fields are omitted.
 */
package com.mireren.cel.service.agents.spendcategory.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_SEGMENT3", "P_CATEGORY_DESC", "P_SUPPLIER_ENABLED_FLAG", "P_WEB_ENABLED", "P_DISABLE_DATE"})
public class ProductRequest extends SpendCategoryRequest{

	@JsonProperty("P_SEGMENT3")
	private String productName;

	@JsonProperty("P_CATEGORY_DESC")
	private String productDescription;
	
	// Defaults to Y. Because nulls are omitted, a request that never sets this flag still sends it
	// as Y; set it to null to leave it out entirely.
	@JsonProperty("P_SUPPLIER_ENABLED_FLAG")
	private String supplierEnabled = "Y";

	// Same default as the supplier flag: it is sent as Y unless changed.
	@JsonProperty("P_WEB_ENABLED")
	private String webEnabled = "Y";
	
	@JsonProperty("P_DISABLE_DATE")
	private String disableDate;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getSupplierEnabled() {
		return supplierEnabled;
	}

	public void setSupplierEnabled(String supplierEnabled) {
		this.supplierEnabled = supplierEnabled;
	}
	
	public String getWebEnabled() {
		return webEnabled;
	}

	public void setWebEnabled(String webEnabled) {
		this.webEnabled = webEnabled;
	}

	public String getDisableDate() {
		return disableDate;
	}

	public void setDisableDate(String disableDate) {
		this.disableDate = disableDate;
	}
}
