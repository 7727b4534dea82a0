/*
 * Exercises the product-type endpoints under BASE end to end through MockMvc, starting each
 * scenario from an active spend category built through the spend-category create, approval and
 * batch endpoints. Product types are created as status 1 or 2, an approvalStatus call sets 3, and
 * a batch roll-out for their effective date turns them into ProductType records with status 4, or
 * 5 when inactivated. Tests then inspect Mongo, the approval requests recorded by WORKFLOW and the
 * EBS pushes. The productType and edit builders write bodies by hand, create and approve act on
 * draft ids, and rollOut replays the batch GET-then-PUT cycle for one date.
 */
package com.mireren.cel.spendcategory;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.data.mongodb.core.query.Criteria.where;
import static org.springframework.data.mongodb.core.query.Query.query;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;
import com.mireren.cel.service.agents.spendcategory.SpendCategoryAgent;
import com.mireren.cel.service.agents.spendcategory.model.Product;
import com.mireren.cel.service.agents.spendcategory.model.ProductRequest;
import com.mireren.cel.spendcategory.entity.ProductType;
import com.mireren.cel.spendcategory.entity.ProductTypeDraft;
import com.mireren.cel.spendcategory.entity.ProductTypeEbsRequest;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/** The product-type jobs (create, edit, view, list, discard, export, roll-out, EBS sync) through the joined application. */
public class ProductTypeJobsTest extends ServiceTestSupport {

    /**
     * Root of the product-type API; the spend-category calls use their own paths.
     */
    static final String BASE = "/V1/producttype";
    /**
     * Two roll-out dates: FEB activates new product types, and MAR carries the later changes
     * rolled out over them.
     */
    static final String FEB = "2027-02-01";
    static final String MAR = "2027-03-01";
    /**
     * The order matters: the spend category gets these names as display orders 1 to 3, and
     * productType maps attribute ids back to them.
     */
    static final String[] ATTRIBUTES = {"Colour", "Height", "Material"};

    /**
     * Queried directly after the EBS pushes to read the product as the EBS side stores it.
     */
    @Autowired
    SpendCategoryAgent spendCategoryAgent;

