/*
 * Exercises the draft endpoints through MockMvc and checks each outcome three ways: the HTTP
 * answer, the documents stored in MongoDB, and the approval requests the workflow server received.
 * The stored documents are in SpendCategoryDraft, ApprovalComments and the region document. Drafts
 * are built as Jackson trees by the inherited helpers and changed per case. They are then posted
 * to create, put to /draft to edit, deleted, or moved on by the approval-status callback. A status
 * 1 draft is only stored; status 2 also submits it, adding one approval request and an
 * ApprovalComments record. Validation failures answer 400 with coded errors; the other refusals
 * shown here answer 500.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mireren.cel.spendcategory.entity.ApprovalComments;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import com.mongodb.DBObject;

/**
 * The spend-category drafts: create a draft (and submit it), edit a draft (and submit it),
 * delete a draft, and the workflow's status callback; with the validation answers and the locale header rule.
 */
public class SpendCategoryDraftJobsTest extends SpendCategoryTestSupport {

    /**
     * Gives each returned error text something to be compared against: the US message for its code
     * from the application's own bundle.
     */
    @Autowired
    private MessageSource messageSource;

    // ---- create

    @Test
    public void createsADraftWithNewIdsAndListsItInTheRegion() throws Exception {
        JsonNode created = create(draft("Office Paper",
            attribute("Size", "Dropdown", "A4", "A3"), attribute("Finish", "Free Text")));

        // The id is checked only by shape, "US", digits, an underscore and six digits, since the
        // server picks the numbers.
        String id = created.path("spendCategoryId").asText();
        assertTrue(id, id.matches("US\\d+_\\d{6}"));
        assertEquals(1, created.path("status").asInt());
        JsonNode attributes = created.path("specAttributes");
        assertEquals(2, attributes.size());
        // Attribute ids are assigned by the server; the test only requires integers and that the
        // two differ.
        assertTrue(attributes.get(0).path("attributeId").isInt());
        assertTrue(attributes.get(1).path("attributeId").asInt() != attributes.get(0).path("attributeId").asInt());

        SpendCategoryDraft stored = mongoTemplate.findById(id, SpendCategoryDraft.class, "SpendCategoryDraft");
        assertEquals("Office Paper", stored.getSpendCategoryName());
        assertEquals("OFFICE.PAPER", stored.getEbsRefName());
        // A new draft's id is listed under US.SpendCategory.Draft in the region document.
        assertThat(regionIds("Draft"), hasItems(id));
        // a draft in status 1 goes nowhere
        assertTrue(approvalRequestsFor(id).isEmpty());
        // No approval comments exist for a draft that was never submitted, so commentsOf finds
        // nothing and returns null.
        assertNull(commentsOf(id));

        // the view of one shows it too
        call(get(BASE + "/" + id)).andExpect(status().isOk())
            .andExpect(jsonPath("$.statusDescription").value("Draft"))
            .andExpect(jsonPath("$.spendCategoryName").value("Office Paper"));
    }

    @Test
    public void createsAndSubmitsADraftForApproval() throws Exception {
        // A draft passed through submitted with MARCH_1 is created already in status 2.
        JsonNode created = create(submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1));
        String id = created.path("spendCategoryId").asText();
        assertEquals(2, created.path("status").asInt());

        // One submission produces exactly one request to the workflow, carrying module, action,
        // scenario, name and region.
        List<JsonNode> requests = approvalRequestsFor(id);
        assertEquals(1, requests.size());
        JsonNode request = requests.get(0);
        assertEquals("Spend Category", request.path("module").asText());
        assertEquals("New Creation", request.path("action").asText());
        assertEquals("createSC", request.path("approvalScenario").asText());
        assertEquals("Printer Toner", request.path("name").asText());
        assertEquals("US", request.path("region").asText());

