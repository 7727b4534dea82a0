/*
 * Drives the roll-out batch end to end through MockMvc. Drafts are posted, then approved by
 * calling the approval-status endpoint as the workflow would. The batch endpoints then list the
 * approved drafts due on a given effective date, separately for new records, updates and
 * inactivations. Each listed draft is sent back by PUT to be rolled out. The checks cover which
 * drafts each listing returns, the locale header rules, and the status, version and dates of the
 * records that roll-out produces.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;

/** The roll-out batch: fetching due approved drafts and rolling one out. */
public class SpendCategoryBatchTest extends ServiceTestSupport {

    /**
     * The three days follow one another, so drafts due on DAY2 or DAY3 must not show up in a DAY1
     * listing.
     */
    private static final String BATCH = "/spendcategories/batch";
    private static final String DAY1 = "2030-01-10";
    private static final String DAY2 = "2030-01-11";
    private static final String DAY3 = "2030-01-12";

    @Test
    public void fetchesOnlyApprovedDraftsDueOnTheDay() throws Exception {
        // Of the three drafts only this one is both approved and due on DAY1; the lamps stay
        // submitted but unapproved, and the cabinets are approved but due on DAY2.
        String approved = approve(submit(draft(null, "Office Chairs", "Chairs", true, DAY1)));
        submit(draft(null, "Desk Lamps", "Lamps", true, DAY1));
        approve(submit(draft(null, "Filing Cabinets", "Cabinets", true, DAY2)));

        fetch("/forActiveDraftRecords?effectiveDate=" + DAY1)
            .andExpect(jsonPath("$[*].spendCategoryId", contains(approved)));
        // The plain batch path with active=true must give the same single id as the
        // forActiveDraftRecords path.
        fetch("?effectiveDate=" + DAY1 + "&active=true")
            .andExpect(jsonPath("$[*].spendCategoryId", contains(approved)));
        // None of the drafts carries a reference id, so the update and inactivation listings are
        // empty.
        fetch("/forUpdateDraftRecords?effectiveDate=" + DAY1).andExpect(jsonPath("$", hasSize(0)));
        fetch("/forInActiveDraftRecords?effectiveDate=" + DAY1).andExpect(jsonPath("$", hasSize(0)));
        // A readable but different locale is accepted with 200, yet the listing is empty.
        mvc.perform(get(BATCH + "/forActiveDraftRecords").param("effectiveDate", DAY1).header(LOCALE, "en_GB"))
            .andExpect(status().isOk()).andExpect(jsonPath("$", hasSize(0)));

        // Without the locale header the answer is a 500 with the locale message rather than a 400.
        mvc.perform(get(BATCH + "/forActiveDraftRecords").param("effectiveDate", DAY1))
            .andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.message").value("Invalid Locale in request header"));
        // A request missing the effectiveDate parameter also answers 500.
        mvc.perform(get(BATCH + "/forActiveDraftRecords").header(LOCALE, EN_US))
            .andExpect(status().isInternalServerError());
    }

    @Test
    public void rollsOutANewRecordThenANewVersionThenAnInactivation() throws Exception {
        approve(submit(draft(null, "Office Chairs", "Chairs", true, DAY1)));
        // The version is compared as 1.0, the decimal form the roll-out answer reports; the
        // listing below shows status 4 as "Active".
        String activeId = JsonPath.read(rollOut("/forActiveDraftRecords?effectiveDate=" + DAY1)
            .andExpect(jsonPath("$.status").value(4))
            .andExpect(jsonPath("$.version").value(1.0))
            .andReturn().getResponse().getContentAsString(), "$.spendCategoryId");
        mvc.perform(get("/V1/spendcategories").header(LOCALE, EN_US))
            .andExpect(jsonPath("$[*].spendCategoryId", contains(activeId)))
            .andExpect(jsonPath("$[0].statusDescription").value("Active"));

        // Two edits of the same record are approved before either is rolled out; the DAY2 one
        // changes the description, the DAY3 one sets active to false, which is what puts it in the
        // inactivation listing.
        approve(submit(draft(activeId, "Office Chairs", "Ergonomic chairs", true, DAY2)));
        approve(submit(draft(activeId, "Office Chairs", "Ergonomic chairs", false, DAY3)));
        // Rolling out the update keeps the record's id, raises the version from 1.0 to 2.0 and
        // starts it at DAY2 midnight UTC in epoch milliseconds.
        rollOut("/forUpdateDraftRecords?effectiveDate=" + DAY2)
            .andExpect(jsonPath("$.spendCategoryId").value(activeId))
            .andExpect(jsonPath("$.spendCategoryDescription").value("Ergonomic chairs"))
            .andExpect(jsonPath("$.version").value(2.0))
            .andExpect(jsonPath("$.effectiveStartDate").value(millis(DAY2)));

        // The inactivation sets status 5 and ends the record at DAY3, again as epoch milliseconds.
        rollOut("/forInActiveDraftRecords?effectiveDate=" + DAY3)
            .andExpect(jsonPath("$.spendCategoryId").value(activeId))
            .andExpect(jsonPath("$.status").value(5))
            .andExpect(jsonPath("$.effectiveEndDate").value(millis(DAY3)));

        // A body with a property the batch does not know answers 500, not 400.
        mvc.perform(put(BATCH).header(LOCALE, EN_US).contentType(MediaType.APPLICATION_JSON).content("{\"unknown\":1}"))
            .andExpect(status().isInternalServerError());
    }

