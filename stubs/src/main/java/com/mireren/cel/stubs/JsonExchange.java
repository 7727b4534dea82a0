// Part of the HTTP stand-ins (Oracle EBS REST services, approval-workflow server): JSON in and out over com.sun.net.httpserver.
package com.mireren.cel.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class JsonExchange {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonExchange() {
    }

    /** The request body as JSON, or null when it is empty or not JSON. */
    static JsonNode readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        if (bytes.size() == 0) {
            return null;
        }
        try {
            return MAPPER.readTree(bytes.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    /** Every reply: the given status, Content-Type application/json in UTF-8, a JSON body. */
    static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        ObjectNode body = MAPPER.createObjectNode();
        body.put("error", message);
        send(exchange, status, body);
    }

}
