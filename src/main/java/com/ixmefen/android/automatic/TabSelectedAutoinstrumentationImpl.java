package com.ixmefen.android.automatic;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

/**
 * Wraps the tab selection listener of each design library TabLayout.
 */
class TabSelectedAutoinstrumentationImpl implements RefelectedAutoinstrumentationImpl {
    @Override
    public void instrument(ViewGroup viewGroup) {
        if (viewGroup instanceof TabLayout)
            OnTabSelectedWrapper.wrap((TabLayout) viewGroup);
    }
}
