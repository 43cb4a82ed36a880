/*
 * Callback fired with the child view that collapsed or expanded.
 */
package com.lannelor.androidpws.listener;

import android.view.View;

public interface OnExpandListener {
    void onCollapse(View child);

    void onExpand(View child);
}
