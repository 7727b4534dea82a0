/*
 * Envelope for a benchmarking call that places a request under "InputParameters". It is named
 * "Benchmarking" as the root only when the ObjectMapper wraps or unwraps root values.
 */
package com.mireren.cel.service.agents.programme.benchmark.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.mireren.cel.service.agents.common.model.BaseAgentEntity;
import com.mireren.cel.service.agents.common.model.GenericAgentRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "InputParameters" })
@JsonRootName(value = "Benchmarking")
public class BenchmarkInputWrapper extends BaseAgentEntity {

    // Declared as GenericAgentRequest. A BenchmarkRequest set here is written with all its keys,
    // because Jackson serializes the runtime type, but reading gives back a plain
    // GenericAgentRequest.
    @JsonProperty("InputParameters")
    private GenericAgentRequest inputParameters;
    @JsonProperty("InputParameters")
    public GenericAgentRequest getInputParameters() {
        return inputParameters;
    }
    @JsonProperty("InputParameters")
    public void setInputParameters(GenericAgentRequest inputParameters) {
        this.inputParameters = inputParameters;
    }
}
