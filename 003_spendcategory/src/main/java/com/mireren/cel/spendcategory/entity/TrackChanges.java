/*
 * Numbers seven change kinds from 1 to 7; getValue(int) scans every constant and returns the
 * match, or null for an unknown value such as 8.
 */
package com.mireren.cel.spendcategory.entity;

public enum TrackChanges {
	
	CREATED(1), EDITED(2), POSITIONED(3), EDITED_POSITIONED(4), DIRECT_CHANGE(5), RULE_EDIT(6), UNGROUP(7);
	
	private int value;
	
	private TrackChanges(int val) {
		value = val;
	}
	
	public static TrackChanges getValue(int val){
		TrackChanges trackChanges = null;
		// The loop does not stop at a match; values are unique, so the result is the same.
		for(TrackChanges tc : TrackChanges.values()){
			if(tc.getValue() == val){
				trackChanges = tc;
			}
		}
		return trackChanges;
	}
	
	public int getValue(){
		return value;
	}


}
