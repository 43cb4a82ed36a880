/*
 * Abstract commentary payload built on MIEncryptedData; each subclass supplies its category list
 * and its item list.
 */
package com.lannelor.androidpws.data.model.commentary;

import com.lannelor.androidpws.data.model.MIEncryptedData;

import java.util.List;

public abstract class MICommentaryData extends MIEncryptedData {
	public abstract List<MICommentaryCategory> getCategoryList();
	public abstract List<MICommentaryItem> getItems();
}
