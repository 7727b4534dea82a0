/*
 * JSON object with a single "InputParameters" text value. The class has no getter or setter, so
 * Jackson reaches the value through the annotated private field.
 */
package com.mireren.cel.service.agents.auth.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "InputParameters"})
public class AuthenticationService {

    @JsonProperty("InputParameters")
    private String inputParameters;

    public AuthenticationService() {
        // Starts as a non-null empty string, so NON_NULL inclusion still writes the key.
        inputParameters = new String();
    }
}
