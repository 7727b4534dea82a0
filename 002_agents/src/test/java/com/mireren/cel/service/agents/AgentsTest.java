/*
 * Builds a Spring context from the agents' components alone and drives them against an EBS server
 * that the static initializer starts in-process, once per JVM. The agents learn the server's port
 * only through the system property wlt.ebs.service.port, so it must be set before any context is
 * built; AgentsAuthFailureTest uses the same server by reading EBS. Each test calls an agent and
 * checks the return code and message that come back, with TokenStore as the shared state that
 * holds the session token between calls. The static helpers build requests holding just the fields
 * each test sets.
 */
package com.mireren.cel.service.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.mireren.cel.service.agents.auth.AuthAgent;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.programme.ProgrammeAgent;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkLines;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkLinesItem;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeHeader;
import com.mireren.cel.service.agents.programme.model.ProgrammeLine;
import com.mireren.cel.service.agents.programme.model.ProgrammeLineItem;
import com.mireren.cel.service.agents.programme.model.ProgrammeRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewItemWrapper;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewResponse;
import com.mireren.cel.service.agents.spendcategory.SpendCategoryAgent;
import com.mireren.cel.service.agents.spendcategory.model.ProductCustomerLinkRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.service.agents.spendcategory.model.ProductResponse;
import com.mireren.cel.service.agents.supplier.SupplierAgent;
import com.mireren.cel.service.agents.supplier.model.Supplier;
import com.mireren.cel.service.agents.supplier.model.SupplierRequest;
import com.mireren.cel.service.agents.supplier.model.SupplierResponse;
import com.mireren.cel.stubs.EbsStandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The agents' Spring configuration alone, against an in-process EBS stand-in.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = AgentsTest.Agents.class)
public class AgentsTest {

    static final String SUCCESS = "SUCCESS";
    static final String ERROR = "ERROR";

    static final EbsStandIn EBS;

    static {
        try {
            // The port actually in use is read back from getPort below rather than taken from the
            // argument.
            EBS = EbsStandIn.start(0);
        } catch (IOException e) {
            // A checked exception cannot leave a static initializer, so it is wrapped; class
            // initialization then fails, and no test in this class or in AgentsAuthFailureTest can
            // run.
            throw new IllegalStateException(e);
        }
        System.setProperty("wlt.ebs.service.port", String.valueOf(EBS.getPort()));
    }

    /**
     * This configuration is the whole test context: scanning com.mireren.cel.service.agents
     * supplies the beans autowired below, with no application class behind them.
     */
    @Configuration
    @ComponentScan("com.mireren.cel.service.agents")
    static class Agents {
    }

    @Autowired
    private AuthAgent authAgent;

    @Autowired
    private TokenStore tokenStore;

    @Autowired
    private SpendCategoryAgent spendCategoryAgent;

    @Autowired
    private SupplierAgent supplierAgent;

    @Autowired
    private ProgrammeAgent programmeAgent;

    /**
     * getToken puts the token into TokenStore; the later getProduct call must succeed with it and
     * leave it unchanged, which shows a valid token is reused rather than fetched again.
     */
    @Test
    public void getTokenStoresTheSessionTokenTheOtherCallsUse() throws Exception {
        authAgent.getToken();
        String token = tokenStore.getAccessToken();
        assertNotNull(token);
        assertEquals(SUCCESS, spendCategoryAgent.getProduct(product("Goods", "Print", "None")).getReturnCode());
        assertEquals(token, tokenStore.getAccessToken());
    }

    @Test
    public void expiredOrUnknownTokenAuthenticatesAgainAndRetriesOnce() throws Exception {
        authAgent.getToken();
        String first = tokenStore.getAccessToken();
        // After expireTokens, the token still held in TokenStore is expected to be refused, so the
        // supplier call can only succeed by logging in again, which the changed token confirms.
        EBS.expireTokens();
        assertEquals(SUCCESS, supplierAgent.getApprovedSuppliers(suppliers("C200")).getReturnCode());
        String second = tokenStore.getAccessToken();
        assertNotEquals(first, second);

        // A token EBS never issued is handled the same way: the call still succeeds and the store
        // ends up with a new token.
        tokenStore.setAccessToken("unknown");
        assertEquals(SUCCESS, spendCategoryAgent.getProduct(product("Goods", "Print", "None")).getReturnCode());
        assertNotEquals("unknown", tokenStore.getAccessToken());
    }

    /**
     * The create message names the product as type.spendCategory.name, here Goods.Print.Banners,
     * and getProduct must report the description that was pushed.
     */
    @Test
    public void pushedProductIsSeenByGetProduct() {
        ProductRequest push = product("Goods", "Print", "Banners");
        push.setProductDescription("Vinyl banners");
        GenericAgentResponse pushed = spendCategoryAgent.createOrUpdateProduct(push);
        assertEquals(SUCCESS, pushed.getReturnCode());
        assertEquals("Product created: Goods.Print.Banners", pushed.getReturnMessage());

        ProductResponse found = spendCategoryAgent.getProduct(product("Goods", "Print", "Banners"));
        assertEquals(SUCCESS, found.getReturnCode());
        assertEquals(1, found.getProductList().size());
        assertEquals("Banners", found.getProductList().get(0).getName());
        assertEquals("Vinyl banners", found.getProductList().get(0).getDescription());
    }

