package com.mireren.cel.spendcategory.entity;

import org.springframework.data.mongodb.core.index.Indexed;

/**
 * 
 * SequenceCounter holds a unique sequence number together with its collection name.
 * 
 *
 */
public class SequenceCounter {
	/**
	 * The unique index rejects a second document with the same number. Only one document may lack
	 * it, since missing values index as null.
	 */
	@Indexed(unique = true)
	private Integer sequenceNumber;

	private String collectionName;

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * @return the collectionName
	 */
	public String getCollectionName() {
		return collectionName;
	}

	/**
	 * @param collectionName the collectionName to set
	 */
	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}

}
