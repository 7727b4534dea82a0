/*
 * Spring client interceptor that stamps every outgoing request with JSON content headers and
 * credentials before passing it on down the chain. Requests whose path contains the configured
 * auth URL carry HTTP Basic credentials built from the configured username and password. All other
 * requests carry the session cookie read from the shared TokenStore, which AuthAgentImpl fills
 * after a successful login.
 */
package com.mireren.cel.service.agents;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;

import org.apache.tomcat.util.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.stereotype.Component;

@Component
public class AgentAuthInterceptor implements ClientHttpRequestInterceptor {

	@Value("${wlt.ebs.service.username}") String username;

	@Value("${wlt.ebs.service.password}") String password;

	@Value("${wlt.ebs.service.url.auth}") String authUrl;

	@Value("${wlt.ebs.service.cookie.name}") String cookieName;

	@Autowired TokenStore tokenStore;

	@Override
	public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {

		URI uri = request.getURI();
		HttpHeaders headers = request.getHeaders();

		// Headers are set, not added, so any value the caller placed under these names is
		// replaced.
		headers.set(HttpHeaders.CONTENT_LANGUAGE, "en-US");
		headers.set(HttpHeaders.CONTENT_TYPE, MediaType.APPLICATION_JSON_VALUE);
		headers.set(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON_VALUE);

		// the auth endpoint gets basic credentials, every other call the stored session cookie
		if (uri.getPath().contains(authUrl)) {
			// Example: user "u" and password "p" become "u:p", which is UTF-8 encoded and then
			// Base64 encoded to "dTpw".
			String auth = username + ":" + password;
		    byte[] encodCred = Base64.encodeBase64(auth.getBytes(Charset.forName("UTF-8")));
			headers.add(HttpHeaders.AUTHORIZATION, "Basic " + new String( encodCred ));
		} else {
			headers.set(HttpHeaders.COOKIE, cookieName +"="+ tokenStore.getAccessToken());
		}

		return execution.execute(request, body);
	}

}
