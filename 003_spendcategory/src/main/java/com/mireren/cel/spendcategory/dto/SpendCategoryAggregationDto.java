/*
 * Holds a list of dates and a flag telling whether a product type date is present, as read from an
 * aggregation result.
 */
package com.mireren.cel.spendcategory.dto;

import java.util.Date;
import java.util.List;

public class SpendCategoryAggregationDto {
	List<Date> roleOutDates;
	/**
	 * The accessors expose this as the bean property productTypeRoleOutDatePresent, while
	 * field-based mapping sees the name with the is prefix.
	 */
	boolean isProductTypeRoleOutDatePresent;

	public boolean isProductTypeRoleOutDatePresent() {
		return isProductTypeRoleOutDatePresent;
	}

	public void setProductTypeRoleOutDatePresent(boolean isProductTypeRoleOutDatePresent) {
		this.isProductTypeRoleOutDatePresent = isProductTypeRoleOutDatePresent;
	}

	public List<Date> getRoleOutDates() {
		return roleOutDates;
	}

	public void setRoleOutDates(List<Date> roleOutDates) {
		this.roleOutDates = roleOutDates;
	}

}
