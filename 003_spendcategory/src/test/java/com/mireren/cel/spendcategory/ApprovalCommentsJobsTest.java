/*
 * Drives the approval-comment endpoints under BASE + "/approval" through MockMvc and checks what
 * reaches the ApprovalComments Mongo collection. A POST stores a new thread keyed by domainId, a
 * PUT with a domainId parameter appends one comment, and a GET reads the thread back. A POST to
 * /approvalAction forwards an approver decision to the workflow service and appends its comment to
 * the thread. The last test points the workflow URL of the service's target bean at a failing
 * path, and restores it in a finally block so later tests see the original URL.
 */
package com.mireren.cel.spendcategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mireren.cel.spendcategory.approvalworkflow.service.ApprovalWorkflowService;
import com.mireren.cel.spendcategory.entity.ApprovalComments;
import com.mireren.cel.spendcategory.entity.CommentDetail;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.util.NestedServletException;

/** Approval comment threads (save, append, read) and the approver action. */
public class ApprovalCommentsJobsTest extends SpendCategoryTestSupport {

    /**
     * The approval endpoints sit under the spend-category BASE path inherited from
     * SpendCategoryTestSupport.
     */
    private static final String APPROVAL = BASE + "/approval";

    /**
     * Injected only so the failing-action test can reach the bean's target object and rewrite its
     * workflow URL field.
     */
    @Autowired
    private ApprovalWorkflowService approvalWorkflowService;

    @Test
    public void savesAThreadWithNewIds() throws Exception {
        // A save answers 200 with an empty body, so the assigned ids are checked by reading Mongo
        // directly rather than from the response.
        mvc.perform(withJson(post(APPROVAL), thread("US7_101226", "Please approve the new spend category")))
            .andExpect(status().isOk()).andExpect(content().string(""));

        ApprovalComments stored = stored("US7_101226");
        assertNotNull(stored);
        // The pattern needs AC plus at least seven digits, because \d+ takes one or more and \d{6}
        // six more. For example AC1234567 matches and AC123456 does not. The id doubles as the
        // failure message.
        assertTrue(stored.getId(), stored.getId().matches("AC\\d+\\d{6}"));
        assertEquals(1, stored.getComments().size());
        CommentDetail first = stored.getComments().get(0);
        // Same rule as the thread id, with the CD prefix: at least seven digits.
        assertTrue(first.getId(), first.getId().matches("CD\\d+\\d{6}"));
        assertEquals("Please approve the new spend category", first.getComment());
        // In a new thread the current parent id is the first comment's id, so a later comment can
        // attach to it.
        assertEquals(first.getId(), stored.getCurrentParentId());
    }

    @Test
    public void appendsACommentAndReadsTheThread() throws Exception {
        mvc.perform(withJson(post(APPROVAL), thread("US7_101226", "Please approve"))).andExpect(status().isOk());
        // Captured before the append so the check below can show that the new comment hangs off
        // this parent.
        String parent = stored("US7_101226").getCurrentParentId();

        // The approver flag is true only on this comment, which lets the read-back show that the
        // flag is stored per comment.
        mvc.perform(withJson(put(APPROVAL).param("domainId", "US7_101226"), comment("Which sizes?", true)))
            .andExpect(status().isOk()).andExpect(content().string(""));

        // Reading over HTTP checks the serialized shape of the thread, not just the stored entity.
        JsonNode thread = body(call(get(APPROVAL).param("domainId", "US7_101226")).andExpect(status().isOk()));
        assertEquals("US7_101226", thread.path("domainId").asText());
        JsonNode comments = thread.path("comments");
        assertEquals(2, comments.size());
        assertEquals("Please approve", comments.get(0).path("comment").asText());
        assertEquals("Which sizes?", comments.get(1).path("comment").asText());
        assertTrue(comments.get(1).path("approver").asBoolean());
        assertEquals(parent, comments.get(1).path("parentId").asText());
        // An appended comment gets its own id rather than reusing the first comment's id.
        assertFalse(comments.get(1).path("id").asText().equals(comments.get(0).path("id").asText()));
    }

    @Test
    public void readingAThreadThatDoesNotExistAnswersAnEmptyBody() throws Exception {
        // An unknown domainId is not an error: the read answers 200 with no body, just like a
        // save.
        call(get(APPROVAL).param("domainId", "US404_101226")).andExpect(status().isOk()).andExpect(content().string(""));
    }

