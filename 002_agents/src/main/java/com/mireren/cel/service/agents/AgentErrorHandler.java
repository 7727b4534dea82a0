/*
 * Decides which agent-service responses count as failures and turns them into IOExceptions after
 * logging them. RestTemplate calls hasError first and calls handleError only when it returns true.
 * RestTemplate then wraps the thrown IOException in a ResourceAccessException whose message
 * includes this text, which is how RestTemplateHelper recognises the unauthorized case.
 */
package com.mireren.cel.service.agents;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

public class AgentErrorHandler implements ResponseErrorHandler {

    private final Logger log = LoggerFactory.getLogger(AgentErrorHandler.class);

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        int rawStatusCode = response.getRawStatusCode();
        HttpHeaders headers = response.getHeaders();

        // A response whose first Content-Type value is not JSON is an error even with status 200,
        // so text/html fails. Parameters are ignored, so application/json;charset=UTF-8 passes.
        if (headers != null && headers.get(HttpHeaders.CONTENT_TYPE) != null) {
            String contentType = headers.get(HttpHeaders.CONTENT_TYPE).get(0);
            if (!MediaType.APPLICATION_JSON.includes(MediaType.parseMediaType(contentType)))
                return true;
        }

        // Otherwise only 2xx is success: 204 / 100 = 2, while 302 / 100 = 3.
        return (rawStatusCode / 100) != 2;
    }

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        if(response!=null){
            int rawStatusCode = response.getRawStatusCode();
            log.error("Response Code: "+rawStatusCode);
            InputStream body = response.getBody();

            if (body != null) {
                String responseString = IOUtils.toString(body, StandardCharsets.UTF_8);
                log.error("Response: " + responseString);
                // The distinct unauthorized message is thrown only when a body stream exists;
                // every other case falls through to the generic status message.
                if(HttpStatus.UNAUTHORIZED == response.getStatusCode()) {
                    throw new IOException("authorization/token exception");
                }
            }
            throw new IOException("Response Code: " + rawStatusCode);
        }
    }

}
