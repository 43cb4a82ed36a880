/*
 * Wraps a TabLayout's single tab-selected listener so that each tab selection sends a
 * list-item-select event, then passes it on to the app's listener. The existing listener is read
 * by reflection from a private field. The layout is kept in the wrapper because the reported name,
 * identifier, form and position all come from the layout, not from the tab. wrap asks no
 * permission and returns nothing; failures are only logged.
 */
package com.ixmefen.android.automatic;

import android.support.design.widget.TabLayout;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;
import com.ixmefen.android.Utils;

/**
 * This is unique compared to the other android.view.View types.
 * The parent View itself is required as a constructor parameter.
 *
 * Regarding onTabReselected and onTabUnselected, it's unknown as to whether we should/shouldn't pass
 * this down to the original onTabSelectedListener.
 */
public class OnTabSelectedWrapper implements TabLayout.OnTabSelectedListener, WrappedListener {

    /**
     * Source of the reported name, identifier, form name, form identifier and selected position.
     */
    private final TabLayout tabLayout;
    private final TabLayout.OnTabSelectedListener originalListener;

    public static void wrap(TabLayout tabLayout) {
        try {
            TabLayout.OnTabSelectedListener onTabSelectedListener = getTabLayoutOnTabSelectedListener(tabLayout);
            // An existing wrapper is left in place, so repeated calls never nest wrappers.
            if (onTabSelectedListener instanceof WrappedListener) {
                return;
            }
            // Installed even when the field held null, so selections are reported without an app
            // listener.
            tabLayout.setOnTabSelectedListener(new OnTabSelectedWrapper(tabLayout, onTabSelectedListener));
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    /**
     * Reads the field named "mOnTabSelectedListener" by reflection; a missing field throws, and
     * wrap catches and logs it.
     */
    static TabLayout.OnTabSelectedListener getTabLayoutOnTabSelectedListener(TabLayout tabLayout) throws Exception {
        Class<TabLayout> tabLayoutClass = TabLayout.class;
        return (TabLayout.OnTabSelectedListener) AutoUtils.getListenerApiLevel1(tabLayoutClass, tabLayout,
                "mOnTabSelectedListener");
    }

    public OnTabSelectedWrapper(TabLayout tabLayout, TabLayout.OnTabSelectedListener originalListener) {
        this.tabLayout = tabLayout;
        this.originalListener = originalListener;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The callback supplies only the Tab, so no view is recorded.
            AutoInstrument.updateLastInteraction(null, false); //no view info available
            CharSequence tabText = tab.getText();
            // A tab without text is reported with a null label rather than the string "null".
            String tabTextStr = (tabText != null) ? String.valueOf(tabText) : null;
            // The position is read from the layout when the callback runs rather than taken from
            // the tab.
            AndroidCSA.sendListItemSelect(Utils.getName(tabLayout), Utils.getIdentifier(tabLayout),
                    tabTextStr, Utils.getFormName(tabLayout), Utils.getFormIdentifier(tabLayout),
                    tabLayout.getSelectedTabPosition(), EventFiltering.SERVER_SIDE_RULES);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        } finally {
            // The finally block relays the selection even when reporting throws.
            if (originalListener != null) {
                originalListener.onTabSelected(tab);
            }
        }
    }

    /**
     * Unselect and reselect are not reported; they are passed to the original listener.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (originalListener != null) {
            originalListener.onTabUnselected(tab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (originalListener != null) {
            originalListener.onTabReselected(tab);
        }
    }

}
