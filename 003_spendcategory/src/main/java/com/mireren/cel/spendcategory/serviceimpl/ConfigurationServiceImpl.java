/*
 * Resolves a region code for a country code by delegating to RegionConfiguration. The Locale
 * variant passes on the locale's country code, so both methods give the same region for the same
 * country.
 */
package com.mireren.cel.spendcategory.serviceimpl;

import com.mireren.cel.spendcategory.config.RegionConfiguration;
import com.mireren.cel.spendcategory.service.ConfigurationService;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigurationServiceImpl implements ConfigurationService {

	@Autowired
	RegionConfiguration regionConfigurations;

	@Override
	public String getRegionForCountry(String countryCode) {
		return regionConfigurations.getRegionForCountry(countryCode);
	}

	@Override
	public String getRegionForLocale(Locale locale) {
		return getRegionForCountry(locale.getCountry());
	}
}