    /**
     * Builds a draft body with status 2, so posting it also submits it. A reference id turns it
     * into an edit of that record and adds the reason for change an edit needs. Every draft
     * carries one Free Text attribute.
     */
    private static String draft(String referenceId, String name, String description, boolean active, String day) {
        String reference = referenceId == null ? "" : "\"spendCategoryReferenceId\":\"" + referenceId + "\",\"reasonForChange\":\"r\",";
        return "{" + reference + "\"spendCategoryName\":\"" + name + "\",\"spendCategoryDescription\":\"" + description
            + "\",\"ebsRefName\":\"REF\",\"type\":\"Goods\",\"status\":2,\"active\":" + active + ",\"effectiveDate\":\"" + day
            + "\",\"createdBy\":\"alice\",\"specAttributes\":[{\"attributeId\":1,\"name\":\"Colour\",\"description\":\"c\","
            + "\"dataType\":\"Free Text\",\"displayOrder\":1}]}";
    }

    private String submit(String body) throws Exception {
        MvcResult result = mvc.perform(post("/V1/spendcategories").header(LOCALE, EN_US)
            .contentType(MediaType.APPLICATION_JSON).content(body)).andExpect(status().isOk()).andReturn();
        // The id is read from the answer, so each draft gets the server-assigned id rather than
        // one chosen here.
        return JsonPath.read(result.getResponse().getContentAsString(), "$.spendCategoryId");
    }

    /**
     * Calls the approval-status endpoint with approvalStatus "3", the way the workflow's callback
     * does; the id is returned so calls can be nested as approve(submit(...)).
     */
    private String approve(String id) throws Exception {
        mvc.perform(put("/V1/spendcategories/" + id + "/approvalStatus").header(LOCALE, EN_US)
            .contentType(MediaType.APPLICATION_JSON).content("{\"approvalStatus\":\"3\"}")).andExpect(status().isOk());
        return id;
    }

    /**
     * The query is appended straight to BATCH, so it may start with "/path?..." or with "?..." for
     * the plain batch path.
     */
    private ResultActions fetch(String query) throws Exception {
        return mvc.perform(get(BATCH + query).header(LOCALE, EN_US)).andExpect(status().isOk());
    }

    /** Fetches the one due draft the way the batch caller does and sends it back to be rolled out. */
    private ResultActions rollOut(String query) throws Exception {
        // Exactly one due draft is required; a listing of zero or two fails here rather than
        // rolling out the wrong one.
        String due = fetch(query).andExpect(jsonPath("$", hasSize(1))).andReturn().getResponse().getContentAsString();
        // The first element is serialised again unchanged, so the PUT carries exactly what the
        // listing returned.
        String draft = new ObjectMapper().writeValueAsString(JsonPath.read(due, "$[0]"));
        return mvc.perform(put(BATCH).header(LOCALE, EN_US).contentType(MediaType.APPLICATION_JSON).content(draft))
            .andExpect(status().isOk());
    }

    /**
     * Midnight UTC of the day in epoch milliseconds. For example, 2030-01-10 is 21924 days after
     * 1970-01-01, so 21924 × 86400000 = 1894233600000.
     */
    private static long millis(String day) {
        return java.time.LocalDate.parse(day).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
    }
}
