/*
 * Holds the current access token in a map under one fixed key; the value is null until
 * setAccessToken is first called.
 */
package com.mireren.cel.service.agents;

import java.util.HashMap;
import java.util.Map;

public class TokenStore {

	private static final String AUTH_TOKEN = "auth_token";

	private Map<String, String> contextMap = new HashMap<String, String>();

	public String getAccessToken() {
		return contextMap.get(AUTH_TOKEN);
	}

	public void setAccessToken(String accessToken) {
		contextMap.put(AUTH_TOKEN, accessToken);
	}

}
