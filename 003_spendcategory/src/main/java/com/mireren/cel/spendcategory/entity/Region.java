/*
 * Maps each document of the MongoDB region collection to a single map from string keys to Module
 * entries.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.Map;

import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "region")
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Map keys become field names in the stored document, so a key containing a dot cannot be
	 * stored under Spring Data's default mapping.
	 */
	private Map<String, Module> region;

	public Map<String, Module> getRegion() {
		return region;
	}

	public void setRegion(Map<String, Module> region) {
		this.region = region;
	}

}
