/*
 * Fixed set of attribute data types, each tied to a name string from Constants. A static block
 * gathers every name into one set, so getDatatypes can answer membership checks by name.
 */
package com.mireren.cel.spendcategory.entity;

import com.mireren.cel.spendcategory.util.Constants;

import java.util.HashSet;
import java.util.Set;

public enum DataType {

	TEXTNUMERIC(Constants.DATA_TYPE_1), TEXTNUMBER(Constants.DATA_TYPE_2), FREETEXT(Constants.DATA_TYPE_3), DROPDOWN(
			Constants.DATA_TYPE_4), MULTISELECTDROPDOWN(Constants.DATA_TYPE_5), BOOLEAN(
					Constants.DATA_TYPE_6), GROUP(Constants.DATA_TYPE_7);

	/**
	 * Static code runs in textual order after the constants are built, so the loop below sees
	 * every one of them; a constructor adding to this set would still find it null. Two constants
	 * sharing a name would appear once.
	 */
	private static final Set<String> datatypes = new HashSet<>();

	static {
		for (DataType d : DataType.values()) {
			datatypes.add(d.getName());
		}
	}

	private String name;

	private DataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns this same mutable HashSet, whose iteration order is not the enum order.
	 */
	public static Set<String> getDatatypes() {
		return datatypes;
	}

}
