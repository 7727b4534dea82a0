/*
 * Posts a request to the agent service and returns the parsed body. It logs in first when no token
 * is stored, and logs in again once when the service reports an unauthorized response.
 */
package com.mireren.cel.service.agents;

import com.mireren.cel.service.agents.auth.impl.AuthAgentImpl;
import com.mireren.cel.service.agents.exception.EBSAuthException;
import com.mireren.cel.service.agents.exception.GenericServerException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

public class RestTemplateHelper {

	@Value("${wlt.ebs.service.url.root}") String rootUrl;

	@Value("${wlt.ebs.service.port}") String port;

	@Autowired @Qualifier(value="serviceAgentRestTemplate") RestTemplate restTemplate;

	@Autowired TokenStore tokenStore;
	@Autowired AuthAgentImpl authAgent;


	public <T> T postForEntity(String url, Object request, Class<T> responseType) throws Exception {

		String fullUrl = rootUrl +":"+ port +url;

		if (StringUtils.isBlank(tokenStore.getAccessToken())) {
			invokeAuth();
		}

		T response = null;

		// on an expired token, authenticate again and retry once
		try {
			response = process(fullUrl, request, responseType);
		} catch (Exception e) {
			// Only the unauthorized message from AgentErrorHandler triggers the retry; a second
			// failure, or an EBSAuthException from login, propagates to the caller.
			if (StringUtils.contains(e.getMessage(), "authorization/token exception")) {
				invokeAuth();
				response = process(fullUrl, request, responseType);
			} else {
				throw e;
			}
		}

		// A 2xx response with an empty body leaves null here, which is reported as
		// GenericServerException.
		if (response == null) {
			throw new GenericServerException("ERROR", "Invalid reponse");
		}

		return response;
	}

	private void invokeAuth() throws EBSAuthException {
		authAgent.getToken();
	}

	private <T> T process(String fullUrl, Object request, Class<T> responseType) throws Exception {
		return restTemplate.postForObject(fullUrl, request, responseType);
	}

}
