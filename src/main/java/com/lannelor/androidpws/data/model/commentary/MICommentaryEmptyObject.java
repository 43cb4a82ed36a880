package com.lannelor.androidpws.data.model.commentary;

/**
 * Commentary object without any category or title.
 */
public class MICommentaryEmptyObject extends MICommentaryObject {

	/**
	 * Every getter here returns null, so callers must handle null ids and titles; getDisplay keeps
	 * the inherited true.
	 */
	@Override
	public String getCatId() {
		return null;
	}

	@Override
	public String getTitleEN() {
		return null;
	}

	@Override
	public String getTitleTC() {
		return null;
	}

	@Override
	public String getTitleSC() {
		return null;
	}

}
