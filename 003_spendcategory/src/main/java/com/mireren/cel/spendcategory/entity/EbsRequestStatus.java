/*
 * Gives two outcome labels, "Success" and "Failure", as the strings that getValue returns.
 */
package com.mireren.cel.spendcategory.entity;

public enum EbsRequestStatus {

	SUCCESS("Success"), FAILURE("Failure");

	private String status;

	private EbsRequestStatus(String status) {
		this.status = status;
	}

	public String getValue() {
		return status;
	}

}