    @Test
    public void createsADraftAndSubmitsANewOneForApproval() throws Exception {
        // sc is the id returned by the spend-category roll-out, which every product-type call
        // uses.
        String sc = activeSpendCategory();
        // A status-1 draft with attributes 1 and 2 and no effective date or reference.
        String draftId = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1, 2));
        ProductTypeDraft draft = mongoTemplate.findById(draftId, ProductTypeDraft.class, "ProductTypeDraft");
        assertEquals(1, draft.getStatus());
        assertEquals(2, draft.getSpecAttributes().size());
        // The draft id is also recorded in the region document, found here by searching its text
        // form.
        assertTrue(mongoTemplate.getCollection("region").findOne().toString().contains(draftId));

        // The count is taken after the status-1 draft, so the status-2 create alone accounts for
        // the one new request.
        int sent = WORKFLOW.getApprovalRequests().size();
        String submittedId = create(sc, productType(sc, "Stool", 2, FEB, null, true, 3));
        assertEquals(sent + 1, WORKFLOW.getApprovalRequests().size());
        String request = lastApprovalRequest();
        // The request's text form must carry the draft id, the createPT scenario, and the name
        // with its spend category in parentheses.
        assertTrue(request.contains(submittedId) && request.contains("createPT") && request.contains("Stool (Office Chairs)"));
    }

    @Test
    public void editsADraftAndThenSubmitsIt() throws Exception {
        String sc = activeSpendCategory();
        String id = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // The first edit keeps status 1 and adds attribute 2. The second moves the draft to status
        // 2 with effective date FEB, which submits it.
        request(put(BASE + "/draft/" + id), edit(id, productType(sc, "Task Chair", 1, null, null, true, 1, 2)))
            .andExpect(status().isOk());
        assertEquals(2, mongoTemplate.findById(id, ProductTypeDraft.class, "ProductTypeDraft").getSpecAttributes().size());

        int sent = WORKFLOW.getApprovalRequests().size();
        request(put(BASE + "/draft/" + id), edit(id, productType(sc, "Task Chair", 2, FEB, null, true, 2)))
            .andExpect(status().isOk());
        ProductTypeDraft draft = mongoTemplate.findById(id, ProductTypeDraft.class, "ProductTypeDraft");
        assertEquals(2, draft.getStatus());
        // edit() sets carol as modifiedBy, so the stored draft records the last editor.
        assertEquals("carol", draft.getModifiedBy());
        assertEquals(sent + 1, WORKFLOW.getApprovalRequests().size());
        assertTrue(lastApprovalRequest().contains(id));
    }

    @Test
    public void editsTheDescriptionOfAnActiveProductTypeAndQueuesAnEbsRequest() throws Exception {
        String sc = activeSpendCategory();
        String id = activeProductType(sc, "Stool", 3);
        // Counts every EBS request document so that the single request added by the edit can be
        // isolated.
        long queued = mongoTemplate.count(query(where("_id").exists(true)), ProductTypeEbsRequest.class);
        // PUT on the record id rather than /draft edits the active ProductType in place. The body
        // keeps status 4 and changes only the description.
        request(put(BASE + "/" + id), "{\"id\":\"" + id + "\",\"name\":\"Stool\",\"description\":\"Tall stool\","
            + "\"spendCategoryId\":\"" + sc + "\",\"status\":4}").andExpect(status().isOk());
        assertEquals("Tall stool", mongoTemplate.findById(id, ProductType.class, "ProductType").getDescription());
        assertEquals(queued + 1, mongoTemplate.count(query(where("_id").exists(true)), ProductTypeEbsRequest.class));
        // Exactly one queued request carries the new description, and the approval request for it
        // uses the editPTDesc scenario.
        assertEquals(1, mongoTemplate.count(query(where("productDescription").is("Tall stool")), ProductTypeEbsRequest.class));
        assertTrue(lastApprovalRequest().contains("editPTDesc"));
    }

    @Test
    public void viewsOneProductTypeWithItsSpendCategoryName() throws Exception {
        String sc = activeSpendCategory();
        String id = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1, 2));
        // The create body held only the spend category id, so spendCategoryName comes from the
        // spend category record.
        request(get(BASE + "/" + id), null).andExpect(status().isOk())
            .andExpect(jsonPath("$.name").value("Task Chair"))
            .andExpect(jsonPath("$.spendCategoryName").value("Office Chairs"))
            .andExpect(jsonPath("$.specAttributes", hasSize(2)));
    }

    @Test
    public void listsTheProductTypesOfASpendCategory() throws Exception {
        String sc = activeSpendCategory();
        String active = activeProductType(sc, "Stool", 3);
        create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // A status-2 change referencing the active Stool makes the Stool row read Active(Awaiting
        // Approval). The list still has two rows, so the pending change adds no row of its own.
        create(sc, productType(sc, "Stool", 2, MAR, active, false, 3));
        request(get(BASE + "/?spendCategoryId=" + sc), null).andExpect(status().isOk())
            .andExpect(jsonPath("$", hasSize(2)))
            .andExpect(jsonPath("$[0].id").value(active))
            .andExpect(jsonPath("$[0].statusDescription").value("Active(Awaiting Approval)"))
            .andExpect(jsonPath("$[1].statusDescription").value("Draft"));
    }

    @Test
    public void discardsADraft() throws Exception {
        String sc = activeSpendCategory();
        String id = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // Deleting removes both the draft and its id from the region document.
        request(delete(BASE + "/" + id), null).andExpect(status().isOk());
        assertNull(mongoTemplate.findById(id, ProductTypeDraft.class, "ProductTypeDraft"));
        assertTrue(!mongoTemplate.getCollection("region").findOne().toString().contains(id));
    }

    @Test
    public void exportsTheListAndOneProductTypeAsExcelAndCsv() throws Exception {
        String sc = activeSpendCategory();
        // Stool gets attributes 3 then 1, which the one-record export numbers as 1. Material and
        // 2. Colour. The numbering follows the order sent, not the attribute id.
        String id = activeProductType(sc, "Stool", 3, 1);
        create(sc, productType(sc, "Task Chair", 1, null, null, true, 2));

        // The file name joins the export prefix with the spend category name, space included.
        MvcResult list = request(get(BASE + "/download/excel?spendCategoryId=" + sc), null).andExpect(status().isOk())
            .andExpect(header().string("Content-disposition", "attachment; filename=Export_ProductTypeList_Office Chairs.xlsx"))
            .andReturn();
        // The cells helper flattens the sheet to pipe-separated text, so each contains check needs
        // the values in adjacent non-blank cells.
        String cells = cells(list.getResponse().getContentAsByteArray(), "Export_ProductTypeList");
        assertTrue(cells, cells.contains("|Office Chairs|") && cells.contains("|Stool|Description of Stool|Active|")
            && cells.contains("|Task Chair|Description of Task Chair|Draft|"));
        // List rows are numbered from 1 in list order: the active Stool first, then the Task Chair
        // draft.
        request(get(BASE + "/download/csv?spendCategoryId=" + sc), null).andExpect(status().isOk())
            .andExpect(content().string(containsString("1,Stool,Description of Stool,Active\n")))
            .andExpect(content().string(containsString("2,Task Chair,Description of Task Chair,Draft")));

        MvcResult one = request(get(BASE + "/download/" + id + "/excel"), null).andExpect(status().isOk())
            .andExpect(header().string("Content-disposition", "attachment; filename=Export_Stool_Office Chairs.xlsx"))
            .andReturn();
        cells = cells(one.getResponse().getContentAsByteArray(), "Export_ProductType");
        assertTrue(cells, cells.contains("|Stool|Description of Stool|Active|Office Chairs|US|1. Material(Free Text)|")
            && cells.contains("|2. Colour(Free Text)|"));
        request(get(BASE + "/download/" + id + "/csv"), null).andExpect(status().isOk())
            .andExpect(content().string(containsString("Stool,Description of Stool,Active,Office Chairs,US,1. Material(Free Text)")));
    }

    @Test
    public void csvExportsQuoteADescriptionWithAComma() throws Exception {
        String sc = activeSpendCategory();
        String id = activeProductType(sc, "Stool", 3);
        // The description is changed directly in Mongo to give it a comma without going through
        // the edit endpoint.
        mongoTemplate.updateFirst(query(where("_id").is(id)), Update.update("description", "Tall, padded"), ProductType.class);
        request(get(BASE + "/download/csv?spendCategoryId=" + sc), null).andExpect(status().isOk())
            .andExpect(content().string(containsString("1,Stool,\"Tall, padded\",Active")));
        request(get(BASE + "/download/" + id + "/csv"), null).andExpect(status().isOk())
            .andExpect(content().string(containsString("Stool,\"Tall, padded\",Active,Office Chairs,US")));
    }

    @Test
    public void listsTheFutureRollOutDatesOfAProductTypeAndOfItsSpendCategory() throws Exception {
        String sc = activeSpendCategory();
        String stool = activeProductType(sc, "Stool", 3);
        String chair = activeProductType(sc, "Task Chair", 1);
        // Stool gets an approved MAR change and Task Chair a later one. The Stool path then
        // reports one future date, and the spend-category path reports both.
        approve(create(sc, productType(sc, "Stool", 2, MAR, stool, true, 3, 2)));
        approve(create(sc, productType(sc, "Task Chair", 2, "2027-04-01", chair, false, 1)));
        request(get(BASE + "/" + stool + "/roleOutDates"), null).andExpect(status().isOk())
            .andExpect(jsonPath("$.roleOutDates", hasSize(1)));
        request(get("/V1/spendcategories/" + sc + "/roleOutDates"), null).andExpect(status().isOk())
            .andExpect(jsonPath("$.roleOutDates", hasSize(2)))
            .andExpect(jsonPath("$.productTypeRoleOutDatePresent").value(true));
    }

    @Test
    public void theWorkflowSetsTheStatusOfADraft() throws Exception {
        String sc = activeSpendCategory();
        String id = create(sc, productType(sc, "Stool", 2, FEB, null, true, 3));
        // The approvalStatus endpoint answers with the draft id as plain text and stores the
        // status as a number.
        request(put(BASE + "/" + id + "/approvalStatus"), "{\"approvalStatus\":\"3\"}")
            .andExpect(status().isOk()).andExpect(content().string(id));
        assertEquals(3, mongoTemplate.findById(id, ProductTypeDraft.class, "ProductTypeDraft").getStatus());
    }

    @Test
    public void listsActiveProductTypesByIds() throws Exception {
        String sc = activeSpendCategory();
        String stool = activeProductType(sc, "Stool", 3);
        String draft = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // Only the active Stool comes back, at version 1.0 after its first roll-out. The draft id
        // in the same list is ignored, and a list of draft ids only answers 204.
        request(post(BASE + "/list"), "[\"" + stool + "\",\"" + draft + "\"]").andExpect(status().isOk())
            .andExpect(jsonPath("$", hasSize(1)))
            .andExpect(jsonPath("$[0].id").value(stool))
            .andExpect(jsonPath("$[0].version").value(1.0));
        request(post(BASE + "/list"), "[\"" + draft + "\"]").andExpect(status().isNoContent());
    }

    @Test
    public void rollsOutNewEditedAndInactivatedProductTypes() throws Exception {
        String sc = activeSpendCategory();
        String stool = activeProductType(sc, "Stool", 3);
        String chair = activeProductType(sc, "Task Chair", 1);
        // No drafts remain after the two activations, so the counts below concern only the three
        // new ones.
        assertEquals(0, mongoTemplate.count(query(where("_id").exists(true)), ProductTypeDraft.class));
        String newId = create(sc, productType(sc, "Sofa", 2, MAR, null, true, 2));
        // Bar Stool references Stool with attributes 3 and 1. The Task Chair change references
        // chair with active false, which rolls out as an inactivation.
        String editId = create(sc, productType(sc, "Bar Stool", 2, MAR, stool, true, 3, 1));
        String inactivateId = create(sc, productType(sc, "Task Chair", 2, MAR, chair, false, 1));
        for (String id : new String[] {newId, editId, inactivateId}) {
            approve(id);
        }
        // The plain batch GET with active=true lists two of the three approved MAR drafts,
        // matching the two sent with active true.
        request(get(BASE + "/batch?effectiveDate=" + MAR + "&active=true"), null).andExpect(jsonPath("$", hasSize(2)));
        // Each batch path picks out one kind of draft, so each rolls out exactly one here.
        assertEquals(1, rollOut("forActiveDraftRecords", MAR));
        assertEquals(1, rollOut("forUpdateDraftRecords", MAR));
        assertEquals(1, rollOut("forInActiveDraftRecords", MAR));

        // The edit keeps the original id, bumps the version to 2.0, and takes the new name and
        // both attributes. The previous Stool record stays under the same id in
        // ProductTypeHistory.
        ProductType edited = mongoTemplate.findById(stool, ProductType.class, "ProductType");
        assertEquals("Bar Stool", edited.getName());
        assertEquals(2.0, edited.getVersion(), 0);
        assertEquals(2, edited.getSpecAttributes().size());
        assertEquals("Stool", mongoTemplate.findById(stool, ProductType.class, "ProductTypeHistory").getName());
        // The inactivated Task Chair stays in ProductType with status 5, while the new Sofa is
        // active with status 4.
        assertEquals(5, mongoTemplate.findById(chair, ProductType.class, "ProductType").getStatus());
        assertEquals(1, mongoTemplate.count(query(where("name").is("Sofa").and("status").is(4)), ProductType.class, "ProductType"));
        assertEquals(0, mongoTemplate.count(query(where("_id").exists(true)), ProductTypeDraft.class));
        // Five unprocessed EBS requests, matching one for each of the five roll-outs in this test.
        assertEquals(5, mongoTemplate.count(query(where("batchProcessedStatus").is("N")), ProductTypeEbsRequest.class));
        // a region that never had a product-type draft finds nothing to roll out
        for (String path : new String[] {"forActiveDraftRecords", "forUpdateDraftRecords", "forInActiveDraftRecords"}) {
            // mvc is called directly so the en_GB locale replaces the EN_US that request() would
            // add.
            mvc.perform(get(BASE + "/batch/" + path + "?effectiveDate=" + MAR).header(LOCALE, "en_GB"))
                .andExpect(status().isOk()).andExpect(content().json("[]"));
        }
    }

    @Test
    public void pushesPendingRequestsToEbsAndRecordsTheOutcome() throws Exception {
        String sc = activeSpendCategory();
        String chair = activeProductType(sc, "Task Chair", 1);
        approve(create(sc, productType(sc, "Task Chair", 2, MAR, chair, false, 1)));
        rollOut("forInActiveDraftRecords", MAR);

        // One activation and one inactivation leave two pending requests.
        List<Map<String, Object>> pending = pendingEbsRequests();
        assertEquals(2, pending.size());
        // A second fetch finds none, so a fetch takes requests out of the pending set. The list
        // kept from the first fetch is what gets pushed.
        assertEquals(0, pendingEbsRequests().size());
        EBS.expireTokens();
        for (Map<String, Object> request : pending) {
            // Each request map goes back as JSON exactly as it was fetched.
            request(put(BASE + "/batch/productTypeEbsRequest"), new ObjectMapper().writeValueAsString(request))
                .andExpect(status().isOk());
        }
        assertEquals(2, mongoTemplate.count(query(where("ebsUpdatedStatus").is("Success")), ProductTypeEbsRequest.class));
        // Looks up the product under the spend category's ebsRefName CHAIRS. Its disable date is
        // the MAR roll-out date in day-month-year form.
        ProductRequest view = new ProductRequest();
        view.setSpendCategoryName("CHAIRS");
        view.setProductName("Task Chair");
        List<Product> products = spendCategoryAgent.getProduct(view).getProductList();
        assertEquals(1, products.size());
        assertEquals("01-Mar-2027", products.get(0).getDisableDate());

        // Re-sending an already pushed request with a blank spendCategoryEbsReferenceName answers
        // 500 with sc10146, and the stored request is then marked Failure.
        Map<String, Object> refused = pending.get(0);
        refused.put("spendCategoryEbsReferenceName", "");
        request(put(BASE + "/batch/productTypeEbsRequest"), new ObjectMapper().writeValueAsString(refused))
            .andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.applicationErrorCode").value("sc10146"));
        assertEquals("Failure", mongoTemplate.findById(refused.get("id"), ProductTypeEbsRequest.class).getEbsUpdatedStatus());
    }

    // ------------------------------------------------------------------ rules, branches and error answers

    @Test
    public void rejectsInvalidNewDraftsWithTheirCodes() throws Exception {
        String sc = activeSpendCategory();
        // This Task Chair draft is what the lower-case task chair below collides with.
        create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // Each call changes one thing in an otherwise valid body. Attribute id 9 gives sc1092, and
        // no attributes gives sc1042.
        expectErrors(sc, productType(sc, "Sofa", 1, null, null, true, 1, 9), "sc1092");
        expectErrors(sc, productType(sc, "Sofa", 1, null, null, true), "sc1042");
        // A name differing only in case from an existing draft gives sc1006, and an empty name
        // gives sc1001.
        expectErrors(sc, productType(sc, "task chair", 1, null, null, true, 1), "sc1006");
        expectErrors(sc, productType(sc, "", 1, null, null, true, 1), "sc1001");
        // Status 2 without an effective date gives sc1055, status 1 with one gives sc10105, and
        // status 4 gives sc1050.
        expectErrors(sc, productType(sc, "Sofa", 2, null, null, true, 1), "sc1055");
        expectErrors(sc, productType(sc, "Sofa", 1, FEB, null, true, 1), "sc10105");
        expectErrors(sc, productType(sc, "Sofa", 4, null, null, true, 1), "sc1050");
        // replace turns spendCategoryVersion 1.0 into 2.0, its only occurrence in the body, which
        // gives sc1087.
        expectErrors(sc, productType(sc, "Sofa", 1, null, null, true, 1).replace("1.0", "2.0"), "sc1087");
        // Swapping createdBy for an id and modifiedBy makes a create look like an edit. All four
        // codes must come back, in any order and with no others.
        expectErrors(sc, productType(sc, "Sofa", 1, null, null, true, 1).replace("\"createdBy\":\"bob\"",
            "\"id\":\"PR1\",\"modifiedBy\":\"carol\""), "sc1085", "sc1054", "sc1094", "sc10106");
    }

    @Test
    public void rejectsInvalidEditsAndASecondChangeForTheSameRollOutDate() throws Exception {
        String sc = activeSpendCategory();
        String stool = activeProductType(sc, "Stool", 3);
        String id = create(sc, productType(sc, "Task Chair", 1, null, null, true, 1));
        // Removing modifiedBy from an edit gives sc1070, and editing an unknown id gives sc10106.
        expectErrors(put(BASE + "/draft/" + id), edit(id, productType(sc, "Task Chair", 1, null, null, true, 1))
            .replace("\"modifiedBy\":\"carol\",", ""), "sc1070");
        expectErrors(put(BASE + "/draft/PR999"), edit("PR999", productType(sc, "Sofa", 1, null, null, true, 1)), "sc10106");
        // A change to an active record without reasonForChange gives sc1095.
        expectErrors(sc, productType(sc, "Stool", 2, MAR, stool, true, 3).replace(",\"reasonForChange\":\"change\"", ""), "sc1095");
        approve(create(sc, productType(sc, "Stool", 2, MAR, stool, true, 3)));
        // Once a MAR change to Stool is approved, a second change for the same record and date is
        // refused with an empty error code and a fixed message.
        request(post(BASE + "?spendCategoryId=" + sc), productType(sc, "Stool", 2, MAR, stool, false, 3))
            .andExpect(status().isBadRequest())
            .andExpect(jsonPath("$.errors[0].errorCode").value(""))
            .andExpect(jsonPath("$.errors[0].message").value("A change is already scheduled for this roll-out date."));
    }

    @Test
    public void answersMissingLocalesUnknownIdsAndMalformedInput() throws Exception {
        String sc = activeSpendCategory();
        try {
            // Without the locale header the exception escapes the controller, and MockMvc rethrows
            // it wrapped.
            mvc.perform(get(BASE + "/PR1"));
            fail();
        } catch (NestedServletException e) {
            assertEquals("Invalid Locale in request header", e.getCause().getMessage());
        }
        // With a locale, an unknown id answers 500 with sc10100. A spend category without product
        // types lists as 204, and deleting an unknown id answers 500 with the pd.type.unavailable
        // message.
        request(get(BASE + "/PR1"), null).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.applicationErrorCode").value("sc10100"));
        request(get(BASE + "/?spendCategoryId=" + sc), null).andExpect(status().isNoContent());
        request(delete(BASE + "/PR1"), null).andExpect(status().isInternalServerError())
            .andExpect(jsonPath("$.message").value("pd.type.unavailable"));
        // An unknown field in a roll-out body answers 500. So does a batch query with a date-only
        // effectiveDate, unlike the full timestamp that pendingEbsRequests sends.
        request(put(BASE + "/batch"), "{\"unknown\":1}").andExpect(status().isInternalServerError());
        request(get(BASE + "/batch/productTypeEbsRequest?effectiveDate=2099-01-01&batchProcessedStatus=N"), null)
            .andExpect(status().isInternalServerError());
    }

    /**
     * Posts a new product type for the spend category and expects 400 with exactly these error
     * codes.
     */
    void expectErrors(String sc, String productType, String... codes) throws Exception {
        expectErrors(post(BASE + "?spendCategoryId=" + sc), productType, codes);
    }

    /**
     * The cast passes the codes as the matcher's varargs. containsInAnyOrder fails on any extra or
     * missing code.
     */
    void expectErrors(MockHttpServletRequestBuilder builder, String body, String... codes) throws Exception {
        request(builder, body).andExpect(status().isBadRequest())
            .andExpect(jsonPath("$.errors[*].errorCode", containsInAnyOrder((Object[]) codes)));
    }

    // ------------------------------------------------------------------ helpers

    ResultActions request(MockHttpServletRequestBuilder builder, String body) throws Exception {
        // Every helper call carries the EN_US locale; tests that need another locale or none call
        // mvc directly.
        builder.header(LOCALE, EN_US);
        // A null body sends neither content nor a content type, as the GET and DELETE calls need.
        if (body != null) {
            builder.contentType(MediaType.APPLICATION_JSON).content(body);
        }
        return mvc.perform(builder);
    }

    /** An active spend category with the attributes 1 Colour, 2 Height and 3 Material, through create, approval and roll-out. */
    String activeSpendCategory() throws Exception {
        // Builds three Free Text attributes with displayOrder 1 to 3 in ATTRIBUTES order,
        // comma-separated.
        StringBuilder attributes = new StringBuilder();
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            attributes.append(i == 0 ? "" : ",").append("{\"name\":\"").append(ATTRIBUTES[i])
                .append("\",\"dataType\":\"Free Text\",\"displayOrder\":").append(i + 1).append('}');
        }
        // Created at status 2 with ebsRefName CHAIRS. The response body is kept because the
        // roll-out below takes it back as its input.
        String draft = body(request(post("/V1/spendcategories"), "{\"spendCategoryName\":\"Office Chairs\",\"ebsRefName\":\"CHAIRS\","
            + "\"type\":\"Goods\",\"status\":2,\"active\":true,\"effectiveDate\":\"2027-01-15T00:00:00Z\",\"createdBy\":\"alice\","
            + "\"specAttributes\":[" + attributes + "]}"));
        String draftId = JsonPath.read(draft, "$.spendCategoryId");
        // Sets approval status 3 on the spend-category draft before its roll-out.
        request(put("/V1/spendcategories/" + draftId + "/approvalStatus"), "{\"approvalStatus\":\"3\"}").andExpect(status().isOk());
        // The roll-out path has no /V1 prefix. The spendCategoryId it answers is the one the tests
        // pass on as sc.
        return JsonPath.read(body(request(put("/spendcategories/batch"), draft)), "$.spendCategoryId");
    }

    /**
     * Writes a product-type body. effectiveDate is added only when given, and
     * productTypeReferenceId with reasonForChange only for changes to an existing record.
     */
    static String productType(String sc, String name, int status, String effectiveDate, String referenceId, boolean active,
            int... attributeIds) {
        StringBuilder json = new StringBuilder("{\"name\":\"").append(name).append("\",\"description\":\"Description of ")
            .append(name).append("\",\"status\":").append(status).append(",\"active\":").append(active)
            .append(",\"spendCategoryId\":\"").append(sc).append("\",\"spendCategoryVersion\":1.0,\"createdBy\":\"bob\"");
        if (effectiveDate != null) {
            json.append(",\"effectiveDate\":\"").append(effectiveDate).append("T00:00:00Z\"");
        }
        if (referenceId != null) {
            json.append(",\"productTypeReferenceId\":\"").append(referenceId).append("\",\"reasonForChange\":\"change\"");
        }
        json.append(",\"specAttributes\":[");
        for (int i = 0; i < attributeIds.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"attributeId\":").append(attributeIds[i]).append(",\"name\":\"")
                .append(ATTRIBUTES[(attributeIds[i] - 1) % 3]).append("\",\"dataType\":\"Free Text\"}");
        }
        return json.append("]}").toString();
    }

    static String edit(String id, String productType) {
        // Dropping the body's opening brace lets id and modifiedBy go in first. A test removes
        // modifiedBy by matching this exact text, so its form must stay as it is.
        return "{\"id\":\"" + id + "\",\"modifiedBy\":\"carol\"," + productType.substring(1);
    }

    String create(String sc, String productType) throws Exception {
        // Returns the new draft id from the answer; body fails the test unless the status is 200.
        return JsonPath.read(body(request(post(BASE + "?spendCategoryId=" + sc), productType)), "$.id");
    }

    void approve(String id) throws Exception {
        // Sets status 3 through the approvalStatus endpoint, as the workflow would.
        request(put(BASE + "/" + id + "/approvalStatus"), "{\"approvalStatus\":\"3\"}").andExpect(status().isOk());
    }

    /** Fetches the drafts due on the date through one of the batch GETs and rolls each out; returns how many. */
    int rollOut(String path, String date) throws Exception {
        // Reads the drafts as raw maps so each goes back to the roll-out exactly as served.
        List<Map<String, Object>> drafts = new ObjectMapper().readValue(
            body(request(get(BASE + "/batch/" + path + "?effectiveDate=" + date), null)), List.class);
        for (Map<String, Object> draft : drafts) {
            request(put(BASE + "/batch"), new ObjectMapper().writeValueAsString(draft)).andExpect(status().isOk());
        }
        return drafts.size();
    }

    String activeProductType(String sc, String name, int... attributeIds) throws Exception {
        // Creates, approves and rolls out on FEB. It asserts that exactly one draft was due, so no
        // other approved draft may be waiting for FEB.
        approve(create(sc, productType(sc, name, 2, FEB, null, true, attributeIds)));
        assertEquals(1, rollOut("forActiveDraftRecords", FEB));
        // Finds the active record by name alone, so names must be unique within ProductType in a
        // test.
        return mongoTemplate.findOne(query(where("name").is(name)), ProductType.class, "ProductType").getId();
    }

    List<Map<String, Object>> pendingEbsRequests() throws Exception {
        // Asks for requests with batchProcessedStatus N; as the push test shows, a second call
        // then returns none.
        return new ObjectMapper().readValue(body(request(get(BASE
            + "/batch/productTypeEbsRequest?effectiveDate=2099-01-01T00:00:00Z&batchProcessedStatus=N"), null)), List.class);
    }

    static String body(ResultActions result) throws Exception {
        // Fails the test unless the answer is 200, then returns the body text.
        return result.andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    static String lastApprovalRequest() {
        List<?> requests = WORKFLOW.getApprovalRequests();
        // Tests search the text form of the latest request for ids and scenario names. get throws
        // IndexOutOfBoundsException if no request was sent.
        return requests.get(requests.size() - 1).toString();
    }

    /** Every non-blank cell of the sheet, row by row, each followed by '|'. */
    static String cells(byte[] xlsx, String sheetName) throws Exception {
        // Starting with '|' lets a search like |Office Chairs| match the very first cell too.
        StringBuilder cells = new StringBuilder("|");
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            // A wrong sheet name yields null here, and the loop below then throws.
            Sheet sheet = workbook.getSheet(sheetName);
            for (Row row : sheet) {
                for (Cell cell : row) {
                    String text = cell.toString().trim();
                    // Blank cells are skipped, so neighbouring values are joined with a single '|'
                    // between them.
                    if (!text.isEmpty()) {
                        cells.append(text).append('|');
                    }
                }
            }
        }
        return cells.toString();
    }
}
