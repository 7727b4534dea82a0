// Stand-in for the Oracle E-Business Suite (EBS) REST services that the 002_agents clients call (wlt.ebs.*).
package com.mireren.cel.stubs;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A plain HTTP server on 127.0.0.1 that answers the eight EBS paths named in service-agents.properties.
 * Credentials, cookie name, paths and success code come from that file. Everything is kept in memory.
 */
public final class EbsStandIn implements Closeable {

    static final String SETTINGS_RESOURCE = "service-agents.properties";
    static final String SETTINGS_FILE = "002_agents/src/main/resources/service-agents.properties";
    static final String SUPPLIERS_RESOURCE = "ebs-suppliers.json";
    static final String ERROR = "ERROR";

    private final HttpServer server;
    private final String expectedAuthorization;
    private final String cookieName;
    private final String successCode;
    private final boolean wrapRoot;
    private final Map<String, String> paths = new HashMap<>();

    private final Set<String> tokens = new HashSet<>();
    private final AtomicLong sequence = new AtomicLong(1000);
    private final Map<List<String>, ObjectNode> products = new LinkedHashMap<>();
    private final Set<String> customerLinks = new HashSet<>();
    private final ArrayNode suppliers;
    private final Map<String, Programme> programmes = new LinkedHashMap<>();
    private final Map<String, List<JsonNode>> benchmarks = new HashMap<>();

    private EbsStandIn(int port, Properties settings) throws IOException {
        String credentials = setting(settings, "wlt.ebs.service.username") + ":" + setting(settings, "wlt.ebs.service.password");
        this.expectedAuthorization = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        this.cookieName = setting(settings, "wlt.ebs.service.cookie.name");
        this.successCode = setting(settings, "wlt.ebs.service.success.code");
        this.wrapRoot = Boolean.parseBoolean(settings.getProperty("service.agents.jackson.deserialization.unwrap-root-value", "true").trim());
        paths.put(setting(settings, "wlt.ebs.service.url.auth"), "auth");
        paths.put(setting(settings, "wlt.ebs.service.url.producttype.create"), "productCreate");
        paths.put(setting(settings, "wlt.ebs.service.url.spendcategory.view"), "productView");
        paths.put(setting(settings, "wlt.ebs.service.url.producttype.customer.link"), "customerLink");
        paths.put(setting(settings, "wlt.ebs.service.url.purchase.supplier.view"), "suppliers");
        paths.put(setting(settings, "wlt.ebs.service.url.programme.create"), "programmeCreate");
        paths.put(setting(settings, "wlt.ebs.service.url.programme.view"), "programmeView");
        paths.put(setting(settings, "wlt.ebs.service.url.programme.benchmark.create"), "benchmark");
        this.suppliers = loadSuppliers();

        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port) with the settings of service-agents.properties. */
    public static EbsStandIn start(int port) throws IOException {
        return new EbsStandIn(port, loadSettings());
    }

    /** service-agents.properties from the classpath if present, else from 002_agents/src/main/resources (relative to the working directory). */
    public static Properties loadSettings() throws IOException {
        Properties settings = new Properties();
        InputStream in = EbsStandIn.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE);
        if (in == null) {
            Path file = Paths.get(SETTINGS_FILE);
            if (!Files.isRegularFile(file)) {
                throw new IllegalStateException(SETTINGS_RESOURCE + " is neither on the classpath nor at " + file.toAbsolutePath());
            }
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Makes every token issued so far invalid: the next call gets 401 and the client has to authenticate again. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String setting(Properties settings, String key) {
        String value = settings.getProperty(key);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalStateException("missing setting " + key + " in " + SETTINGS_RESOURCE);
        }
        return value.trim();
    }