    @Test
    public void theApproverActionGoesToTheWorkflowAndIsAppendedToTheThread() throws Exception {
        // The thread's domainId is the created spendCategoryId, so stored(id) finds the thread
        // that the submission opened.
        String id = create(submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1))
            .path("spendCategoryId").asText();
        // submitting opened the thread
        assertEquals(1, stored(id).getComments().size());

        // The body carries statusDescription Approved and an approver comment nested as
        // commentDetail; see action().
        mvc.perform(withJson(post(APPROVAL + "/approvalAction"), action(id))).andExpect(status().isOk());

        // Exactly one recorded action for this id shows that the decision was forwarded once, with
        // its status and comment intact.
        List<JsonNode> actions = approverActionsFor(id);
        assertEquals(1, actions.size());
        assertEquals("Approved", actions.get(0).path("statusDescription").asText());
        assertEquals("Approved, thanks", actions.get(0).path("commentDetail").path("comment").asText());

        // The same comment also lands in the thread after the submit comment, flagged as an
        // approver comment.
        List<CommentDetail> comments = stored(id).getComments();
        assertEquals(2, comments.size());
        assertEquals("Approved, thanks", comments.get(1).getComment());
        assertTrue(comments.get(1).isApprover());
    }

    @Test
    public void anApproverActionTheWorkflowAnswersWithAnErrorFailsAndIsNotAppended() throws Exception {
        String id = create(submitted(draft("Printer Toner", attribute("Colour", "Boolean", "Yes", "No")), MARCH_1))
            .path("spendCategoryId").asText();
        // The bean may be a proxy, so the URL field is read and written on its target object,
        // where the running service reads it.
        Object service = AopTestUtils.getTargetObject(approvalWorkflowService);
        String url = (String) ReflectionTestUtils.getField(service, "processWorkflowApproveAction");
        // the workflow stand-in answers 404 on any other path
        ReflectionTestUtils.setField(service, "processWorkflowApproveAction", url + "/unknown");
        try {
            // MockMvc rethrows the controller's unhandled exception wrapped in
            // NestedServletException, so the test expects a throw rather than an error status.
            mvc.perform(withJson(post(APPROVAL + "/approvalAction"), action(id)));
            fail("the workflow's 404 must fail the approver action");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof ResourceAccessException);
        } finally {
            // Restoring in finally keeps the broken URL out of later tests that share this Spring
            // context, whether the assertions passed or not.
            ReflectionTestUtils.setField(service, "processWorkflowApproveAction", url);
        }
        // Only the submit comment remains: a failed forward leaves the thread unchanged.
        assertEquals(1, stored(id).getComments().size());
    }

    /**
     * Builds an approver action for a createSC approval of the given id, with an approver comment
     * as commentDetail.
     */
    private ObjectNode action(String id) {
        ObjectNode action = json.createObjectNode();
        action.put("id", id);
        action.put("name", "Printer Toner");
        action.put("module", "Spend Category");
        action.put("action", "New Creation");
        action.put("approvalScenario", "createSC");
        action.put("statusDescription", "Approved");
        action.set("commentDetail", comment("Approved, thanks", true));
        return action;
    }

    /**
     * A new thread body for the domainId holding one requester comment.
     */
    private ObjectNode thread(String domainId, String text) {
        ObjectNode thread = json.createObjectNode();
        thread.put("domainId", domainId);
        thread.putArray("comments").add(comment(text, false));
        return thread;
    }

    /**
     * Approver comments get commentedBy id 9, name Approver and role AP. Requester comments get 7,
     * Requestor and AU. The fixed commentedDate keeps bodies identical on every run.
     */
    private ObjectNode comment(String text, boolean approver) {
        ObjectNode comment = json.createObjectNode();
        comment.put("comment", text);
        comment.put("approver", approver);
        comment.put("commentedDate", "2026-12-10T10:00:00.000Z");
        ObjectNode by = comment.putObject("commentedBy");
        by.put("id", approver ? "9" : "7");
        by.put("name", approver ? "Approver" : "Requestor");
        by.put("role", approver ? "AP" : "AU");
        return comment;
    }

    /**
     * Reads the thread straight from the ApprovalComments collection by domainId, bypassing the
     * API. It returns null when no thread exists.
     */
    private ApprovalComments stored(String domainId) {
        return mongoTemplate.findOne(Query.query(Criteria.where("domainId").is(domainId)), ApprovalComments.class,
            "ApprovalComments");
    }
}
