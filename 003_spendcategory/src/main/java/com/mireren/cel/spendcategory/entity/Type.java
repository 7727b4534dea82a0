/*
 * Holds two lists of strings, stored in MongoDB under the field names "Draft" and "Active" rather
 * than the Java field names, with plain getters and setters.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Field;

public class Type implements Serializable {

	private static final long serialVersionUID = 1L;

	@Field("Draft")
	private List<String> draft;

	@Field("Active")
	private List<String> active;

	public List<String> getDraft() {
		return draft;
	}

	public void setDraft(List<String> draft) {
		this.draft = draft;
	}

	public List<String> getActive() {
		return active;
	}

	public void setActive(List<String> active) {
		this.active = active;
	}

}
