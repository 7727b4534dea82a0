/*
 * Sends programme-creation, programme-view and benchmark-creation requests to configured URLs
 * through restTemplateHelper and returns typed responses. Each method first stamps the incoming
 * request with a new log reference from AgentUtil.getUUID(), wraps it where the remote side
 * expects an envelope, and hands URL, body and response class to restTemplateHelper.postForEntity.
 * Any exception thrown by that call is logged and turned into a new response object passed to
 * ResponseUtil.populateResponseMessage, so a failed call comes back as a value rather than an
 * exception.
 */
package com.mireren.cel.service.agents.programme.impl;

import com.mireren.cel.service.agents.RestTemplateHelper;
import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.common.model.InData;
import com.mireren.cel.service.agents.programme.ProgrammeAgent;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkInputWrapper;
import com.mireren.cel.service.agents.programme.benchmark.model.BenchmarkRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeRequestWrapper;
import com.mireren.cel.service.agents.programme.model.ProgrammeResponse;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewRequest;
import com.mireren.cel.service.agents.programme.model.ProgrammeViewResponse;
import com.mireren.cel.service.agents.utils.AgentUtil;
import com.mireren.cel.service.agents.utils.ResponseUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ProgrammeAgentImpl implements ProgrammeAgent {

	private final Logger logger = LoggerFactory.getLogger(ProgrammeAgentImpl.class);
	@Autowired
	RestTemplateHelper restTemplateHelper;

	/**
	 * Each endpoint comes from its own Spring property, so the three methods share only
	 * restTemplateHelper and the logger.
	 */
	@Value("${wlt.ebs.service.url.programme.create}")
	String createProgrammeUrl;

	@Value("${wlt.ebs.service.url.programme.view}")
	String viewProgrammeUrl;
	
	@Value("${wlt.ebs.service.url.programme.benchmark.create}")
	String createBenchmarkUrl;

	@Override
	public ProgrammeResponse createProgramme(ProgrammeRequest programmeRequest) {
		// The caller's object is changed in place; a null request throws here, before the try, and
		// that exception reaches the caller.
		programmeRequest.setLogReference(AgentUtil.getUUID());
		ProgrammeResponse response = null;
		// The body is nested twice: the request becomes the InData's input parameters, and that
		// InData becomes the wrapper's OrderProgram entry.
		InData<ProgrammeRequest> in = new InData<ProgrammeRequest>();
		in.setInputParameters(programmeRequest);
		ProgrammeRequestWrapper prw = new ProgrammeRequestWrapper();
		prw.setOrderProgram(in);
		try {
			response = restTemplateHelper.postForEntity(createProgrammeUrl, prw, ProgrammeResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			response = new ProgrammeResponse();
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}

	@Override
	public ProgrammeViewResponse viewProgramme(ProgrammeViewRequest programmeViewRequest) {
		// Unlike createProgramme, the view request is posted as it is, with no wrapper.
		programmeViewRequest.setLogReference(AgentUtil.getUUID());
		ProgrammeViewResponse response = null;
		try {
			response = restTemplateHelper.postForEntity(viewProgrammeUrl, programmeViewRequest,
					ProgrammeViewResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			response = new ProgrammeViewResponse();
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}

	@Override
	public GenericAgentResponse createBenchmark(BenchmarkRequest benchmarkRequest) {
		benchmarkRequest.setLogReference(AgentUtil.getUUID());
		GenericAgentResponse response = null;
		BenchmarkInputWrapper in = new BenchmarkInputWrapper();
		in.setInputParameters(benchmarkRequest);
		try {
			// ProgrammeResponse extends GenericAgentResponse, so it fits the declared return type;
			// the fallback below uses the same class.
			response = restTemplateHelper.postForEntity(createBenchmarkUrl, in, ProgrammeResponse.class);
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage(), e);
			response = new ProgrammeResponse();
			ResponseUtil.populateResponseMessage(response, e);
		}
		return response;
	}
}
