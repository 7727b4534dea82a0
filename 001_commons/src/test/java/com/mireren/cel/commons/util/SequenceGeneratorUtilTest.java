/*
 * Checks the Mongo-backed counters of SequenceGeneratorUtil against an in-memory MongoServer
 * started afresh before each test, so every counter begins empty. The test expects the first call
 * for a name to give 1, a true flag to step the count up, a false flag to step it back (2 to 1),
 * and each name to keep its own count.
 */
package com.mireren.cel.commons.util;

import static org.junit.Assert.assertEquals;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.data.mongodb.core.MongoTemplate;

public class SequenceGeneratorUtilTest {

    private MongoServer server;
    private MongoClient client;
    private SequenceGeneratorUtil sequenceGeneratorUtil;

    @Before
    public void startMongo() {
        server = new MongoServer(new MemoryBackend());
        client = new MongoClient(new ServerAddress(server.bind()));
        sequenceGeneratorUtil = new SequenceGeneratorUtil();
        // The template is set straight into the field, on database commons, because no Spring
        // context is built in this test.
        sequenceGeneratorUtil.mongoTemplate = new MongoTemplate(client, "commons");
    }

    @After
    public void stopMongo() {
        client.close();
        server.shutdownNow();
    }

    @Test
    public void countersStartAtOneMoveBothWaysAndStaySeparatePerCollection() {
        assertEquals(Integer.valueOf(1), sequenceGeneratorUtil.getNextSequence("SpendCategory", true));
        assertEquals(Integer.valueOf(2), sequenceGeneratorUtil.getNextSequence("SpendCategory", true));
        assertEquals(Integer.valueOf(1), sequenceGeneratorUtil.getNextSequence("ProductType", true));
        assertEquals(Integer.valueOf(1), sequenceGeneratorUtil.getNextSequence("SpendCategory", false));
    }
}
