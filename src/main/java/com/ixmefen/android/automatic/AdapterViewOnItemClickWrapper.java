/*
 * Puts an item-click listener in front of an AdapterView's existing one, so each item click is
 * reported through AndroidCSA.sendListItemSelect before the app's own listener runs. wrap reads
 * the current listener and replaces it with a wrapper that holds it. unwrap puts the held listener
 * back. isOriginalListenerPresent looks through a wrapper to tell whether the app set a listener
 * of its own. Exceptions raised while reading or setting the listener are logged and otherwise
 * ignored.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.AdapterView;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * A wrapper for OnItemClickListener, calling sendListItemSelect.
 */
public class AdapterViewOnItemClickWrapper implements AdapterView.OnItemClickListener, WrappedListener {
    public static void wrap(AdapterView hostView) {
        try {
            AdapterView.OnItemClickListener originalListener = AutoUtils.getAdapterViewOnItemClickListener(hostView);
            // A listener that is already a WrappedListener is left in place, so calling wrap again
            // on the same view does not stack a wrapper around a wrapper.
            if (originalListener instanceof WrappedListener)
                //already wrapped
                return;
            hostView.setOnItemClickListener(new AdapterViewOnItemClickWrapper(originalListener));
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    public static void unwrap(View hostView) {
        if ( ! (hostView instanceof AdapterView))
            return;
        AdapterView host = (AdapterView)hostView;
        try {
            AdapterView.OnItemClickListener listener = AutoUtils.getAdapterViewOnItemClickListener(host);
            if (listener == null)
                return;
            if (listener instanceof WrappedListener)  {
                // Restores the listener captured at wrap time, which is null if the view had none
                // when it was wrapped.
                host.setOnItemClickListener(((AdapterViewOnItemClickWrapper)listener).originalListener);
            }
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        if ( ! (view instanceof AdapterView))
            return false;


        AdapterView original = (AdapterView) view;

        AdapterView.OnItemClickListener listener;
        try {
            listener = AutoUtils.getAdapterViewOnItemClickListener(original);
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(e);
            return false;
        }

        if(listener instanceof WrappedListener) {
            // A wrapper built around a null listener means the app never set a listener of its
            // own, so this reports false.
            return ((AdapterViewOnItemClickWrapper)listener).originalListener != null;
        }

        return listener != null;
    }

    private final AdapterView.OnItemClickListener originalListener;
    public AdapterViewOnItemClickWrapper(AdapterView.OnItemClickListener originalListener) {
        this.originalListener = originalListener;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Called with false, so any pending text change on a tracked EditText is sent before the
        // list item select event.
        AutoInstrument.updateLastInteraction(view, false);
        AndroidCSA.sendListItemSelect(parent, view, position, id, EventFiltering.SERVER_SIDE_RULES);
        // With no original listener the wrapper only reports the click.
        if (originalListener != null)
            originalListener.onItemClick(parent, view, position, id);
    }
}
