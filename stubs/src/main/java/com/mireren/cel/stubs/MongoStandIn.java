// Stand-in for MongoDB (spring.data.mongodb.uri): de.bwaldvogel mongo-java-server with its in-memory backend.
package com.mireren.cel.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.Closeable;

/** An in-memory MongoDB wire-protocol server on 127.0.0.1; its data is lost when it stops. */
public final class MongoStandIn implements Closeable {

    public static final int DEFAULT_PORT = 27017;

    private final MongoServer server;

    private MongoStandIn(int port) {
        this.server = new MongoServer(new MemoryBackend());
        this.server.bind("127.0.0.1", port);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static MongoStandIn start(int port) {
        return new MongoStandIn(port);
    }

    public int getPort() {
        return server.getLocalAddress().getPort();
    }

    /** mongodb://127.0.0.1:port, without a database name. */
    public String getConnectionString() {
        return "mongodb://127.0.0.1:" + getPort();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

}
