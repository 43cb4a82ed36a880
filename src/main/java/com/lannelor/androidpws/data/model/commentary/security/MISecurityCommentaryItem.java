/*
 * Adds to MICommentaryItem one more required getter, an updated date-time string, that each
 * security commentary item must supply.
 */
package com.lannelor.androidpws.data.model.commentary.security;

import com.lannelor.androidpws.data.model.commentary.MICommentaryItem;

public abstract class MISecurityCommentaryItem extends MICommentaryItem {
    public abstract String getUpdatedDateTime();
}
