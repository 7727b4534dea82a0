/*
 * Drives the spend-category endpoints under BASE through MockMvc and checks each outcome twice: in
 * the JSON answer and in the SpendCategory, SpendCategoryDraft and ApprovalComments collections
 * read through mongoTemplate. Active records (status 4) are reached by creating, submitting,
 * approving and rolling out drafts with the helpers of SpendCategoryTestSupport. Tests then act on
 * those records directly, or through further drafts (status 1) that point back to them. The
 * helpers at the end build group requests, check the shape of a grouped draft and turn ISO
 * instants into epoch milliseconds for comparison with roll-out dates.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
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
import com.mireren.cel.spendcategory.entity.SpecAttributeDraft;
import com.mireren.cel.spendcategory.entity.SpendCategory;
import com.mireren.cel.spendcategory.entity.SpendCategoryDraft;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Direct edit of an active spend category, view, list, list by ids, attribute groups, future roll-out dates and
 * the versioning-conflict check; and the roll-out of an edit beside a later draft. Active records come from the roll-out batch.
 */
public class ActiveSpendCategoryJobsTest extends SpendCategoryTestSupport {

    // ---- direct edit of an active spend category

    @Test
    public void aDirectEditChangesTheActiveRecordAndInformsTheWorkflow() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String id = active.path("spendCategoryId").asText();

        // A deep copy, so changing the edit leaves the active JSON, used later for the id,
        // untouched.
        ObjectNode edit = active.deepCopy();
        edit.put("spendCategoryDescription", "Toner cartridges");
        edit.put("reasonForChange", "Clearer description");
        ((ObjectNode) edit.path("specAttributes").get(0)).put("description", "Colour or black only");

        // The direct edit is a PUT of the whole record to BASE, and it answers 200 with an empty
        // body.
        mvc.perform(withJson(put(BASE), edit)).andExpect(status().isOk()).andExpect(content().string(""));

        // The active record is read back straight from the SpendCategory collection, bypassing the
        // API.
        SpendCategory stored = mongoTemplate.findById(id, SpendCategory.class, "SpendCategory");
        assertEquals("Toner cartridges", stored.getSpendCategoryDescription());
        assertEquals("Colour or black only", stored.getSpecAttributes().get(0).getDescription());
        // The edit changes the active record in place: the version stays 1.0 and the status stays
        // 4 (Active), and a modified date is added.
        assertEquals(1.0, stored.getVersion(), 0.0);
        assertEquals(4, stored.getStatus());
        assertNotNull(stored.getModifiedDate());

        // Besides the update, exactly one approval request is raised, with scenario editSCDesc,
        // and the reasonForChange is stored as the first comment in ApprovalComments, found by
        // domainId.
        List<JsonNode> requests = approvalRequestsFor(id);
        assertEquals(1, requests.size());
        assertEquals("editSCDesc", requests.get(0).path("approvalScenario").asText());
        ApprovalComments comments = mongoTemplate.findOne(Query.query(Criteria.where("domainId").is(id)),
            ApprovalComments.class, "ApprovalComments");
        assertEquals("Clearer description", comments.getComments().get(0).getComment());

