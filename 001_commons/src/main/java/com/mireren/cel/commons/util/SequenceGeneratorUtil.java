/*
 * Hands out per-collection sequence numbers kept as SequenceCounter documents in MongoDB. Each
 * call finds the counter by collection name and adds one or subtracts one. A single findAndModify
 * does this and returns the new value, and upsert creates the document when none matches.
 */
package com.mireren.cel.commons.util;

import com.mireren.cel.commons.entity.SequenceCounter;

import java.util.concurrent.locks.ReentrantLock;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class SequenceGeneratorUtil {

    @Autowired
    MongoTemplate mongoTemplate;

	/**
	 * Serializes calls within this bean only; other instances or processes depend on findAndModify
	 * itself being atomic.
	 */
	private final ReentrantLock lock = new ReentrantLock();

    /**
     * Atomically moves the counter of the given collection up or down by one,
     * creating it if missing, and returns the new value or -1 if none was returned.
     */
    public Integer getNextSequence(String collectionName, boolean increment) {
        Query query = new Query();
        query.addCriteria(Criteria.where(Constants.SEQ_COLLECTION).is(collectionName));
        Update update = new Update();
        // A missing counter starts from zero, so a first increment returns 1 and a first decrement
        // returns -1, the same value used when nothing comes back.
        update.inc(Constants.SEQUENCE_NBR, increment ? 1 : -1);
        SequenceCounter sequenceCounter = null;
        try {
        	lock.lock();
            sequenceCounter = mongoTemplate.findAndModify(
                    query, update,
                    new FindAndModifyOptions().upsert(true).returnNew(true),
                    SequenceCounter.class);
        } finally {
        	lock.unlock();
        }
        // returnNew(true) makes the result the value after the change rather than before it.
        return (sequenceCounter != null) ? sequenceCounter.getSequenceNumber() : -1;
    }
}
