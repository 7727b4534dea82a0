/*
 * Static helpers that upper-case a non-empty region id (null or empty gives null) and prefix a
 * collection name with a region id.
 */
package com.mireren.cel.spendcategory.util;

import org.springframework.stereotype.Component;

@Component
public final class CommonUtils {
		
	public static String getRegion(String regionId) {
		String region = null;
		if (null != regionId && !regionId.isEmpty()) {
			region = regionId.toUpperCase();
		}
		return region;
	}
	
	public static String getCollectionName(String regionId,String collection){
		return regionId.concat(collection);
	}
}
