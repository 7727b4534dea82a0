/*
 * Returns a fixed template path for the spend category page and allows cross-origin calls; Spring
 * rejects any request that lacks the required spendCategoryId parameter.
 */
package com.mireren.cel.spendcategory.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@CrossOrigin
public class SpendCategoryViewController {

	@RequestMapping("/spendcategory")
	public String getSpendCategoryPage(@RequestParam String spendCategoryId) {
		return "modules/approvalsAndNotifications/pages/view-spend-ctg";
	}

}
