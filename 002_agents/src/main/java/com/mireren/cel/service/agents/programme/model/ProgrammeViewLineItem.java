/*
 * Line item with no fixed fields. Every JSON property read lands in a map under its own name, and
 * every map entry is written back out as a top-level property.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProgrammeViewLineItem extends BaseAgentEntity {

/**
 * JsonIgnore stops the map from appearing as a nested key; the any-getter flattens it instead. A
 * repeated property name overwrites the earlier value.
 */
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
// Returns the live map, so changes a caller makes show up in the next serialization.
return this.additionalProperties;
}

@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

}
