/*
 * Sets a transaction id, return code and message on a GenericAgentResponse, either a new one or
 * one the caller passes in.
 */
package com.mireren.cel.service.agents.utils;

import com.mireren.cel.service.agents.common.model.GenericAgentResponse;
import com.mireren.cel.service.agents.exception.EBSAuthException;

/**
 * 
 * This is a util class to populate the response object of generic type.
 * 
 */
public class ResponseUtil {

	public static GenericAgentResponse getGenericResponse(
			String transactionId, String returnCode, String errorMessage) {
		GenericAgentResponse response = new GenericAgentResponse();
		response.setTransactionId(transactionId);
		response.setReturnCode(returnCode);
		response.setReturnMessage(errorMessage);
		return response;
	}
	
	/**
	 * @param transactionId
	 * @param returnCode
	 * @param errorMessage
	 * @param response
	 */
	public static void populateResponseMessage(String transactionId,
			String returnCode, String errorMessage, GenericAgentResponse response) {

		response.setTransactionId(transactionId);
		response.setReturnCode(returnCode);
		response.setReturnMessage(errorMessage);
	}
	
	/**
	 * Maps an exception to a fixed message: EBSAuthException or any subclass gives Authentication
	 * Error, anything else Generic Error. The code is always ERROR, the transaction id is set to
	 * null, and the exception's own message is not copied.
	 */
	public static void populateResponseMessage(GenericAgentResponse response, Exception e) {
		
		if (e instanceof EBSAuthException)
			populateResponseMessage(null,"ERROR","Authentication Error",response);
		
		else
			populateResponseMessage(null,"ERROR","Generic Error",response);
	}

}
