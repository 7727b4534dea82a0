/*
 * Base for the MockMvc tests. A static initializer starts local MongoDB, workflow and EBS servers
 * and publishes their addresses as system properties, which the Spring context must see when it
 * reads its configuration. Each test then gets an autowired MockMvc and MongoTemplate, and the
 * database is dropped before it so no test sees another's documents.
 */
package com.mireren.cel.spendcategory;

import com.mireren.cel.stubs.EbsStandIn;
import com.mireren.cel.stubs.MongoStandIn;
import com.mireren.cel.stubs.WorkflowStandIn;

import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the whole application against in-process stand-ins of MongoDB, the approval workflow
 * and EBS (one set per test JVM), and empties the database before each test.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = SpendcategoryApplication.class)
@AutoConfigureMockMvc
public abstract class ServiceTestSupport {

    protected static final String LOCALE = "locale";
    protected static final String EN_US = "en_US";

    protected static final MongoStandIn MONGO;
    protected static final WorkflowStandIn WORKFLOW;
    protected static final EbsStandIn EBS;

    static {
        // A static initializer cannot throw a checked exception, so a failed start is rethrown
        // unchecked; class initialization then fails and so does every test in the subclasses.
        try {
            MONGO = MongoStandIn.start(0);
            WORKFLOW = WorkflowStandIn.start(0);
            EBS = EbsStandIn.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The URI names the celspend database, and Spring Boot takes the database name from it;
        // that is the database emptyDatabase drops through the template.
        System.setProperty("spring.data.mongodb.uri", MONGO.getConnectionString() + "/celspend");
        String workflow = "http://localhost:" + WORKFLOW.getPort();
        // Both workflow URLs share the workflow server's host and port and differ only in the path
        // constant.
        System.setProperty("process.workflow.sendforapproval", workflow + WorkflowStandIn.SEND_FOR_APPROVAL_PATH);
        System.setProperty("process.workflow.approveaction", workflow + WorkflowStandIn.APPROVE_ACTION_PATH);
        // For EBS only the port is overridden.
        System.setProperty("wlt.ebs.service.port", String.valueOf(EBS.getPort()));
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected MongoTemplate mongoTemplate;

    @Before
    public void emptyDatabase() {
        mongoTemplate.getDb().dropDatabase();
    }
}
