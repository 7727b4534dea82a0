/*
 * Contract for three programme operations: creating a programme, viewing one, and creating a
 * benchmark. Each takes its own request model and returns a response model.
 */
package com.mireren.cel.service.agents.programme;

import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeResponse;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewResponse;

public interface ProgrammeAgent {
    ProgrammeResponse createProgramme(ProgrammeRequest creationRequest);
    ProgrammeViewResponse viewProgramme(ProgrammeViewRequest viewRequest);
    /**
     * Benchmark creation returns the shared GenericAgentResponse rather than a programme-specific
     * response type.
     */
    GenericAgentResponse createBenchmark(BenchmarkRequest benchmarkRequest);
}
