package com.mireren.cel.spendcategory;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Request helpers for the spend-category tests: JSON bodies, calls with the {@code locale} header, and the steps
 * that bring a spend category to a given state (draft, submitted, approved, rolled out).
 */
public abstract class SpendCategoryTestSupport extends ServiceTestSupport {

    protected static final String BASE = "/V1/spendcategories";
    /** Effective dates are sent as the UI sends them: midnight UTC, ISO-8601. */
    protected static final String MARCH_1 = "2030-03-01T00:00:00.000Z";
    protected static final String APRIL_1 = "2030-04-01T00:00:00.000Z";
    protected static final String MAY_1 = "2030-05-01T00:00:00.000Z";

    @Autowired
    protected ObjectMapper json;

    /** How many requests the workflow stand-in (one per test JVM) had received when this test began. */
    private int approvalRequestsBefore;
    private int approverActionsBefore;

    @Before
    public void markWorkflowRequests() {
        // WORKFLOW's lists keep every request made in the JVM. The sizes taken here let
        // approvalRequestsFor and approverActionsFor skip requests from earlier tests.
        approvalRequestsBefore = WORKFLOW.getApprovalRequests().size();
        approverActionsBefore = WORKFLOW.getApproverActions().size();
    }

    // ---- bodies

    protected ObjectNode attribute(String name, String dataType, String... options) {
        // With options, the first one becomes the default value; without options, neither options
        // nor defaultValue is sent. displayOrder is left to draft().
        ObjectNode attribute = json.createObjectNode();
        attribute.put("name", name);
        attribute.put("description", name + " of the item");
        attribute.put("dataType", dataType);
        if (options.length > 0) {
            ArrayNode list = attribute.putArray("options");
            for (String option : options) {
                list.add(option);
            }
            attribute.put("defaultValue", options[0]);
        }
        attribute.put("optional", false);
        // 1 = CREATED
        attribute.put("trackChanges", 1);
        return attribute;
    }

    /** A new spend category (no id), status 1, with the given attributes. */
    protected ObjectNode draft(String name, ObjectNode... attributes) {
        ObjectNode draft = json.createObjectNode();
        draft.put("spendCategoryName", name);
        draft.put("spendCategoryDescription", name + " for the offices");
        // The name in upper case with spaces turned into dots: "Office Chairs" gives
        // "OFFICE.CHAIRS".
        draft.put("ebsRefName", name.toUpperCase().replace(' ', '.'));
        draft.put("type", "Goods");
        draft.put("status", 1);
        draft.put("active", true);
        draft.put("createdBy", "alice");
        ArrayNode list = draft.putArray("specAttributes");
        // Numbers the attributes 1, 2, ... in argument order. The nodes are changed in place, so
        // an attribute node passed to two drafts keeps the order from the later call.
        int order = 0;
        for (ObjectNode attribute : attributes) {
            attribute.put("displayOrder", ++order);
            list.add(attribute);
        }
        return draft;
    }

    /** The same spend category, to be submitted for approval on the given date. */
    protected ObjectNode submitted(ObjectNode draft, String effectiveDate) {
        // Changes and returns the same node, so the draft passed in becomes status 2 as well.
        draft.put("status", 2);
        draft.put("effectiveDate", effectiveDate);
        return draft;
    }

    /**
     * A new draft that edits the active spend category: its name, type, reference name and attributes, with the
     * given description.
     */
    protected ObjectNode editOf(JsonNode active, String description) {
        ObjectNode draft = json.createObjectNode();
        draft.put("spendCategoryName", active.path("spendCategoryName").asText());
        draft.put("spendCategoryDescription", description);
        draft.put("ebsRefName", active.path("ebsRefName").asText());
        draft.put("type", active.path("type").asText());
        draft.put("status", 1);
        draft.put("active", true);
        draft.put("createdBy", "bob");
        // Links the new draft to the active record it edits, by that record's id.
        draft.put("spendCategoryReferenceId", active.path("spendCategoryId").asText());
        ArrayNode list = draft.putArray("specAttributes");
        for (JsonNode activeAttribute : active.path("specAttributes")) {
            // Copied so that the active record passed in stays unchanged.
            ObjectNode attribute = activeAttribute.deepCopy();
            // 0 = unchanged
            attribute.put("trackChanges", 0);
            list.add(attribute);
        }
        return draft;
    }

