/*
 * Adds an int trackChanges to SpecAttribute; TrackChanges.getValue(int) turns such a number into
 * its constant, and the default 0 gives null.
 */
package com.mireren.cel.spendcategory.entity;

import java.io.Serializable;

public class SpecAttributeDraft extends SpecAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private int trackChanges;

	public int getTrackChanges() {
		return trackChanges;
	}

	public void setTrackChanges(int trackChanges) {
		this.trackChanges = trackChanges;
	}

}