    @Test
    public void linkProductWithCustomerNeedsAKnownProduct() {
        // Flyers is pushed first because linking is only accepted for a product EBS already knows;
        // Unknown is never pushed and is refused with Product not found.
        spendCategoryAgent.createOrUpdateProduct(product("Goods", "Print", "Flyers"));
        GenericAgentResponse linked = spendCategoryAgent.linkProductWithCustomer(link("Flyers"));
        assertEquals(SUCCESS, linked.getReturnCode());
        assertEquals("Product Goods.Print.Flyers linked to client C100", linked.getReturnMessage());

        GenericAgentResponse unknown = spendCategoryAgent.linkProductWithCustomer(link("Unknown"));
        assertEquals(ERROR, unknown.getReturnCode());
        assertEquals("Product not found: Goods.Print.Unknown", unknown.getReturnMessage());
    }

    @Test
    public void approvedSuppliersComeFilteredFromTheStandInData() {
        SupplierRequest request = suppliers("C100");
        request.setProductType("Goods");
        request.setSpendCategoryName("Print");
        // Only client C100, type Goods and category Print are set; assertEquals on the list checks
        // both the supplier names and their order.
        SupplierResponse response = supplierAgent.getApprovedSuppliers(request);
        assertEquals(SUCCESS, response.getReturnCode());
        List<String> names = new ArrayList<>();
        for (Supplier supplier : response.getSuppliers()) {
            names.add(supplier.getSupplierName());
        }
        assertEquals(Arrays.asList("Acme Print Ltd", "Northern Press plc"), names);
    }

    @Test
    public void createdProgrammeIsReturnedByViewProgramme() {
        // EBS answers the create with a transaction id, which view then returns as the header's
        // quote number.
        GenericAgentResponse created = programmeAgent.createProgramme(programme("PGM-VIEW"));
        assertEquals(SUCCESS, created.getReturnCode());

        ProgrammeViewRequest view = new ProgrammeViewRequest();
        view.setPPgmIdentifier("PGM-VIEW");
        ProgrammeViewResponse viewed = programmeAgent.viewProgramme(view);
        assertEquals(SUCCESS, viewed.getReturnCode());
        ProgrammeViewItemWrapper item = viewed.getPOutData().getPOutDataItem();
        assertEquals(created.getTransactionId(), item.getHeaderRec().getQuoteNumber());
        assertEquals("PGM-VIEW", item.getHeaderRec().getProgramId());
        assertEquals("Summer launch", item.getHeaderRec().getProgramName());
        // The request sent only reference L1 and quantity 500, yet the viewed line carries
        // LINE_NUMBER 1 in its additional properties, so the numbering comes from the server.
        assertEquals("1", item.getOrderLineTab().getOrderLineTabItem().get(0).getLinesTab().getAdditionalProperties().get("LINE_NUMBER"));
    }

    @Test
    public void benchmarkIsAcceptedOnAKnownQuoteOnly() {
        // The quote number a benchmark must cite is the transaction id of a freshly created
        // programme.
        String quote = programmeAgent.createProgramme(programme("PGM-BENCH")).getTransactionId();

        GenericAgentResponse accepted = programmeAgent.createBenchmark(benchmark(quote));
        assertEquals(SUCCESS, accepted.getReturnCode());
        // One line was sent and no RFQ suppliers, and the counts in the message match.
        assertEquals("1 benchmark line(s) saved, 0 RFQ supplier(s)", accepted.getReturnMessage());

        // Q-UNKNOWN was never issued by a create, so the benchmark is refused and the message
        // echoes that id.
        GenericAgentResponse refused = programmeAgent.createBenchmark(benchmark("Q-UNKNOWN"));
        assertEquals(ERROR, refused.getReturnCode());
        assertEquals("Unknown quote number: Q-UNKNOWN", refused.getReturnMessage());
    }

    /**
     * Sets only type, spend category and name; callers add other fields, such as the description,
     * when they need them.
     */
    private static ProductRequest product(String type, String spendCategory, String name) {
        ProductRequest request = new ProductRequest();
        request.setProductType(type);
        request.setSpendCategoryName(spendCategory);
        request.setProductName(name);
        return request;
    }

    private static ProductCustomerLinkRequest link(String name) {
        ProductCustomerLinkRequest request = new ProductCustomerLinkRequest();
        request.setProductType("Goods");
        request.setSpendCategoryName("Print");
        request.setProductName(name);
        request.setClientCode("C100");
        return request;
    }

    /**
     * Package-private rather than private because AgentsAuthFailureTest builds its supplier
     * request with it.
     */
    static SupplierRequest suppliers(String clientCode) {
        SupplierRequest request = new SupplierRequest();
        request.setClientCode(clientCode);
        return request;
    }

    /**
     * Builds a header with operation CREATE plus a single line item; viewProgramme later looks the
     * programme up by this id.
     */
    private static ProgrammeRequest programme(String id) {
        ProgrammeHeader header = new ProgrammeHeader();
        header.setProgrammeId(id);
        header.setProgrammeName("Summer launch");
        header.setOperation("CREATE");
        ProgrammeLineItem item = new ProgrammeLineItem();
        item.setLineReference("L1");
        item.setQuantity("500");
        ProgrammeLine line = new ProgrammeLine();
        line.setProgrammeLineItemList(Collections.singletonList(item));
        ProgrammeRequest request = new ProgrammeRequest();
        request.setProgrammeHeader(header);
        request.setProgrammeLine(line);
        return request;
    }

    /**
     * Builds one benchmark line, number 1, tied to the given quote number, with no RFQ suppliers
     * added.
     */
    private static BenchmarkRequest benchmark(String quote) {
        BenchmarkLinesItem item = new BenchmarkLinesItem();
        item.setQuoteNumber(quote);
        item.setLineNumber("1");
        BenchmarkLines lines = new BenchmarkLines();
        lines.setBenchmarkingLineItemList(Collections.singletonList(item));
        BenchmarkRequest request = new BenchmarkRequest();
        request.setBenchamrkingLines(lines);
        return request;
    }
}
