/*
 * Holds the access token read from an authentication reply, found under a root element named data
 * when root unwrapping is on; any other fields in the reply are ignored.
 */
package com.mireren.cel.service.agents.auth.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("data")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticationResponse {

	@JsonProperty("accessToken")
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

}
