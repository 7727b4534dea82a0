/*
 * Produces an identifier string from the shared UniqueIDGenerator, falling back to a random UUID,
 * so it never returns null.
 */
package com.mireren.cel.service.agents.utils;

import com.mireren.cel.commons.uniqueid.UniqueIDGenerator;

import java.net.UnknownHostException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgentUtil {

	private static final Logger log = LoggerFactory.getLogger(AgentUtil.class);
	
	public static String getUUID() {
		String uuid = null;
		
		try {
			uuid = UniqueIDGenerator.getUniqueIdGeneratorInstance()
					.generateUniqueId();
		} catch (UnknownHostException e) {
			log.error("Error in UUID genration", e);
		}
		
		// Covers both the logged UnknownHostException and a null result from the generator.
		if (uuid == null){
			uuid = UUID.randomUUID().toString();
		}
		return uuid;
	}
}
