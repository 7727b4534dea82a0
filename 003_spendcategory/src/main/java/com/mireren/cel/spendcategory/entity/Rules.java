/*
 * Serializable rule: a type string and the list of Expressions it groups. A SpecAttribute holds
 * these in its rules list.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.List;

public class Rules implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private List<Expressions> expressions;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Expressions> getExpressions() {
		return expressions;
	}

	public void setExpressions(List<Expressions> expressions) {
		this.expressions = expressions;
	}

}
