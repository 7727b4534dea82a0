/*
 * Builds an id by joining an IP address, a thread id and System.nanoTime() and Base64-encoding the
 * text; decodeUniqueId reverses only the Base64 step and returns that joined text. One instance is
 * created eagerly and shared through getUniqueIdGeneratorInstance, and no fields change after
 * that.
 */
package com.mireren.cel.commons.uniqueid;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UniqueIDGenerator
{
    private static final Logger logger = LoggerFactory.getLogger(UniqueIDGenerator.class);

    private static UniqueIDGenerator uniqueIDGenerator = new UniqueIDGenerator();

    private UniqueIDGenerator() {
    }

    public String generateUniqueId() throws UnknownHostException {
        // Uses this host's address and the calling thread's id; getLocalHost can throw
        // UnknownHostException.
        return getUniqueId(InetAddress.getLocalHost().getHostAddress(), Thread.currentThread().getId());
    }

    public String generateUniqueId(String ipAddress, long threadID) throws UnknownHostException {
        return getUniqueId(ipAddress, threadID);
    }

    private String getUniqueId(String ipAddress, long threadID) throws UnknownHostException {
        StringBuilder uniqueIdBuffer = new StringBuilder();
        uniqueIdBuffer.setLength(0);
        uniqueIdBuffer.append(ipAddress).append(threadID).append(System.nanoTime());
        String result = Base64.getEncoder().encodeToString(uniqueIdBuffer.toString().getBytes());
        logger.info("Generating unique id with params: {}", result);
        return result;
    }

    public String decodeUniqueId(String uniqueId) throws UnsupportedEncodingException {
        // Input that is not valid Base64 makes the decoder throw IllegalArgumentException.
        byte[] asBytes = Base64.getDecoder().decode(uniqueId.getBytes());
        String decodedUniqueId = new String(asBytes, "utf-8");
        logger.info("Decode unique id: {}", decodedUniqueId);
        return decodedUniqueId;
    }

    public static UniqueIDGenerator getUniqueIdGeneratorInstance() {
        return uniqueIDGenerator;
    }
}
