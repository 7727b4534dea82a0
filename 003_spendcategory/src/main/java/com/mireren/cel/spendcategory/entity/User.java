/*
 * Carries a user's id, name, mail id, region and role as unchecked strings with getters and
 * setters.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Fixed at 1 so Java serialization does not derive a version id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String mailId;
	private String region;
	private String role;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMailId() {
		return mailId;
	}

	public void setMailId(String mailId) {
		this.mailId = mailId;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
