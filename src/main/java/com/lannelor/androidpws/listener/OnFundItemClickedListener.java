/*
 * Callback reporting the fund code of a clicked fund item.
 */
package com.lannelor.androidpws.listener;

public interface OnFundItemClickedListener {

    void onFundItemClicked(String fundCode);
}
