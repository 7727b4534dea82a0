/*
 * Serializable condition used inside Rules: an attribute id plus comparator, values, operator,
 * options and event text. Apart from attrId everything is a plain string, and nothing here parses
 * or checks them.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;

public class Expressions implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer, the same type as SpecAttribute.attributeId, so the two compare with equals; null
	 * when unset.
	 */
	private Integer attrId;
	private String comparator;
	/**
	 * A single string; any list inside it is not split here.
	 */
	private String values;
	private String operator;
	private String options;
	private String event;

	public Integer getAttrId() {
		return attrId;
	}

	public void setAttrId(Integer attrId) {
		this.attrId = attrId;
	}

	public String getComparator() {
		return comparator;
	}

	public void setComparator(String comparator) {
		this.comparator = comparator;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

}
