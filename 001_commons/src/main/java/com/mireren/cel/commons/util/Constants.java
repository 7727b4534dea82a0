/*
 * Counter field names that match SequenceCounter's properties, plus two identical date patterns.
 */
package com.mireren.cel.commons.util;

public class Constants {

    public static final String SEQ_COLLECTION = "collectionName";

    public static final String SEQUENCE_NBR = "sequenceNumber";

    public static final String DATE_FORMAT = "dd-MMM-yyyy";

    public static final String DEFAULT_DATE_FORMAT = "dd-MMM-yyyy";

}