    // ---- calls

    protected MockHttpServletRequestBuilder withJson(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // A String body is sent as it is; anything else is serialized with the test's
        // ObjectMapper.
        return request.header(LOCALE, EN_US).contentType(MediaType.APPLICATION_JSON)
            .content(body instanceof String ? (String) body : json.writeValueAsString(body));
    }

    protected ResultActions call(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.header(LOCALE, EN_US));
    }

    protected JsonNode body(ResultActions result) throws Exception {
        MvcResult mvcResult = result.andReturn();
        String content = mvcResult.getResponse().getContentAsString();
        // An empty body, as with 204, gives NullNode, so callers can use path() without a null
        // check.
        return content.isEmpty() ? com.fasterxml.jackson.databind.node.NullNode.getInstance() : json.readTree(content);
    }

    /** POST /V1/spendcategories; expects 200 and returns the stored draft. */
    protected JsonNode create(ObjectNode draft) throws Exception {
        return body(mvc.perform(withJson(post(BASE), draft)).andExpect(status().isOk()));
    }

    /** PUT /V1/spendcategories/{id}/approvalStatus, as the workflow server calls back. */
    protected void approve(String draftId) throws Exception {
        // The status is sent as the string "3", the approved state that rollOut checks for.
        mvc.perform(withJson(put(BASE + "/" + draftId + "/approvalStatus"), "{\"approvalStatus\":\"3\"}"))
            .andExpect(status().isOk());
    }

    /**
     * Rolls an approved draft out as the daily batch does: PUT /spendcategories/batch with the draft as JSON.
     * Returns the new active spend category.
     */
    protected JsonNode rollOut(String approvedDraftId) throws Exception {
        // Reads the draft straight from the SpendCategoryDraft collection and refuses it unless
        // its status is 3.
        SpendCategoryDraft approved = mongoTemplate.findById(approvedDraftId, SpendCategoryDraft.class, "SpendCategoryDraft");
        assertEquals(3, approved.getStatus());
        // The batch path has no /V1 prefix. The stored entity is sent as the test's ObjectMapper
        // serializes it. Status 4 marks the active record.
        JsonNode active = body(mvc.perform(withJson(put("/spendcategories/batch"), json.writeValueAsString(approved)))
            .andExpect(status().isOk()));
        assertEquals(4, active.path("status").asInt());
        return active;
    }

    /** Creates, submits, approves and rolls out a new spend category; returns the active record. */
    protected JsonNode activeSpendCategory(String name, ObjectNode... attributes) throws Exception {
        // Every record made active this way has MARCH_1 as its effective date.
        JsonNode submitted = create(submitted(draft(name, attributes), MARCH_1));
        String draftId = submitted.path("spendCategoryId").asText();
        approve(draftId);
        return rollOut(draftId);
    }

    /** The approval requests the workflow stand-in received during this test for the given id. */
    protected List<JsonNode> approvalRequestsFor(String id) {
        List<JsonNode> received = WORKFLOW.getApprovalRequests();
        // Only requests received since this test began count. A request matches when its "id",
        // after unwrapping, equals the given id.
        return requestsFor(received.subList(approvalRequestsBefore, received.size()), id);
    }

    /** The approver actions the workflow stand-in received during this test for the given id. */
    protected List<JsonNode> approverActionsFor(String id) {
        List<JsonNode> received = WORKFLOW.getApproverActions();
        return requestsFor(received.subList(approverActionsBefore, received.size()), id);
    }

    private static List<JsonNode> requestsFor(List<JsonNode> received, String id) {
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode request : received) {
            JsonNode dto = unwrapped(request);
            if (id.equals(dto.path("id").asText())) {
                found.add(dto);
            }
        }
        return found;
    }

    /** The service's RestTemplate wraps the body in its root name; accept it with or without. */
    private static JsonNode unwrapped(JsonNode request) {
        return request.has("SpendCategoryApprovalDto") ? request.get("SpendCategoryApprovalDto") : request;
    }

    /**
     * Collects errors[*].errorCode in order; a body without "errors" gives an empty list.
     */
    protected static List<String> errorCodes(JsonNode errorBody) {
        List<String> codes = new ArrayList<>();
        for (JsonNode error : errorBody.path("errors")) {
            codes.add(error.path("errorCode").asText());
        }
        return codes;
    }
}
