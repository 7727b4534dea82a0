/*
 * Groups two Type settings, one under spendCategory and one under productType; Region keeps these
 * per string key.
 */
package com.mireren.cel.spendcategory.entity;

public class Module {
	private Type spendCategory;

	private Type productType;

	public Type getSpendCategory() {
		return spendCategory;
	}

	public void setSpendCategory(Type spendCategory) {
		this.spendCategory = spendCategory;
	}

	public Type getProductType() {
		return productType;
	}

	public void setProductType(Type productType) {
		this.productType = productType;

	}
}
