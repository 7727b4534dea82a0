/*
 * Pairs one SpecAttributeDraft, used as the group entry, with a list of Integer values for the
 * attributes placed within that group. Serializable so it can travel as a value object.
 */
package com.mireren.cel.spendcategory.dto;

import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;

import java.io.Serializable;
import java.util.List;

public class SpecAttributeGroupVO implements Serializable {

	/**
	 * Fixed at 1; older serialized forms stay readable after field changes unless this value is
	 * raised.
	 */
	private static final long serialVersionUID = 1L;

	private SpecAttributeDraft attributeAsGroup;
	/**
	 * Null until set; nothing here creates an empty list.
	 */
	private List<Integer> attributesWithinGroup;

	public SpecAttributeDraft getAttributeAsGroup() {
		return attributeAsGroup;
	}

	public void setAttributeAsGroup(SpecAttributeDraft attributeAsGroup) {
		this.attributeAsGroup = attributeAsGroup;
	}

	public List<Integer> getAttributesWithinGroup() {
		return attributesWithinGroup;
	}

	public void setAttributesWithinGroup(List<Integer> attributesWithinGroup) {
		this.attributesWithinGroup = attributesWithinGroup;
	}

}
