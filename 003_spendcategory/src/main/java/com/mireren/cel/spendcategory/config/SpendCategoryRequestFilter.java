/*
 * Intercepts the spend-category and product-type APIs to require a locale header with a country
 * part. It stores that country's region in ESourceContext under region, where the approval service
 * reads it when building comments. A missing or country-less locale stops the request with a
 * SpendCategoryException rather than a false return.
 */
package com.mireren.cel.spendcategory.config;

import com.mireren.cel.commons.platform.ESourceContext;
import com.mireren.cel.spendcategory.exception.SpendCategoryException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.MappedInterceptor;

@Component
public class SpendCategoryRequestFilter implements HandlerInterceptor {
	
	@Autowired
	RegionConfiguration regionConfigurations;

	private static final Logger LOG = LoggerFactory.getLogger(SpendCategoryRequestFilter.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		String locale = request.getHeader("locale");
		boolean isValidLocale = isValidLocale(locale);
		if(isValidLocale) {
			// For header en_GB the country is GB, and the key of the region whose list contains GB
			// is stored. A null lookup result is stored as is.
			ESourceContext.addAttribute("region", regionConfigurations.getRegionForCountry(LocaleUtils.toLocale(locale).getCountry()));
		}
		// This is always true here, since every invalid case throws inside isValidLocale.
		return isValidLocale;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

	}
	
	/**
	 * A null header makes toLocale return null, so getCountry throws and is caught. Malformed
	 * strings throw from toLocale, and a language-only value such as en parses but has no country.
	 * Each of these ends in the ER005 exception.
	 */
	private boolean isValidLocale(String localeStr) throws SpendCategoryException {
		boolean isValid = true;
		try {
			Locale locale = LocaleUtils.toLocale(localeStr);
			if (StringUtils.isBlank(locale.getCountry())) {
				isValid = false;
			}
		} catch (Exception ex) {
			LOG.error("Invalid locale", ex);
			isValid = false;
		}
		if(!isValid) {
			throw new SpendCategoryException("Invalid Locale in request header", "ER005");
		}
		return isValid;
	}
	
	/*
	 * Registers the request filter for the API's it is to be
	 * executed for
	 */
	@Bean
	@Autowired
	public MappedInterceptor getMappedInterceptor(SpendCategoryRequestFilter requestFilter) {
		// Only these paths run the filter, so other endpoints skip the locale check and get no
		// region attribute.
		String[] patterns = { "/V1/producttype/**", "/V1/spendcategories/**" , "/spendcategories/batch/**"} ;
	  	return new MappedInterceptor(patterns, requestFilter);
	}

}
