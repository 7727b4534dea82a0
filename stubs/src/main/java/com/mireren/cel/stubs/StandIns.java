// Starts the stand-ins for all three outside servers: MongoDB, the Oracle EBS REST services and the approval-workflow server.
package com.mireren.cel.stubs;

import java.util.concurrent.CountDownLatch;

/**
 * java -jar stubs/target/stubs-0.0.1-SNAPSHOT.jar, from the repository root (the EBS settings are read from
 * 002_agents/src/main/resources/service-agents.properties there). Runs until the process is stopped.
 */
public final class StandIns {

    private StandIns() {
    }

    public static void main(String[] args) throws Exception {
        int ebsPort = Integer.parseInt(EbsStandIn.loadSettings().getProperty("wlt.ebs.service.port").trim());

        MongoStandIn mongo = MongoStandIn.start(MongoStandIn.DEFAULT_PORT);
        EbsStandIn ebs = EbsStandIn.start(ebsPort);
        WorkflowStandIn workflow = WorkflowStandIn.start(WorkflowStandIn.DEFAULT_PORT);

        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            workflow.close();
            ebs.close();
            mongo.close();
        }));

        System.out.println("MongoDB stand-in (in-memory) on " + mongo.getConnectionString());
        System.out.println("EBS stand-in on http://127.0.0.1:" + ebs.getPort());
        System.out.println("Approval-workflow stand-in on http://127.0.0.1:" + workflow.getPort()
                + WorkflowStandIn.SEND_FOR_APPROVAL_PATH + " (POST) and " + WorkflowStandIn.APPROVE_ACTION_PATH + " (PUT)");
        System.out.println("Stand-ins running; stop with Ctrl+C.");
        new CountDownLatch(1).await();
    }

}
