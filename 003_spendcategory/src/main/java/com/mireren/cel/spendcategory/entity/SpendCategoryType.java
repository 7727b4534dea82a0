/*
 * Lists the two spend-category types, each with a name from Constants, and gathers those names
 * into one static set.
 */
package com.mireren.cel.spendcategory.entity;

import com.mireren.cel.spendcategory.util.Constants;

import java.util.HashSet;
import java.util.Set;

public enum SpendCategoryType {

	GOODS(Constants.SC_TYPE_GOODS), SERVICES(Constants.SC_TYPE_SERVICES);

	/**
	 * Declared before the static block, which fills it.
	 */
	private static final Set<String> typeset = new HashSet<>();

	static {
		for (SpendCategoryType t : SpendCategoryType.values()) {
			typeset.add(t.getName());
		}
	}

	private String name;

	private SpendCategoryType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static Set<String> getTypeset() {
		return typeset;
	}

}
