/*
 * Lower and upper integer bounds for an attribute. They are Integer rather than int, so an unset
 * bound is null instead of 0. Nothing here checks that minValue is at most maxValue.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;

public class Constraints implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer minValue;
	private Integer maxValue;

	public Integer getMinValue() {
		return minValue;
	}

	public void setMinValue(Integer minValue) {
		this.minValue = minValue;
	}

	public Integer getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}

}