    private static ArrayNode loadSuppliers() throws IOException {
        try (InputStream in = EbsStandIn.class.getClassLoader().getResourceAsStream(SUPPLIERS_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(SUPPLIERS_RESOURCE + " is not on the classpath");
            }
            return (ArrayNode) new ObjectMapper().configure(JsonParser.Feature.ALLOW_COMMENTS, true).readTree(in);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String endpoint = paths.get(path);
            int status = dispatch(exchange, endpoint);
            System.out.println("EBS stand-in: " + exchange.getRequestMethod() + " " + path + " -> " + status);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonExchange.sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private int dispatch(HttpExchange exchange, String endpoint) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            return error(exchange, 405, "only POST is served");
        }
        if ("auth".equals(endpoint)) {
            return authenticate(exchange);
        }
        if (!tokens.contains(sessionToken(exchange))) {
            return error(exchange, 401, "invalid or expired session");
        }
        if (endpoint == null) {
            return error(exchange, 404, "no such service");
        }
        JsonNode body = JsonExchange.readBody(exchange);
        if (body == null || !body.isObject()) {
            return error(exchange, 400, "the request body is not a JSON object");
        }
        JsonNode in = parameters(body);
        ObjectNode out;
        switch (endpoint) {
            case "productCreate":
                out = createProduct(in);
                break;
            case "productView":
                out = viewProducts(in);
                break;
            case "customerLink":
                out = linkCustomer(in);
                break;
            case "suppliers":
                out = approvedSuppliers(in);
                break;
            case "programmeCreate":
                out = createProgramme(in);
                break;
            case "programmeView":
                out = viewProgramme(in);
                break;
            default:
                out = createBenchmark(in);
                break;
        }
        JsonExchange.send(exchange, 200, wrap("OutputParameters", out));
        return 200;
    }

    private int error(HttpExchange exchange, int status, String message) throws IOException {
        JsonExchange.sendError(exchange, status, message);
        return status;
    }