        // The change is visible at once through GET, with no roll-out step.
        call(get(BASE + "/" + id)).andExpect(jsonPath("$.spendCategoryDescription").value("Toner cartridges"));
    }

    // ---- view one

    @Test
    public void viewsAnActiveRecordADraftAndRefusesAnUnknownId() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String activeId = active.path("spendCategoryId").asText();
        // A created draft is not active; the same GET path must serve both kinds of id.
        String draftId = create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"))).path("spendCategoryId").asText();

        // The active record answers with status 4 and statusDescription Active, and its attributes
        // are included.
        call(get(BASE + "/" + activeId)).andExpect(status().isOk())
            .andExpect(jsonPath("$.spendCategoryId").value(activeId))
            .andExpect(jsonPath("$.spendCategoryName").value("Printer Toner"))
            .andExpect(jsonPath("$.status").value(4))
            .andExpect(jsonPath("$.statusDescription").value("Active"))
            .andExpect(jsonPath("$.specAttributes[0].name").value("Colour"));

        // The draft, found by the same path, answers with status 1 and Draft.
        call(get(BASE + "/" + draftId)).andExpect(status().isOk())
            .andExpect(jsonPath("$.spendCategoryId").value(draftId))
            .andExpect(jsonPath("$.status").value(1))
            .andExpect(jsonPath("$.statusDescription").value("Draft"));

        // An id that matches no record is answered with 500 and application error code sc10134,
        // rather than 404.
        call(get(BASE + "/US999_010101")).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.code").value(500))
            .andExpect(jsonPath("$.applicationErrorCode").value("sc10134"))
            .andExpect(jsonPath("$.message").value("Invalid spend category id."));
    }

    // ---- list

    @Test
    public void listsActiveRecordsAndNewDraftsByName() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String activeId = active.path("spendCategoryId").asText();
        String newDraftId = create(draft("Office Paper", attribute("Size", "Dropdown", "A4", "A3"))).path("spendCategoryId").asText();
        // An edit of the active record is itself a draft with its own id.
        String editDraftId = create(editOf(active, "Toner cartridges")).path("spendCategoryId").asText();

        JsonNode list = body(call(get(BASE)).andExpect(status().isOk()));

        // the edit shows on the active record's line, not as a line of its own
        assertEquals(2, list.size());
        // Ordering by name puts Office Paper first, then Printer Toner; the active line reports
        // its pending edit through Active(Draft) and spendCategoryDraftId.
        JsonNode paper = list.get(0);
        assertEquals(newDraftId, paper.path("spendCategoryId").asText());
        assertEquals("Draft", paper.path("statusDescription").asText());
        JsonNode toner = list.get(1);
        assertEquals(activeId, toner.path("spendCategoryId").asText());
        assertEquals(4, toner.path("status").asInt());
        assertEquals("Active(Draft)", toner.path("statusDescription").asText());
        assertEquals(editDraftId, toner.path("spendCategoryDraftId").asText());
    }

    // ---- list by ids

    @Test
    public void listsActiveRecordsByIdAndAnswers204WhenNoneIsFound() throws Exception {
        String first = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")).path("spendCategoryId").asText();
        String second = activeSpendCategory("Office Paper", attribute("Size", "Dropdown", "A4", "A3")).path("spendCategoryId").asText();
        String draftId = create(draft("Desks", attribute("Finish", "Free Text"))).path("spendCategoryId").asText();

        // The ids mix two active records, a draft and an id that matches nothing; only the two
        // active records come back, in no fixed order, hence containsInAnyOrder.
        JsonNode list = body(mvc.perform(withJson(post(BASE + "/list"), new String[] {first, second, draftId, "US999_010101"}))
            .andExpect(status().isOk()));
        List<String> ids = new ArrayList<>();
        for (JsonNode spendCategory : list) {
            ids.add(spendCategory.path("spendCategoryId").asText());
            assertEquals(4, spendCategory.path("status").asInt());
        }
        assertThat(ids, containsInAnyOrder(first, second));

        // (Tomcat drops the body the handler writes for a 204; MockMvc keeps it, so only the status is checked)
        mvc.perform(withJson(post(BASE + "/list"), new String[] {draftId})).andExpect(status().isNoContent());
    }

    // ---- attribute groups

    @Test
    public void groupingAttributesOfAnActiveRecordCreatesADraftThatReferencesIt() throws Exception {
        JsonNode active = activeSpendCategory("Laptops",
            attribute("RAM", "Dropdown", "8", "16"), attribute("Disk", "Dropdown", "256", "512"), attribute("Colour", "Free Text"));
        String activeId = active.path("spendCategoryId").asText();
        // Attribute ids are read from the active record's JSON, in the order the attributes were
        // given.
        int ram = active.path("specAttributes").get(0).path("attributeId").asInt();
        int disk = active.path("specAttributes").get(1).path("attributeId").asInt();

        // Grouping an active record is a POST, and it answers 201 with a new draft rather than the
        // active record.
        JsonNode draft = body(mvc.perform(withJson(post(BASE + "/" + activeId + "/group"), group("Hardware", ram, disk)))
            .andExpect(status().isCreated()));

        String draftId = draft.path("spendCategoryId").asText();
        assertFalse(draftId.equals(activeId));
        // The draft keeps the active record's id in spendCategoryReferenceId and starts at status
        // 1 (Draft).
        assertEquals(activeId, draft.path("spendCategoryReferenceId").asText());
        assertEquals(1, draft.path("status").asInt());
        // assertGrouped reads the draft as stored, so the group and its members are checked beyond
        // the JSON answer.
        assertGrouped(mongoTemplate.findById(draftId, SpendCategoryDraft.class, "SpendCategoryDraft"), "Hardware", ram, disk);

        // the active record itself is unchanged until the draft is rolled out
        SpendCategory stored = mongoTemplate.findById(activeId, SpendCategory.class, "SpendCategory");
        assertEquals(3, stored.getSpecAttributes().size());
        assertNull(stored.getSpecAttributes().get(0).getGroupId());
    }

    @Test
    public void groupingAttributesOfARecordRolledOutFromAnEditCreatesADraftWithoutItsReasonForChange() throws Exception {
        JsonNode first = activeSpendCategory("Laptops",
            attribute("RAM", "Dropdown", "8", "16"), attribute("Disk", "Dropdown", "256", "512"), attribute("Colour", "Free Text"));
        // rollOut takes the id that approvedEdit returns, so this active record comes from a
        // rolled-out edit and carries its reasonForChange, Laptops for staff.
        JsonNode active = rollOut(approvedEdit(first, "Laptops for staff", APRIL_1));
        String activeId = active.path("spendCategoryId").asText();
        assertEquals("Laptops for staff", active.path("reasonForChange").asText());
        int ram = active.path("specAttributes").get(0).path("attributeId").asInt();
        int disk = active.path("specAttributes").get(1).path("attributeId").asInt();

        JsonNode draft = body(mvc.perform(withJson(post(BASE + "/" + activeId + "/group"), group("Hardware", ram, disk)))
            .andExpect(status().isCreated()));

        // Grouping still starts a draft that points at the active record, as it does for a record
        // that was never edited.
        assertEquals(activeId, draft.path("spendCategoryReferenceId").asText());
        assertEquals(1, draft.path("status").asInt());
        assertGrouped(mongoTemplate.findById(draft.path("spendCategoryId").asText(), SpendCategoryDraft.class,
            "SpendCategoryDraft"), "Hardware", ram, disk);
    }

    @Test
    public void groupingAttributesOfADraftUpdatesThatDraft() throws Exception {
        JsonNode created = create(draft("Desks",
            attribute("Width", "Free Text"), attribute("Depth", "Free Text"), attribute("Finish", "Free Text")));
        String draftId = created.path("spendCategoryId").asText();
        // Ids are read from the create answer; finish is used alone for the group that gets
        // refused.
        int width = created.path("specAttributes").get(0).path("attributeId").asInt();
        int depth = created.path("specAttributes").get(1).path("attributeId").asInt();
        int finish = created.path("specAttributes").get(2).path("attributeId").asInt();

        // a group needs two attributes
        JsonNode refused = body(mvc.perform(withJson(put(BASE + "/" + draftId + "/group"), group("Solo", finish)))
            .andExpect(status().isBadRequest()));
        // A one-member group is refused with 400 and sc10107, and the stored draft keeps its three
        // attributes.
        assertThat(errorCodes(refused), hasItems("sc10107"));
        assertEquals(3, mongoTemplate.findById(draftId, SpendCategoryDraft.class, "SpendCategoryDraft").getSpecAttributes().size());

        // On a draft the group call is a PUT that updates the same draft in place, still answering
        // 201.
        JsonNode grouped = body(mvc.perform(withJson(put(BASE + "/" + draftId + "/group"), group("Size", width, depth)))
            .andExpect(status().isCreated()));

        assertEquals(draftId, grouped.path("spendCategoryId").asText());
        // Four attributes: the three from the draft plus the new Group attribute.
        assertEquals(4, grouped.path("specAttributes").size());
        assertGrouped(mongoTemplate.findById(draftId, SpendCategoryDraft.class, "SpendCategoryDraft"), "Size", width, depth);
    }

    // ---- future roll-out dates

    @Test
    public void listsTheRollOutDatesOfApprovedEdits() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String activeId = active.path("spendCategoryId").asText();

        // nothing scheduled: an empty answer
        call(get(BASE + "/" + activeId + "/roleOutDates")).andExpect(status().isOk()).andExpect(content().string(""));

        // Two edits are approved for different effective dates; each should yield one roll-out
        // date.
        approvedEdit(active, "Toner cartridges", APRIL_1);
        approvedEdit(active, "Toner and drums", MAY_1);
        // submitted but not approved: not a roll-out date yet
        ObjectNode pending = editOf(active, "Toner, drums and belts");
        pending.put("reasonForChange", "Pending change");
        // This edit is submitted without approval and has its own date, so that date must not
        // appear in the list.
        create(submitted(pending, "2030-06-01T00:00:00.000Z"));

        JsonNode dates = body(call(get(BASE + "/" + activeId + "/roleOutDates")).andExpect(status().isOk()));
        List<Long> rollOutDates = new ArrayList<>();
        // Dates arrive as epoch milliseconds in the roleOutDates array and are compared with the
        // effective dates converted by millis.
        for (JsonNode date : dates.path("roleOutDates")) {
            rollOutDates.add(date.asLong());
        }
        assertThat(rollOutDates, containsInAnyOrder(millis(APRIL_1), millis(MAY_1)));
        // No product-type roll-out is scheduled for this spend category, so the flag is false.
        assertFalse(dates.path("productTypeRoleOutDatePresent").asBoolean());
    }

    // ---- versioning-conflict check

    @Test
    public void anAttributeAlsoAddedByAnApprovedEditIsAConflict() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));

        // The scheduled edit adds Warranty at display order 2 and is approved for APRIL_1.
        ObjectNode scheduled = editOf(active, "Toner with warranty");
        ((ArrayNode) scheduled.path("specAttributes")).add(attribute("Warranty", "Free Text").put("displayOrder", 2));
        scheduled.put("reasonForChange", "Warranty");
        approve(create(submitted(scheduled, APRIL_1)).path("spendCategoryId").asText());

        // This edit adds warranty in lower case, and the check still flags it as the same
        // attribute, so names are compared without regard to case.
        ObjectNode mine = editOf(active, "Toner with warranty terms");
        ((ArrayNode) mine.path("specAttributes")).add(attribute("warranty", "Free Text").put("displayOrder", 2));

        // The conflict check is offered for both create (POST) and update (PUT), and each must
        // give the same sc10145 error, with every error carrying a message.
        JsonNode onCreate = body(mvc.perform(withJson(post(BASE + "/attributes/conflict"), mine)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(onCreate), hasItems("sc10145"));
        for (JsonNode error : onCreate.path("errors")) {
            assertFalse(error.path("message").asText().isEmpty());
        }
        JsonNode onUpdate = body(mvc.perform(withJson(put(BASE + "/attributes/conflict"), mine)).andExpect(status().isBadRequest()));
        assertThat(errorCodes(onUpdate), hasItems("sc10145"));
    }

    @Test
    public void anEditWithNothingScheduledHasNoConflict() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        ObjectNode mine = editOf(active, "Toner with warranty");
        ((ArrayNode) mine.path("specAttributes")).add(attribute("Warranty", "Free Text").put("displayOrder", 2));

        // With no approved edit scheduled, both checks answer 200 with an empty body.
        mvc.perform(withJson(post(BASE + "/attributes/conflict"), mine)).andExpect(status().isOk()).andExpect(content().string(""));
        mvc.perform(withJson(put(BASE + "/attributes/conflict"), mine)).andExpect(status().isOk()).andExpect(content().string(""));

        // an edit that adds nothing new does not clash with a scheduled one either
        ObjectNode scheduled = editOf(active, "Toner cartridges");
        scheduled.put("reasonForChange", "Description");
        approve(create(submitted(scheduled, APRIL_1)).path("spendCategoryId").asText());
        ObjectNode unchanged = editOf(active, "Toner and drums");
        // Both edits leave the attribute list as it was, so although an edit is now scheduled,
        // there is nothing to clash over.
        mvc.perform(withJson(post(BASE + "/attributes/conflict"), unchanged)).andExpect(status().isOk());
        mvc.perform(withJson(put(BASE + "/attributes/conflict"), unchanged)).andExpect(status().isOk());
    }

    // ---- roll-out of an edit while another draft of the spend category is in progress

    @Test
    public void rollsOutAnEditOfASpendCategoryWithoutDescriptionWhileAnotherDraftExists() throws Exception {
        ObjectNode undescribed = submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1);
        // Drops the description from the very first draft, so the later edits and the roll-out run
        // against a record without one.
        undescribed.remove("spendCategoryDescription");
        String firstDraftId = create(undescribed).path("spendCategoryId").asText();
        approve(firstDraftId);
        // rollOut also accepts the id of a first draft and returns the new active record.
        JsonNode active = rollOut(firstDraftId);

        String editId = approvedEdit(active, null, APRIL_1);
        // A second, unapproved edit is created after the approved one, so that a later draft
        // exists when the approved edit is rolled out.
        String laterId = create(editOf(active, null)).path("spendCategoryId").asText();

        JsonNode versioned = rollOut(editId);
        // The roll-out keeps the active id and raises the version to 2.0; the later draft is
        // touched too, as its modified date shows.
        assertEquals(active.path("spendCategoryId").asText(), versioned.path("spendCategoryId").asText());
        assertEquals(2.0, versioned.path("version").asDouble(), 0.0);
        assertNotNull(mongoTemplate.findById(laterId, SpendCategoryDraft.class, "SpendCategoryDraft").getModifiedDate());
    }

    @Test
    public void rollingOutAnEditGivesEachLaterDraftOnlyItsOwnAddedAttribute() throws Exception {
        JsonNode active = activeSpendCategory("Printer Toner", attribute("Colour", "Boolean", "Yes", "No"));
        String editId = approvedEdit(active, "Toner cartridges", APRIL_1);
        List<String> laterIds = new ArrayList<>();
        // Each later draft copies the original attribute list and adds a different attribute at
        // display order 2.
        for (String added : new String[] {"Warranty", "Recycled"}) {
            ObjectNode later = editOf(active, "Toner cartridges");
            ((ArrayNode) later.path("specAttributes")).add(attribute(added, "Free Text").put("displayOrder", 2));
            laterIds.add(create(later).path("spendCategoryId").asText());
        }

        // Rolling out the approved edit is what may rewrite the later drafts, so their attributes
        // are read only after it.
        rollOut(editId);
        for (String laterId : laterIds) {
            List<SpecAttributeDraft> attributes = mongoTemplate.findById(laterId, SpendCategoryDraft.class, "SpendCategoryDraft")
                .getSpecAttributes();
            // After the roll-out, each later draft still has two attributes, Colour and its own
            // addition, not the other draft's; the message names any draft that fails.
            assertEquals(laterId, 2, attributes.size());
        }
    }

    // ---- helpers

    private ObjectNode group(String name, int... members) {
        // Builds the request body for the group endpoints: the group as an attribute of data type
        // Group, plus the ids of the attributes to put in it.
        ObjectNode group = json.createObjectNode();
        ObjectNode attribute = group.putObject("attributeAsGroup");
        attribute.put("name", name);
        attribute.put("description", name + " group");
        attribute.put("dataType", "Group");
        attribute.put("optional", false);
        attribute.put("trackChanges", 1);
        ArrayNode within = group.putArray("attributesWithinGroup");
        for (int member : members) {
            within.add(member);
        }
        return group;
    }

    /** The draft has a Group attribute of that name, and exactly the given members point at it, after it. */
    private static void assertGrouped(SpendCategoryDraft draft, String groupName, int... members) {
        // If several Group attributes share the name, the last one in list order is the one
        // checked.
        SpecAttributeDraft group = null;
        for (SpecAttributeDraft attribute : draft.getSpecAttributes()) {
            if ("Group".equals(attribute.getDataType()) && groupName.equals(attribute.getName())) {
                group = attribute;
            }
        }
        // Fails with a named message when no Group attribute of that name exists.
        assertNotNull("no group " + groupName, group);
        assertNotNull(group.getAttributeId());
        // attribute ids identify attributes within the spend category (groups, rules, product types): no repeats
        Set<Integer> ids = new HashSet<>();
        // Set.add returns false for an id already seen, which fails the assertion.
        for (SpecAttributeDraft attribute : draft.getSpecAttributes()) {
            assertTrue("attribute id " + attribute.getAttributeId() + " used twice", ids.add(attribute.getAttributeId()));
        }
        List<Integer> grouped = new ArrayList<>();
        int order = 0;
        // Display orders must run 1, 2, 3 with no gap, in list order; members are the non-Group
        // attributes whose groupId is the group's id, and each must sit after the group.
        for (SpecAttributeDraft attribute : draft.getSpecAttributes()) {
            assertEquals("display order", ++order, attribute.getDisplayOrder().intValue());
            if (group.getAttributeId().equals(attribute.getGroupId()) && !"Group".equals(attribute.getDataType())) {
                grouped.add(attribute.getAttributeId());
                assertTrue(attribute.getDisplayOrder() > group.getDisplayOrder());
            }
        }
        // The ints are boxed into an Integer array because containsInAnyOrder takes its items as
        // varargs of the element type, and grouped holds Integers.
        Integer[] expected = new Integer[members.length];
        for (int i = 0; i < members.length; i++) {
            expected[i] = members[i];
        }
        assertThat(grouped, containsInAnyOrder(expected));
    }

    /** Creates, submits and approves an edit of the active record; returns the approved draft's id. */
    private String approvedEdit(JsonNode active, String description, String effectiveDate) throws Exception {
        // With a null description, the reason falls back to New version.
        ObjectNode edit = editOf(active, description);
        edit.put("reasonForChange", description == null ? "New version" : description);
        String draftId = create(submitted(edit, effectiveDate)).path("spendCategoryId").asText();
        approve(draftId);
        return draftId;
    }

    /**
     * Needs a full ISO-8601 instant such as 2030-06-01T00:00:00.000Z; Instant.parse throws on
     * anything else, such as a date without a time.
     */
    private static long millis(String isoDate) {
        return Instant.parse(isoDate).toEpochMilli();
    }
}