        ApprovalComments comments = commentsOf(id);
        assertNotNull(comments);
        assertEquals(1, comments.getComments().size());
        // The first comment is the submitter's, not an approver's, and it is also recorded as the
        // current parent.
        assertFalse(comments.getComments().get(0).isApprover());
        assertEquals(comments.getComments().get(0).getId(), comments.getCurrentParentId());
    }

    @Test
    public void aValidationErrorAnswers400WithATextForEachCode() throws Exception {
        ObjectNode bad = draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"));
        // Four faults in one body: an empty name, no ebsRefName, an unknown type and an effective
        // date on a status 1 draft. hasItems below only requires the four codes to be present and
        // allows further errors.
        bad.put("spendCategoryName", "");
        bad.remove("ebsRefName");
        bad.put("type", "Tools");
        // an effective date is not allowed for status 1
        bad.put("effectiveDate", MARCH_1);

        // Validation answers 400, unlike the 500 of the locale and delete refusals.
        JsonNode answer = body(mvc.perform(withJson(post(BASE), bad)).andExpect(status().isBadRequest()));

        assertEquals(400, answer.path("code").asInt());
        assertThat(errorCodes(answer), hasItems("sc1001", "sc10146", "sc10109", "sc10105"));
        for (JsonNode error : answer.path("errors")) {
            String code = error.path("errorCode").asText();
            // The error code is the assertion message, so a failing check names the code whose
            // text differs.
            assertEquals(code, messageSource.getMessage(code, null, Locale.US), error.path("message").asText());
        }
        // A refused create stores nothing.
        assertEquals(0, mongoTemplate.count(new Query(), "SpendCategoryDraft"));
    }

    @Test
    public void rulesThatDoNotFitTheirAttributesAnswer400() throws Exception {
        // a leading attribute without options, or with an id that no attribute has
        for (int leadingId : new int[] {2, 9}) {
            // Leading attribute 2 is the Free Text Note with no options, and 9 matches no
            // attribute; both must give sc10118.
            JsonNode answer = body(mvc.perform(withJson(post(BASE), ruled(rule("Toggle Visibility", expression(leadingId, "Yes", null)))))
                .andExpect(status().isBadRequest()));
            assertThat(errorCodes(answer), hasItems("sc10118"));
        }
        // one of two filter expressions without options
        JsonNode answer = body(mvc.perform(withJson(post(BASE), ruled(rule("Filter Values",
            expression(1, "Yes", "Matt"), expression(1, "No", null))))).andExpect(status().isBadRequest()));
        // This case has its own code, different from the sc10118 of the toggle case above.
        assertThat(errorCodes(answer), hasItems("sc10121"));
        // a toggle rule without expressions has nothing to check
        create(ruled(rule("Toggle Visibility")));
    }

    @Test
    public void submittingANewDraftNeedsAnEffectiveDateAndNoReason() throws Exception {
        ObjectNode noDate = draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"));
        // Status 2 without an effective date is refused with sc1055.
        noDate.put("status", 2);
        JsonNode answer = body(mvc.perform(withJson(post(BASE), noDate)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(answer), hasItems("sc1055"));

        ObjectNode withReason = submitted(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3")), MARCH_1);
        // A reason for change on a brand-new draft is refused with sc10104; reasons belong to
        // edits.
        withReason.put("reasonForChange", "new");
        answer = body(mvc.perform(withJson(post(BASE), withReason)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(answer), hasItems("sc10104"));
    }

    @Test
    public void aSecondSpendCategoryWithTheSameNameIsRefused() throws Exception {
        create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3")));
        // The same name in other letter case still clashes, giving sc1006.
        JsonNode answer = body(mvc.perform(withJson(post(BASE), draft("office paper", attribute("Finish", "Free Text"))))
            .andExpect(status().isBadRequest()));
        assertThat(errorCodes(answer), hasItems("sc1006"));
    }

    /** Attributes 1 Gloss (Boolean), 2 Note (Free Text) and 3 Finish (Dropdown) with the rule on Finish. */
    private ObjectNode ruled(ObjectNode rule) {
        // The ids are fixed here so that rule expressions can refer to attributes 1 to 3 by id.
        ObjectNode finish = attribute("Finish", "Dropdown", "Matt", "Satin").put("attributeId", 3);
        finish.putArray("rules").add(rule);
        return draft("Office Paper", attribute("Gloss", "Boolean", "Yes", "No").put("attributeId", 1),
            attribute("Note", "Free Text").put("attributeId", 2), finish);
    }

    private ObjectNode rule(String type, ObjectNode... expressions) {
        ObjectNode rule = json.createObjectNode();
        rule.put("type", type);
        // With no expressions the array is present but empty, which is the case the last check of
        // the rules test relies on.
        rule.putArray("expressions").addAll(Arrays.asList(expressions));
        return rule;
    }

    private ObjectNode expression(int attributeId, String values, String options) {
        ObjectNode expression = json.createObjectNode();
        expression.put("attrId", attributeId);
        expression.put("comparator", "equals");
        expression.put("values", values);
        // put with a null String writes a JSON null, so "options" is present with value null
        // rather than missing.
        expression.put("options", options);
        return expression;
    }

    @Test
    public void anEditTakingTheNameOfANewDraftIsRefused() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3")));
        // An edit of an active category renamed to the name of a still-new draft clashes too, so
        // the name check also looks at drafts.
        ObjectNode renamed = editOf(active, "Paper for the printers");
        renamed.put("spendCategoryName", "Office Paper");
        JsonNode answer = body(mvc.perform(withJson(post(BASE), renamed)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(answer), hasItems("sc1006"));
    }

    // ---- edit

    @Test
    public void editsADraftAndNumbersNewAttributes() throws Exception {
        JsonNode created = create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3")));
        String id = created.path("spendCategoryId").asText();

        // Starting from the create answer keeps the draft's id and its server-assigned attribute
        // ids.
        ObjectNode edit = created.deepCopy();
        edit.put("spendCategoryDescription", "Paper for printers and copiers");
        edit.put("modifiedBy", "bob");
        ((ArrayNode) edit.path("specAttributes")).add(attribute("Weight", "Free Text").put("displayOrder", 2));

        // The added attribute has no id; the answer must give it an integer one and keep display
        // orders 1 and 2.
        JsonNode edited = body(mvc.perform(withJson(put(BASE + "/draft"), edit)).andExpect(status().isOk()));

        assertEquals(id, edited.path("spendCategoryId").asText());
        assertEquals("Paper for printers and copiers", edited.path("spendCategoryDescription").asText());
        JsonNode attributes = edited.path("specAttributes");
        assertEquals(2, attributes.size());
        assertTrue(attributes.get(1).path("attributeId").isInt());
        assertEquals(1, attributes.get(0).path("displayOrder").asInt());
        assertEquals(2, attributes.get(1).path("displayOrder").asInt());

        SpendCategoryDraft stored = mongoTemplate.findById(id, SpendCategoryDraft.class, "SpendCategoryDraft");
        assertEquals("Paper for printers and copiers", stored.getSpendCategoryDescription());
        assertEquals("bob", stored.getModifiedBy());
        assertEquals(2, stored.getSpecAttributes().size());
        // Editing a status 1 draft sends nothing to the workflow.
        assertTrue(approvalRequestsFor(id).isEmpty());
    }

    @Test
    public void editingADraftWithoutItsIdIsRefused() throws Exception {
        // A fresh draft body has no spendCategoryId, so the edit endpoint refuses it with sc1087.
        ObjectNode edit = draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"));
        edit.put("modifiedBy", "bob");
        JsonNode answer = body(mvc.perform(withJson(put(BASE + "/draft"), edit)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(answer), hasItems("sc1087"));
    }

    /** The reason for change of an edit that is submitted is stored and becomes the first comment. */
    @Test
    public void editingAndSubmittingAnActiveSpendCategoryKeepsTheReasonForChange() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String activeId = active.path("spendCategoryId").asText();
        // Posting an edit of an active record creates a draft with an id of its own that points
        // back to the active one through spendCategoryReferenceId.
        JsonNode draft = create(editOf(active, "Toner cartridges"));
        String draftId = draft.path("spendCategoryId").asText();
        assertEquals(activeId, draft.path("spendCategoryReferenceId").asText());

        ObjectNode submit = draft.deepCopy();
        submit.put("status", 2);
        submit.put("modifiedBy", "bob");
        submit.put("effectiveDate", APRIL_1);
        submit.put("reasonForChange", "Clearer description");

        JsonNode submittedDraft = body(mvc.perform(withJson(put(BASE + "/draft"), submit)).andExpect(status().isOk()));

        assertEquals(2, submittedDraft.path("status").asInt());
        assertEquals("Clearer description", submittedDraft.path("reasonForChange").asText());
        SpendCategoryDraft stored = mongoTemplate.findById(draftId, SpendCategoryDraft.class, "SpendCategoryDraft");
        assertEquals("Clearer description", stored.getReasonForChange());

        List<JsonNode> requests = approvalRequestsFor(draftId);
        assertEquals(1, requests.size());
        // An edit is sent with scenario editSC, where a new record uses createSC.
        assertEquals("editSC", requests.get(0).path("approvalScenario").asText());
        ApprovalComments comments = commentsOf(draftId);
        assertNotNull(comments);
        // The reason for change becomes the text of the first approval comment.
        assertEquals("Clearer description", comments.getComments().get(0).getComment());
    }

    @Test
    public void submittingAnEditNeedsAReasonForChange() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        ObjectNode submit = create(editOf(active, "Toner cartridges")).deepCopy();
        submit.put("status", 2);
        submit.put("modifiedBy", "bob");
        submit.put("effectiveDate", APRIL_1);

        JsonNode answer = body(mvc.perform(withJson(put(BASE + "/draft"), submit)).andExpect(status().isBadRequest()));
        // An edit submitted without a reason is refused with sc1095, and no approval request is
        // sent.
        assertThat(errorCodes(answer), hasItems("sc1095"));
        assertTrue(approvalRequestsFor(submit.path("spendCategoryId").asText()).isEmpty());
    }

    /**
     * "Roll-out date already taken" is reported with the empty error code; messages.properties has a text
     * for it, so the answer is a 400 with that text, not a 500.
     */
    @Test
    public void submittingAnEditForATakenRollOutDateAnswers400() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));

        ObjectNode first = editOf(active, "Toner cartridges");
        first.put("reasonForChange", "First change");
        JsonNode firstDraft = create(submitted(first, APRIL_1));
        // Only after the first edit for APRIL_1 is approved is that date taken for the record.
        approve(firstDraft.path("spendCategoryId").asText());

        ObjectNode second = editOf(active, "Toner and drums");
        second.put("reasonForChange", "Second change");
        JsonNode answer = body(mvc.perform(withJson(post(BASE), submitted(second, APRIL_1)))
            .andExpect(status().isBadRequest()));

        assertEquals(400, answer.path("code").asInt());
        // Exactly one error is returned, so the date clash is reported alone.
        assertEquals(1, answer.path("errors").size());
        JsonNode error = answer.path("errors").get(0);
        assertEquals("", error.path("errorCode").asText());
        assertEquals("A change is already scheduled for this roll-out date.", error.path("message").asText());

        // another date is free
        ObjectNode third = editOf(active, "Toner and drums");
        // The same second edit, moved to MAY_1, is created without error.
        third.put("reasonForChange", "Second change");
        create(submitted(third, MAY_1));
    }

    // ---- delete

    @Test
    public void deletesADraftInStatus1Only() throws Exception {
        String draftId = create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"))).path("spendCategoryId").asText();
        String submittedId = create(submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1))
            .path("spendCategoryId").asText();

        // A successful delete answers 200 with an empty body and also drops the id from the region
        // Draft list.
        call(delete(BASE + "/" + draftId)).andExpect(status().isOk()).andExpect(content().string(""));
        assertNull(mongoTemplate.findById(draftId, SpendCategoryDraft.class, "SpendCategoryDraft"));
        assertFalse(regionIds("Draft").contains(draftId));

        // Deleting an id that no longer exists answers 500 with sc10107, not 404.
        call(delete(BASE + "/" + draftId)).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.applicationErrorCode").value("sc10107"));

        // A submitted draft in status 2 gets the same refusal and stays stored.
        call(delete(BASE + "/" + submittedId)).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.applicationErrorCode").value("sc10107"));
        assertNotNull(mongoTemplate.findById(submittedId, SpendCategoryDraft.class, "SpendCategoryDraft"));
    }

    // ---- workflow callback

    @Test
    public void theWorkflowCallbackSetsTheDraftStatus() throws Exception {
        String id = create(submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1))
            .path("spendCategoryId").asText();

        // approvalStatus is sent as the string "3", and the answer body is just the draft id.
        mvc.perform(withJson(put(BASE + "/" + id + "/approvalStatus"), "{\"approvalStatus\":\"3\"}"))
            .andExpect(status().isOk())
            .andExpect(content().string(id));

        // The stored status becomes 3, which the single view describes as "Approved".
        assertEquals(3, mongoTemplate.findById(id, SpendCategoryDraft.class, "SpendCategoryDraft").getStatus());
        call(get(BASE + "/" + id)).andExpect(jsonPath("$.statusDescription").value("Approved"));
    }

    // ---- the locale header (section 0)

    @Test
    public void aRequestWithoutAUsableLocaleHeaderIsRefused() throws Exception {
        // Without the header the answer body carries code 500 and the locale message.
        mvc.perform(get(BASE)).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.code").value(500))
            .andExpect(jsonPath("$.message").value("Invalid Locale in request header"));
        // a hyphen instead of the underscore is not a locale for commons-lang
        mvc.perform(get(BASE).header(LOCALE, "en-US")).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.message").value("Invalid Locale in request header"));
    }

    // ---- helpers

    private ApprovalComments commentsOf(String domainId) {
        // findOne gives the first ApprovalComments whose domainId matches, or null when there is
        // none.
        return mongoTemplate.findOne(Query.query(Criteria.where("domainId").is(domainId)), ApprovalComments.class,
            "ApprovalComments");
    }

    /** The ids in region document US.SpendCategory.&lt;status&gt;. */
    @SuppressWarnings("unchecked")
    private List<String> regionIds(String status) {
        // Reads the first region document and walks US, then SpendCategory, then the status key. A
        // missing level makes the next get call fail with a NullPointerException.
        DBObject region = mongoTemplate.getCollection("region").findOne();
        DBObject us = (DBObject) region.get("US");
        DBObject spendCategory = (DBObject) us.get("SpendCategory");
        // The cast is unchecked; a status key that is absent yields null rather than an empty
        // list.
        return (List<String>) spendCategory.get(status);
    }
}
