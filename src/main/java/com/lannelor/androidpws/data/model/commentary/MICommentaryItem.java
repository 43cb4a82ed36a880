/*
 * Base for commentary items whose title in each language is the item's description. Visibility
 * comes from an item display string. Subclasses supply the per-language files, descriptions and
 * display value.
 */
package com.lannelor.androidpws.data.model.commentary;

import app.guard.NativeHelper;

public abstract class MICommentaryItem extends MICommentaryObject {
	

	
	
	@Override
	public String getTitleEN() {
		return getDescEN();
	}
	
	

	
	@Override
	public String getTitleTC() {
		return getDescTC();
	}
	
	

	
	@Override
	public String getTitleSC() {
		return getDescSC();
	}

	@Override
	public boolean getDisplay() {
		// Only one specific string hides the item; a null display value throws.
		return (getItemDisplay().compareTo(NativeHelper.getString(7085)) != 0);
	}
	
	public abstract String getFileTC();
	public abstract String getFileEN();
	public abstract String getFileSC();
	
	public abstract String getDescSC();
	public abstract String getDescTC();	
	public abstract String getDescEN();
	
	public abstract String getItemDisplay();
}
