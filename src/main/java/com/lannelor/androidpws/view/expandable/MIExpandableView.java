package com.lannelor.androidpws.view.expandable;

import android.view.View;

/**
 * @description expands or collapses the given content view.
 */
public interface MIExpandableView {

    /**
     * Reveals childView; pair each call with collapse on the same view.
     */
    void expand(View childView);

    void collapse(View childView);
}
