/*
 * Common base for commentary categories and items: an id, three language titles, and visibility
 * that defaults to shown.
 */
package com.lannelor.androidpws.data.model.commentary;

public abstract class MICommentaryObject {
	public abstract String getCatId();
	public abstract String getTitleEN();
	public abstract String getTitleTC();
	public abstract String getTitleSC();
	public boolean getDisplay() {
		return true;
	}
}
