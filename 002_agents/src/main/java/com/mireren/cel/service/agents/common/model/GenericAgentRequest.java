/*
 * Common body for agent requests. It carries three log values, written as P_LOG_USER,
 * P_LOG_USER_CONTEXT and P_LOG_REFERENCE in that order, and any null one is left out. Subclasses
 * add their own keys after these three, as BenchmarkRequest does.
 */
package com.mireren.cel.service.agents.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "P_LOG_USER", "P_LOG_USER_CONTEXT", "P_LOG_REFERENCE" })
public class GenericAgentRequest extends BaseAgentEntity{
    @JsonProperty("P_LOG_USER")
    private String logUser;

    // The JSON key comes from this field annotation. The getter and setter share this field's
    // property name, so Jackson links them to it and they also use P_LOG_USER_CONTEXT without
    // their own annotation.
    @JsonProperty("P_LOG_USER_CONTEXT")
    private String losUserContext;

    @JsonProperty("P_LOG_REFERENCE")
    private String logReference;

    public String getLogUser() {
        return logUser;
    }

    public void setLogUser(String logUser) {
        this.logUser = logUser;
    }

    public String getLosUserContext() {
        return losUserContext;
    }

    public void setLosUserContext(String losUserContext) {
        this.losUserContext = losUserContext;
    }

    public String getLogReference() {
        return logReference;
    }

    public void setLogReference(String logReference) {
        this.logReference = logReference;
    }
}
