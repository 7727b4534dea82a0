/*
 * Holds the region table bound from configuration and resolves a country code to the region whose
 * country list mentions it.
 */
package com.mireren.cel.spendcategory.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Region config.
 */
@Configuration
@ConfigurationProperties("")
public class RegionConfiguration {

	// region code to the countries it covers
	private final Map<String, String> region = new HashMap<String, String>();

	/**
	 * get region.
	 * 
	 * @return the region
	 */
	public Map<String, String> getRegion() {
		// Having no setter, the map is filled by Spring Boot binding through this getter.
		return region;
	}

	public String getRegionForCountry(String countryCode) {
		String regionCode = null;
		if (StringUtils.isNotBlank(countryCode)) {
			Set<Map.Entry<String, String>> entrySet = region.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				// This is a case-insensitive substring test, so country gb matches a value such as
				// GB,IE. The first match in HashMap iteration order wins, and blank input or no
				// match yields null.
				if (StringUtils.containsIgnoreCase(entry.getValue(), countryCode)) {
					regionCode = entry.getKey();
					break;
				}
			}
		}
		return regionCode;
	}

}
