/*
 * Top-level JSON body that holds one AuthenticationService object under the key
 * "AuthenticationService". Jackson reads and writes it through the annotated getter and setter,
 * and leaves the key out while the field is null.
 */
package com.mireren.cel.service.agents.auth.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "AuthenticationService"})
public class AuthenticationRequest {

    @JsonProperty("AuthenticationService")
    private AuthenticationService authenticationService;


    @JsonProperty("AuthenticationService")
    public AuthenticationService getAuthenticationService() {
        return authenticationService;
    }

    @JsonProperty("AuthenticationService")
    public void setAuthenticationService(AuthenticationService authenticationService) {
        this.authenticationService = authenticationService;
    }
}
