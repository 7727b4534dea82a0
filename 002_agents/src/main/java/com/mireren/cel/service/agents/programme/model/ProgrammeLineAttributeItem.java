/*
 * Describes one attribute row for a programme line: a line reference plus artwork, glossary and
 * attribute details, a sequence number and a mandatory marker, all strings written under fixed
 * upper-case keys.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"ORIG_SYS_LINE_REF",
"SPEC_ARTWORK_DTLS",
"SPEC_GLOSSARY_DTLS",
"SPEC_ATTR_DTLS",
"SPEC_SEQ_NUM_ATTR",
"SPEC_MANDATORY_ATTR"
})
public class ProgrammeLineAttributeItem extends BaseAgentEntity {
// Uses the same ORIG_SYS_LINE_REF key and field name as ProgrammeLineItem's lineReference.
@JsonProperty("ORIG_SYS_LINE_REF")
private String lineReference;
@JsonProperty("SPEC_ARTWORK_DTLS")
private String artworkDetails;
@JsonProperty("SPEC_GLOSSARY_DTLS")
private String glossaryDetails;
@JsonProperty("SPEC_ATTR_DTLS")
private String attributeDetails;
// The sequence number is text, so any ordering on it is lexical: "10" sorts before "9".
@JsonProperty("SPEC_SEQ_NUM_ATTR")
private String sequenceNumber;
// The mandatory marker is a string, not a boolean; any value, including an empty one, is sent as
// given, and only null is omitted.
@JsonProperty("SPEC_MANDATORY_ATTR")
private String mandatory;
public String getLineReference() {
return lineReference;
}
public void setLineReference(String lineReference) {
this.lineReference = lineReference;
}
public String getArtworkDetails() {
return artworkDetails;
}
public void setArtworkDetails(String artworkDetails) {
this.artworkDetails = artworkDetails;
}
public String getGlossaryDetails() {
return glossaryDetails;
}
public void setGlossaryDetails(String glossaryDetails) {
this.glossaryDetails = glossaryDetails;
}
public String getAttributeDetails() {
return attributeDetails;
}
public void setAttributeDetails(String attributeDetails) {
this.attributeDetails = attributeDetails;
}
public String getSequenceNumber() {
return sequenceNumber;
}
public void setSequenceNumber(String sequenceNumber) {
this.sequenceNumber = sequenceNumber;
}
public String getMandatory() {
return mandatory;
}
public void setMandatory(String mandatory) {
this.mandatory = mandatory;
}
}
