/*
 * Maps one counter per collection name, holding the last number handed out for that collection;
 * the counter lookup finds documents by collectionName.
 */
package com.mireren.cel.commons.entity;

import org.springframework.data.mongodb.core.index.Indexed;

public class SequenceCounter {
    private Integer sequenceNumber;
    /**
     * The unique index keeps each collection name to a single counter document.
     */
    @Indexed(unique = true)
    private String collectionName;

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }
}
