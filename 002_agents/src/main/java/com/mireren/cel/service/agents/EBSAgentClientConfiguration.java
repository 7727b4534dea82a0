/*
 * Builds the single RestTemplate used for all agent-service calls, along with the beans that work
 * with it. Jackson deserialization flags come from service-agents.properties, strings are read
 * through AgentStringDeserializer, and outgoing bodies are wrapped in their root name. Every
 * request passes through AgentAuthInterceptor, and AgentErrorHandler judges each response.
 * Together they supply credentials and detect an expired session, which RestTemplateHelper retries
 * after AuthAgentImpl refreshes the TokenStore.
 */
package com.mireren.cel.service.agents;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
@PropertySource("classpath:service-agents.properties")
public class EBSAgentClientConfiguration {

	/**
	 * Each flag below maps one-to-one onto the Jackson DeserializationFeature of the same name in
	 * restTemplate().
	 */
	@Value("${service.agents.jackson.deserialization.unwrap-root-value}") boolean jacksonDeserializationUnwrapRootValue;

	@Value("${service.agents.jackson.deserialization.accept-single-value-as-array}") boolean jacksonDeserializationAcceptSingleValueAsArray;

	@Value("${service.agents.jackson.deserialization.fail-on-invalid-subtype}") boolean jacksonDeserializationFailOnInvalidSubtype;

	@Value("${service.agents.jackson.deserialization.fail-on-unresolved-object-ids}") boolean jacksonDeserializationFailOnUnresolvedObjectIds;

	@Value("${service.agents.jackson.deserialization.fail-on-unknown-properties}") boolean jacksonDeserializationFailOnUnknownProperties;

	@Bean(name = "serviceAgentRestTemplate")
	public RestTemplate restTemplate() {
		RestTemplate restTemplate = new RestTemplate();

		MappingJackson2HttpMessageConverter converter = new MappingJackson2HttpMessageConverter();
		SimpleModule module = new SimpleModule();
		module.addDeserializer(String.class, new AgentStringDeserializer());
		ObjectMapper objectMapper = converter.getObjectMapper();
		objectMapper.configure(DeserializationFeature.UNWRAP_ROOT_VALUE, jacksonDeserializationUnwrapRootValue);
		objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, jacksonDeserializationAcceptSingleValueAsArray);
		objectMapper.configure(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE, jacksonDeserializationFailOnInvalidSubtype);
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNRESOLVED_OBJECT_IDS, jacksonDeserializationFailOnUnresolvedObjectIds);
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, jacksonDeserializationFailOnUnknownProperties);
		// Serialization wraps every request object in a single-key object named after its root
		// name, regardless of the unwrap flag read above.
		objectMapper.enable(SerializationFeature.WRAP_ROOT_VALUE);
		objectMapper.registerModule(module);

		// replace the default Jackson converter with the configured one
		int indexOf = -1;
		List<HttpMessageConverter<?>> messageConverters = restTemplate.getMessageConverters();
		// If several Jackson converters are present, indexOf ends at the last one, so only that
		// one is removed.
		for (HttpMessageConverter<?> httpMessageConverter : messageConverters) {
			if (httpMessageConverter instanceof MappingJackson2HttpMessageConverter)
				indexOf = messageConverters.indexOf(httpMessageConverter);
		}

		if (indexOf >= 0)
			messageConverters.remove(indexOf);

		// The configured converter goes to the end of the list, so converters earlier in the list
		// still take precedence for the types they can handle.
		messageConverters.add(converter);

		// Within a @Configuration class these calls return the container's singleton beans, so
		// their @Value and @Autowired fields are populated.
		restTemplate.getInterceptors().add(agentAuthInterceptor());
		restTemplate.setErrorHandler(agentErrorHandler());

		SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
		// With output streaming off, each request body is buffered in memory before it is written.
		requestFactory.setOutputStreaming(false);
		restTemplate.setRequestFactory(requestFactory);

		return restTemplate;
	}

	/**
	 * One shared instance, so the token written by AuthAgentImpl is the one the interceptor and
	 * helper read.
	 */
	@Bean public TokenStore tokenStore() { return new TokenStore(); }

	@Bean public RestTemplateHelper templateHelper() { return new RestTemplateHelper(); }

	@Bean AgentAuthInterceptor agentAuthInterceptor() { return new AgentAuthInterceptor(); }

	@Bean AgentErrorHandler agentErrorHandler() { return new AgentErrorHandler(); }

}
