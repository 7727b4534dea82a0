// Stand-in for the outside approval-workflow server (process.workflow.sendforapproval / process.workflow.approveaction).
package com.mireren.cel.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain HTTP server on 127.0.0.1 that keeps the approval requests (POST) and approver actions (PUT) it receives
 * and answers each with the request it received, as JSON. A GET on either path lists what that path has received.
 */
public final class WorkflowStandIn implements Closeable {

    public static final int DEFAULT_PORT = 18090;
    public static final String SEND_FOR_APPROVAL_PATH = "/workflow/sendforapproval";
    public static final String APPROVE_ACTION_PATH = "/workflow/approveaction";

    private final HttpServer server;
    private final List<JsonNode> approvalRequests = new ArrayList<>();
    private final List<JsonNode> approverActions = new ArrayList<>();

    private WorkflowStandIn(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static WorkflowStandIn start(int port) throws IOException {
        return new WorkflowStandIn(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bodies received by POST /workflow/sendforapproval, oldest first. */
    public synchronized List<JsonNode> getApprovalRequests() {
        return new ArrayList<>(approvalRequests);
    }

    /** The bodies received by PUT /workflow/approveaction, oldest first. */
    public synchronized List<JsonNode> getApproverActions() {
        return new ArrayList<>(approverActions);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            int status = dispatch(exchange, method, path);
            System.out.println("Workflow stand-in: " + method + " " + path + " -> " + status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonExchange.sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private int dispatch(HttpExchange exchange, String method, String path) throws IOException {
        List<JsonNode> received;
        String expectedMethod;
        if (SEND_FOR_APPROVAL_PATH.equals(path)) {
            received = approvalRequests;
            expectedMethod = "POST";
        } else if (APPROVE_ACTION_PATH.equals(path)) {
            received = approverActions;
            expectedMethod = "PUT";
        } else {
            JsonExchange.sendError(exchange, 404, "no such path");
            return 404;
        }
        if ("GET".equals(method)) {
            ArrayNode list = JsonExchange.MAPPER.createArrayNode();
            list.addAll(received);
            JsonExchange.send(exchange, 200, list);
            return 200;
        }
        if (!expectedMethod.equals(method)) {
            JsonExchange.sendError(exchange, 405, path + " takes " + expectedMethod);
            return 405;
        }
        JsonNode body = JsonExchange.readBody(exchange);
        if (body == null) {
            JsonExchange.sendError(exchange, 400, "the request body is not JSON");
            return 400;
        }
        received.add(body);
        JsonExchange.send(exchange, 200, body);
        return 200;
    }

}
