/*
 * Maps /producttype page requests to a fixed view template name, returned without using the
 * productTypeId parameter.
 */
package com.mireren.cel.spendcategory.producttype.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@CrossOrigin
public class ProductTypeViewController {
	
	/**
	 * Requests without a productTypeId parameter are rejected by Spring before this method runs.
	 */
	@RequestMapping("/producttype")
	public String getProductTypePage(@RequestParam String productTypeId) {
		
		return "modules/approvalsAndNotifications/pages/view-prod-type";
	}

}
