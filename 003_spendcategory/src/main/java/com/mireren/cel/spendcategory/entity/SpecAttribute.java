/*
 * Serializable definition of one attribute in a spend category or product type spec. It holds an
 * id, name, description, data type name, options, default value, optional flag, display order,
 * group id, numeric constraints, rules, active and show flags, and model text. Identity rests on
 * the attribute id alone: equals and hashCode look at nothing else, so lists and sets treat two
 * attributes with the same id as one.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.mongodb.core.mapping.Field;

public class SpecAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored under the key id in MongoDB, although the Java field is attributeId.
	 */
	@Field("id")
	private Integer attributeId;
	private String name;
	private String description;
	/**
	 * A plain string, not the DataType enum; DataType.getDatatypes() gives the set of known names
	 * to check it against.
	 */
	private String dataType;
	private List<String> options;
	private String defaultValue;
	/**
	 * A primitive boolean, false when unset, as are active and show.
	 */
	private boolean optional;
	private Integer displayOrder;
	private Integer groupId;
	/**
	 * Null when no bounds were set.
	 */
	private Constraints constraints;
	private List<Rules> rules;
	private boolean active;
	private boolean show;
	private String model;

	public Integer getAttributeId() {
		return attributeId;
	}

	/**
	 * The id drives hashCode, so changing it on an element already in a HashSet leaves that
	 * element in the wrong bucket and lookups stop finding it.
	 */
	public void setAttributeId(Integer attributeId) {
		this.attributeId = attributeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public List<String> getOptions() {
		return options;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public Constraints getConstraints() {
		return constraints;
	}

	public void setConstraints(Constraints constraints) {
		this.constraints = constraints;
	}

	public List<Rules> getRules() {
		return rules;
	}

	public void setRules(List<Rules> rules) {
		this.rules = rules;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public int hashCode() {
		// Hashes the id only, to match equals; a null id hashes to 0, so every attribute without
		// an id lands in the same bucket.
		return (attributeId == null) ? 0 : attributeId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof also rejects null, and it lets a subclass instance equal a SpecAttribute with
		// the same id.
		if (!(obj instanceof SpecAttribute)) {
			return false;
		}
		SpecAttribute other = (SpecAttribute) obj;
		// Attributes with ids 5 and 5 are equal whatever their names, and two attributes with null
		// ids are equal too, so a HashSet keeps only one of each pair.
		return (attributeId == null) ? other.attributeId == null : attributeId.equals(other.attributeId);
	}

}
