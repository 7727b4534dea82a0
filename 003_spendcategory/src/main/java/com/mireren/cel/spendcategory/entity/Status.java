/*
 * Pairs each workflow state with an int code from 1 to 5 and a display name. A static block fills
 * a HashMap from code to constant once at class load, so get(int) and getName(int) look codes up
 * directly.
 */
package com.mireren.cel.spendcategory.entity;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Status provide a unique identification for Draft, Awaiting Approval, Approved, Active and Inactive Status.
 *
 */
public enum Status {

	DRAFT(1, "Draft"), AWAITING_APPROVAL(2, "Awaiting Approval"), APPROVED(3, "Approved"), ACTIVE(4,
			"Active"), INACTIVE(5, "Inactive");

	/**
	 * Must be declared before the static block; static initializers run in text order after the
	 * constants, so placed below it the map would still be null when the block uses it.
	 */
	private static final Map<Integer, Status> lookup = new HashMap<>();

	static {
		for (Status s : EnumSet.allOf(Status.class)) {
			lookup.put(s.getCode(), s);
		}
	}

	private int code;
	private String name;

	private Status(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Returns null for a code with no constant, such as 0 or 6.
	 */
	public static Status get(int code) {
		return lookup.get(code);
	}

	public String getName() {
		return name;
	}

	/**
	 * Dereferences the lookup result, so an unknown code such as 0 throws NullPointerException.
	 */
	public static String getName(int code) {
		return lookup.get(code).getName();
	}
}
