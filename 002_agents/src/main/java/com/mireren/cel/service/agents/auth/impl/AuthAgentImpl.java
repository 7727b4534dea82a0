/*
 * Logs in to the agent service and saves the returned access token in the shared TokenStore. It
 * posts through the same RestTemplate as other calls, so AgentAuthInterceptor recognises the auth
 * URL and attaches Basic credentials, and AgentErrorHandler raises on failure. RestTemplateHelper
 * calls it before the first request and after an unauthorized response.
 */
package com.mireren.cel.service.agents.auth.impl;

import com.mireren.cel.service.agents.TokenStore;
import com.mireren.cel.service.agents.auth.AuthAgent;
import com.mireren.cel.service.agents.auth.model.AuthenticationRequest;
import com.mireren.cel.service.agents.auth.model.AuthenticationResponse;
import com.mireren.cel.service.agents.auth.model.AuthenticationService;
import com.mireren.cel.service.agents.exception.EBSAuthException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service
public class AuthAgentImpl implements AuthAgent {

	private final Logger logger = LoggerFactory.getLogger(AuthAgentImpl.class);

	@Autowired @Qualifier(value="serviceAgentRestTemplate") RestTemplate restTemplate;

	@Autowired TokenStore tokenStore;

	@Value("${wlt.ebs.service.url.auth}") String authUrl;

	@Value("${wlt.ebs.service.url.root}") String rootUrl;

	@Value("${wlt.ebs.service.port}") String port;


	@Override
	public void getToken() throws EBSAuthException {

		String url = rootUrl +":"+ port +authUrl;
		logger.info("authentication init.");

		try {

			AuthenticationRequest authenticationRequest = new AuthenticationRequest();
			authenticationRequest.setAuthenticationService(new AuthenticationService());
			// The body is an AuthenticationRequest holding a freshly constructed
			// AuthenticationService, serialized with its root-name wrapper.
			ResponseEntity<AuthenticationResponse> authDataRes = restTemplate.postForEntity(url, authenticationRequest, AuthenticationResponse.class);

			// Non-2xx statuses have already thrown inside the template; a 2xx other than 200, such
			// as 201, leaves the stored token unchanged.
			if (authDataRes.getStatusCode() == HttpStatus.OK) {
				logger.info("authentication token - yes.");
				tokenStore.setAccessToken(authDataRes.getBody().getAccessToken());
			}

		} catch (RestClientException clientException) {
			// IOExceptions from the error handler arrive here as ResourceAccessException, a
			// RestClientException, and are rethrown as EBSAuthException with code E001.
			logger.error(clientException.getLocalizedMessage(), clientException);
			throw new EBSAuthException("E001", clientException.getMessage(), clientException);
		}

	}

}
