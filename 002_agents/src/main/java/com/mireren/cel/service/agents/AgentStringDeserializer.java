package com.mireren.cel.service.agents;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

/**
 * Reads EBS string values; an object or array where a string is expected
 * (such as a nil marker) is skipped and read as null.
 */
public class AgentStringDeserializer extends StdScalarDeserializer<String> {

	public AgentStringDeserializer() {
		super(String.class);
	}

	@Override
	public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
		JsonToken token = parser.getCurrentToken();
		if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
			parser.skipChildren();
			return null;
		}
		return parser.getValueAsString();
	}

}