    private int authenticate(HttpExchange exchange) throws IOException {
        if (!expectedAuthorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            return error(exchange, 401, "invalid credentials");
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        ObjectNode data = JsonExchange.MAPPER.createObjectNode();
        data.put("accessToken", token);
        JsonExchange.send(exchange, 200, wrap("data", data));
        return 200;
    }

    /** The value of the session cookie, or null. */
    private String sessionToken(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(cookieName)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The value of the single root key, then down through OrderProgram and InputParameters where present. */
    private static JsonNode parameters(JsonNode body) {
        JsonNode node = body.size() == 1 ? body.elements().next() : body;
        if (node.has("OrderProgram")) {
            node = node.get("OrderProgram");
        }
        if (node.has("InputParameters")) {
            node = node.get("InputParameters");
        }
        return node;
    }

    private ObjectNode wrap(String root, ObjectNode body) {
        if (!wrapRoot) {
            return body;
        }
        ObjectNode wrapper = JsonExchange.MAPPER.createObjectNode();
        wrapper.set(root, body);
        return wrapper;
    }

    private ObjectNode result(String code, String message) {
        return result(code, message, String.valueOf(sequence.incrementAndGet()));
    }

    private static ObjectNode result(String code, String message, String transactionId) {
        ObjectNode out = JsonExchange.MAPPER.createObjectNode();
        out.put("P_OUT_TRX_ID", transactionId);
        out.put("P_OUT_RETURN_CODE", code);
        out.put("P_OUT_RETURN_MESSAGE", message);
        return out;
    }

    private static ObjectNode outData(ObjectNode out, JsonNode items) {
        out.putObject("P_OUT_DATA").set("P_OUT_DATA_ITEM", items);
        return out;
    }

    private static String text(JsonNode node, String key) {
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** True when the request value is blank or equals the row value. */
    private static boolean matches(JsonNode request, String requestKey, JsonNode row, String rowKey) {
        String wanted = text(request, requestKey);
        return isBlank(wanted) || wanted.equals(text(row, rowKey));
    }

    /** The items of container.itemKey under node; a single object counts as a one-element list. */
    private static List<JsonNode> items(JsonNode node, String containerKey, String itemKey) {
        JsonNode value = node.path(containerKey).path(itemKey);
        List<JsonNode> list = new ArrayList<>();
        if (value.isArray()) {
            value.forEach(list::add);
        } else if (value.isObject()) {
            list.add(value);
        }
        return list;
    }

    private static void copy(JsonNode from, String fromKey, ObjectNode to, String toKey) {
        String value = text(from, fromKey);
        if (value != null) {
            to.put(toKey, value);
        }
    }

    // ---------------------------------------------------------------- products

    private static List<String> productKey(JsonNode in) {
        return Arrays.asList(text(in, "P_SEGMENT1"), text(in, "P_SEGMENT2"), text(in, "P_SEGMENT3"));
    }

    private ObjectNode createProduct(JsonNode in) {
        List<String> key = productKey(in);
        for (String segment : key) {
            if (isBlank(segment)) {
                return result(ERROR, "P_SEGMENT1, P_SEGMENT2 and P_SEGMENT3 are required");
            }
        }
        ObjectNode product = JsonExchange.MAPPER.createObjectNode();
        copy(in, "P_SEGMENT1", product, "SEGMENT1");
        copy(in, "P_SEGMENT2", product, "SEGMENT2");
        copy(in, "P_SEGMENT3", product, "SEGMENT3");
        copy(in, "P_CATEGORY_DESC", product, "DESCRIPTION");
        copy(in, "P_DISABLE_DATE", product, "DISABLE_DATE");
        copy(in, "P_SUPPLIER_ENABLED_FLAG", product, "SUPPLIER_ENABLED_FLAG");
        copy(in, "P_WEB_ENABLED", product, "WEB_ENABLED");
        boolean known = products.containsKey(key);
        products.put(key, product);
        return result(successCode, "Product " + (known ? "updated" : "created") + ": " + String.join(".", key));
    }

    private ObjectNode viewProducts(JsonNode in) {
        ArrayNode rows = JsonExchange.MAPPER.createArrayNode();
        for (ObjectNode product : products.values()) {
            if (matches(in, "P_SEGMENT1", product, "SEGMENT1") && matches(in, "P_SEGMENT2", product, "SEGMENT2")
                    && matches(in, "P_SEGMENT3", product, "SEGMENT3")) {
                rows.add(product);
            }
        }
        return outData(result(successCode, rows.size() + " product(s) found"), rows);
    }

    private ObjectNode linkCustomer(JsonNode in) {
        List<String> key = productKey(in);
        String clientCode = text(in, "P_CLIENT_CODE");
        if (!products.containsKey(key)) {
            return result(ERROR, "Product not found: " + String.join(".", key));
        }
        if (isBlank(clientCode)) {
            return result(ERROR, "P_CLIENT_CODE is required");
        }
        customerLinks.add(String.join(".", key) + "|" + clientCode);
        return result(successCode, "Product " + String.join(".", key) + " linked to client " + clientCode);
    }

    // ---------------------------------------------------------------- suppliers

    private ObjectNode approvedSuppliers(JsonNode in) {
        ArrayNode rows = JsonExchange.MAPPER.createArrayNode();
        for (JsonNode supplier : suppliers) {
            if (matches(in, "P_CLIENT_CODE", supplier, "CLIENT_CODE") && matches(in, "P_SEGMENT1", supplier, "ITEM_TYPE")
                    && matches(in, "P_SEGMENT2", supplier, "ITEM_CATEGORY") && matches(in, "P_SEGMENT3", supplier, "SUB_CATEGORY")
                    && "APPROVED".equals(text(supplier, "STATUS")) && !"Y".equals(text(supplier, "DISABLE_FLAG"))) {
                rows.add(supplier);
            }
        }
        return outData(result(successCode, rows.size() + " approved supplier(s) found"), rows);
    }

    // ---------------------------------------------------------------- programmes and benchmarks

    private static final class Programme {
        ObjectNode header;
        final Map<String, ObjectNode> lines = new LinkedHashMap<>();
        int lastLineNumber;
    }

    private ObjectNode createProgramme(JsonNode in) {
        JsonNode hdr = in.path("P_PROGRAMME_HDR");
        String programmeId = text(hdr, "PROGRAMME_ID");
        if (isBlank(programmeId) || isBlank(text(hdr, "PROGRAMME_NAME"))) {
            return result(ERROR, "P_PROGRAMME_HDR needs PROGRAMME_ID and PROGRAMME_NAME");
        }
        Programme programme = programmes.get(programmeId);
        String operation = text(hdr, "OPERATION");
        if (programme != null && "CREATE".equalsIgnoreCase(operation)) {
            return result(ERROR, "Programme " + programmeId + " already exists");
        }
        if (programme == null && "UPDATE".equalsIgnoreCase(operation)) {
            return result(ERROR, "Programme " + programmeId + " does not exist");
        }
        boolean created = programme == null;
        if (created) {
            programme = new Programme();
            programme.header = JsonExchange.MAPPER.createObjectNode();
            programme.header.put("HEADER_ID", String.valueOf(sequence.incrementAndGet()));
            programme.header.put("QUOTE_NUMBER", "Q" + sequence.incrementAndGet());
            programmes.put(programmeId, programme);
        }
        ObjectNode header = programme.header;
        copy(hdr, "CUSTOMER_NUMBER", header, "CUSTOMER_NUMBER");
        copy(hdr, "CLIENT_NAME", header, "CUSTOMER");
        copy(hdr, "CUST_PO_NUMBER", header, "CUSTOMER_PO");
        copy(hdr, "JOB_CATEGORY", header, "ATTRIBUTE1");
        copy(hdr, "PROGRAMME_NAME", header, "ATTRIBUTE2");
        copy(hdr, "CAMPAIGN", header, "ATTRIBUTE10");
        copy(hdr, "PROGRAMME_ID", header, "ATTRIBUTE19");

        // lines are kept by ORIG_SYS_LINE_REF and numbered 1..n in the order they first arrive
        for (JsonNode item : items(in, "P_PROGRAMME_LIN", "P_PROGRAMME_LIN_ITEM")) {
            String reference = text(item, "ORIG_SYS_LINE_REF");
            if (isBlank(reference)) {
                reference = "#" + (programme.lastLineNumber + 1);
            }
            if ("DELETE".equalsIgnoreCase(text(item, "OPERATION"))) {
                programme.lines.remove(reference);
                continue;
            }
            ObjectNode line = programme.lines.get(reference);
            String lineNumber = line != null ? text(line, "LINE_NUMBER") : String.valueOf(++programme.lastLineNumber);
            line = ((ObjectNode) item).deepCopy();
            line.put("LINE_NUMBER", lineNumber);
            programme.lines.put(reference, line);
        }
        // the UDA rows are added to their line
        for (JsonNode uda : items(in, "P_PROG_LIN_UDA", "P_PROG_LIN_UDA_ITEM")) {
            ObjectNode line = programme.lines.get(text(uda, "ORIG_SYS_LINE_REF"));
            if (line != null) {
                line.setAll((ObjectNode) uda);
            }
        }
        String quoteNumber = text(header, "QUOTE_NUMBER");
        String message = "Programme " + programmeId + (created ? " created" : " updated") + ", quote " + quoteNumber
                + ", " + programme.lines.size() + " line(s)";
        return result(successCode, message, quoteNumber);
    }

    private ObjectNode viewProgramme(JsonNode in) {
        String programmeId = text(in, "P_PGM_IDENTIFIER");
        Programme programme = isBlank(programmeId) ? null : programmes.get(programmeId);
        if (programme == null) {
            return result(ERROR, "Programme not found: " + programmeId);
        }
        String lineNumber = text(in, "P_LINE_NUMBER");
        ArrayNode lineTab = JsonExchange.MAPPER.createArrayNode();
        for (ObjectNode line : programme.lines.values()) {
            if (isBlank(lineNumber) || lineNumber.equals(text(line, "LINE_NUMBER"))) {
                lineTab.addObject().set("LINES_TAB", line);
            }
        }
        ObjectNode item = JsonExchange.MAPPER.createObjectNode();
        item.set("HEADER_REC", programme.header);
        item.putObject("ORDER_LINE_TAB").set("ORDER_LINE_TAB_ITEM", lineTab);
        return outData(result(successCode, "Programme " + programmeId + ", " + lineTab.size() + " line(s)"), item);
    }

    private ObjectNode createBenchmark(JsonNode in) {
        List<JsonNode> lines = items(in, "P_BENCHMARKING_LINES", "P_BENCHMARKING_LINES_ITEM");
        if (lines.isEmpty()) {
            return result(ERROR, "P_BENCHMARKING_LINES_ITEM is empty");
        }
        Set<String> quoteNumbers = new HashSet<>();
        for (Programme programme : programmes.values()) {
            quoteNumbers.add(text(programme.header, "QUOTE_NUMBER"));
        }
        for (JsonNode line : lines) {
            String quoteNumber = text(line, "QUOTE_NUMBER");
            if (!quoteNumbers.contains(quoteNumber)) {
                return result(ERROR, "Unknown quote number: " + quoteNumber);
            }
        }
        for (JsonNode line : lines) {
            benchmarks.computeIfAbsent(text(line, "QUOTE_NUMBER"), q -> new ArrayList<>()).add(line);
        }
        int supplierCount = items(in, "P_RFQ_SUPPLIERS", "P_RFQ_SUPPLIERS_ITEM").size();
        return result(successCode, lines.size() + " benchmark line(s) saved, " + supplierCount + " RFQ supplier(s)");
    }

}
