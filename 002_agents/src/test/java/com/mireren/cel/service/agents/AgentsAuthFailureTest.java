/*
 * Runs the same agent configuration as AgentsTest but with wlt.ebs.service.password set to wrong,
 * so Spring builds a separate context whose logins fail. It checks that the two agents report that
 * failure in different ways.
 */
package com.mireren.cel.service.agents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.mireren.cel.service.agents.auth.AuthAgent;
import com.mireren.cel.service.agents.exception.EBSAuthException;
import com.mireren.cel.service.agents.supplier.SupplierAgent;
import com.mireren.cel.service.agents.supplier.model.SupplierResponse;
import com.mireren.cel.stubs.EbsStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * The agents with a wrong EBS password.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = AgentsTest.Agents.class, properties = "wlt.ebs.service.password=wrong")
public class AgentsAuthFailureTest {

    /** The stand-in of AgentsTest (started once per JVM, so that wlt.ebs.service.port names it for both contexts). */
    static final EbsStandIn EBS = AgentsTest.EBS;

    @Autowired
    private AuthAgent authAgent;

    @Autowired
    private SupplierAgent supplierAgent;

    @Test
    public void wrongPasswordYieldsAuthenticationError() {
        // AuthAgent reports the refused login by throwing EBSAuthException with code E001;
        // reaching fail means no exception came.
        try {
            authAgent.getToken();
            fail("EBSAuthException expected");
        } catch (EBSAuthException e) {
            assertEquals("E001", e.getErrorCode());
        }
        // SupplierAgent does not throw here: the same failure comes back inside the response as
        // return code ERROR with message Authentication Error.
        SupplierResponse response = supplierAgent.getApprovedSuppliers(AgentsTest.suppliers("C100"));
        assertEquals("ERROR", response.getReturnCode());
        assertEquals("Authentication Error", response.getReturnMessage());
    }
}
