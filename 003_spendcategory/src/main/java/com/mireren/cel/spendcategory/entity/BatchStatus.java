/*
 * Maps a yes/no batch state to the chars 'Y' and 'N' that getValue returns.
 */
package com.mireren.cel.spendcategory.entity;

public enum BatchStatus {

	YES('Y'), NO('N');

	private char status;

	private BatchStatus(char status) {
		this.status = status;
	}

	public char getValue() {
		return status;
	}

}
