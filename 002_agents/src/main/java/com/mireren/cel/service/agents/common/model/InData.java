/*
 * Generic wrapper that places any payload under the "InputParameters" key and drops the key when
 * the payload is null.
 */
package com.mireren.cel.service.agents.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "InputParameters" })
public class InData<T> extends BaseAgentEntity {

    // T is erased at runtime, so Jackson can only rebuild the payload type if the caller passes
    // the full generic type. Otherwise it produces maps, lists or scalars.
    @JsonProperty("InputParameters")
    private T inputParameters;


    @JsonProperty("InputParameters")
    public T getInputParameters() {
        return inputParameters;
    }

    @JsonProperty("InputParameters")
    public void setInputParameters(T request) {
        this.inputParameters = request;
    }

}
