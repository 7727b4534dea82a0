/*
 * Serves a REST endpoint that collects configured endpoint entries from the running Spring
 * environment. It walks every property source, keeps only map-backed sources whose names contain
 * "applicationConfig", and returns the entries whose keys start with the
 * resource.spendCategory.enpoints prefix.
 */
package com.mireren.cel.spendcategory.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.Environment;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/V1/spendCategory/resource")
public class SpendCategoryResourceController {

	private static final Logger LOGGER = LoggerFactory.getLogger(SpendCategoryResourceController.class);

	@Autowired
	private Environment environment;

	@RequestMapping(value = "/endPoints")
	public Map<String, Object> getSpendCategoryResourceEndPoints() {
		LOGGER.debug("Fetch SpendCategory Resource Endpoints Url");
		Map<String, Object> spendCategoryEndPoints = new HashMap<String, Object>();
		// The cast assumes the injected Environment is a ConfigurableEnvironment; any other
		// implementation makes this line throw ClassCastException.
		Iterator<?> itr = ((ConfigurableEnvironment) environment).getPropertySources().iterator();
		while (itr.hasNext()) {
			PropertySource propertySource = (PropertySource) itr.next();
			if (propertySource instanceof MapPropertySource && propertySource.getName().contains("application") && propertySource.getName().contains("applicationConfig")) {
				for (Map.Entry<String, Object> endPoint : ((MapPropertySource) propertySource).getSource().entrySet()) {
					if (endPoint.getKey().startsWith("resource.spendCategory.enpoints")) {
						// Each value is cast to String, so a non-String value throws. If one key
						// appears in several matching sources, the source iterated last overwrites
						// the earlier ones in the HashMap.
						spendCategoryEndPoints.put(endPoint.getKey(), (String) endPoint.getValue());
					}
				}
			}
		}
		return spendCategoryEndPoints;
	}

}
