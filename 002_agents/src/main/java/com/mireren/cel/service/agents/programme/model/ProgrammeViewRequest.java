/*
 * Request naming a programme by P_PGM_IDENTIFIER, with a line number and an on-hold flag, layered
 * on GenericAgentRequest.
 */
package com.mireren.cel.service.agents.programme.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

/**
 * The three P_LOG names are not declared here; Jackson orders them only if a superclass has
 * properties with those keys, and ignores them otherwise. JsonRootName wraps the body in an
 * OrderProgram object only when the ObjectMapper has root wrapping enabled.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"P_LOG_USER",
"P_LOG_USER_CONTEXT",
"P_LOG_REFERENCE",
"P_PGM_IDENTIFIER",
"P_LINE_NUMBER",
"P_ONHOLD_FLAG"
})
@JsonRootName("OrderProgram")
public class ProgrammeViewRequest extends GenericAgentRequest {
	// The same explicit key on field, getter and setter keeps them one JSON property, since the
	// bean name Jackson derives from getPPgmIdentifier does not match pPgmIdentifier.
	@JsonProperty("P_PGM_IDENTIFIER")
	private String pPgmIdentifier;
	@JsonProperty("P_LINE_NUMBER")
	private String pLineNumber;
	// The flag is held as text, so Jackson does no boolean conversion; it is sent exactly as set.
	@JsonProperty("P_ONHOLD_FLAG")
	private String pOnholdFlag;

	@JsonProperty("P_PGM_IDENTIFIER")
	public String getPPgmIdentifier() {
		return pPgmIdentifier;
	}

	@JsonProperty("P_PGM_IDENTIFIER")
	public void setPPgmIdentifier(String pPgmIdentifier) {
		this.pPgmIdentifier = pPgmIdentifier;
	}

	@JsonProperty("P_LINE_NUMBER")
	public String getPLineNumber() {
		return pLineNumber;
	}

	@JsonProperty("P_LINE_NUMBER")
	public void setPLineNumber(String pLineNumber) {
		this.pLineNumber = pLineNumber;
	}

	@JsonProperty("P_ONHOLD_FLAG")
	public String getPOnholdFlag() {
		return pOnholdFlag;
	}

	@JsonProperty("P_ONHOLD_FLAG")
	public void setPOnholdFlag(String pOnholdFlag) {
		this.pOnholdFlag = pOnholdFlag;
	}

}
