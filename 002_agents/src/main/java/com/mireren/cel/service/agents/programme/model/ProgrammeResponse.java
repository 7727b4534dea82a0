/*
 * Response type for programme and benchmark creation; adds nothing to GenericAgentResponse.
 */
package com.mireren.cel.service.agents.programme.model;

import com.mireren.cel.service.agents.common.model.GenericAgentResponse;

public class ProgrammeResponse
        extends GenericAgentResponse {

    

}
