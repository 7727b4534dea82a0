package com.mireren.cel.spendcategory.service;

import java.util.Locale;

/**
 * Resolves a region code either from a country value or from a locale, and returns it as a plain
 * string.
 */
public interface ConfigurationService {

    /**
     * Returns the region code for the given country value.
     */
    String getRegionForCountry(String country);

    /**
     * Get region code for given locale
     * @param locale
     * @return region code
     */
    public String getRegionForLocale(final Locale locale);

}
