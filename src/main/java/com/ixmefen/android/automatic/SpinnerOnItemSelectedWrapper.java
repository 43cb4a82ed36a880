/*
 * Wraps a Spinner's item-selected listener so that each selection records the selected item view
 * and sends a click event for the spinner, then relays the selection to the app's listener. wrap
 * takes a Spinner directly, asks no permission, returns nothing, and installs a wrapper even when
 * no app listener exists. unwrap and isOriginalListenerPresent accept any View, ignore views that
 * are not spinners, and look through an installed wrapper to the listener it holds.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * Wraps a Spinner's OnItemSelectedListener to report item selections.
 */
public class SpinnerOnItemSelectedWrapper implements AdapterView.OnItemSelectedListener, WrappedListener {

    /**
     * The app's listener at wrap time, possibly null; callbacks check it before relaying.
     */
    private final AdapterView.OnItemSelectedListener originalListener;

    public static void wrap(Spinner spinner) {
        try {
            AdapterView.OnItemSelectedListener onItemSelectedListener = AutoUtils.getSpinnerOnItemSelectedListener(spinner);
            // An existing wrapper is kept, so repeated calls never nest wrappers.
            if (onItemSelectedListener instanceof WrappedListener) {
                return;
            }
            spinner.setOnItemSelectedListener(new SpinnerOnItemSelectedWrapper(onItemSelectedListener));
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static void unwrap(View view) {
        // Non-Spinner views are ignored.
        if (!(view instanceof Spinner)) {
            return;
        }
        Spinner spinner = (Spinner) view;
        try {
            AdapterView.OnItemSelectedListener onItemSelectedListener = AutoUtils.getSpinnerOnItemSelectedListener(spinner);
            // With no listener there is nothing to restore.
            if (onItemSelectedListener == null) {
                return;  //quick exit: nothing to unwrap
            }
            // Only a wrapper is swapped back for the listener it captured.
            if (onItemSelectedListener instanceof WrappedListener) {
                AdapterView.OnItemSelectedListener originalListener = ((SpinnerOnItemSelectedWrapper) onItemSelectedListener).originalListener;
                spinner.setOnItemSelectedListener(originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        // Non-Spinner views report no listener.
        if (!(view instanceof Spinner)) {
            return false;
        }
        Spinner spinner = (Spinner) view;
        try {
            AdapterView.OnItemSelectedListener onItemSelectedListener = AutoUtils.getSpinnerOnItemSelectedListener(spinner);
            if (onItemSelectedListener instanceof WrappedListener) {
                // Answers for the held listener, not for the wrapper itself.
                return (((SpinnerOnItemSelectedWrapper) onItemSelectedListener).originalListener != null);
            }
            return (onItemSelectedListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public SpinnerOnItemSelectedWrapper(AdapterView.OnItemSelectedListener originalListener) {
        this.originalListener = originalListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
        //record the last interaction view, then report the selection
        AutoInstrument.updateLastInteraction(selectedItemView, false);
        // The event names the spinner (parent), while the selected item view is recorded as the
        // last interaction.
        AndroidCSA.sendClickEvent(parent, EventFiltering.SERVER_SIDE_RULES);
        // The app's listener is called only after both reporting calls have returned.
        if (originalListener != null) {
            originalListener.onItemSelected(parent, selectedItemView, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //nothing is reported here
        if (originalListener != null) {
            // Relayed unchanged; clearing a selection sends no event.
            originalListener.onNothingSelected(parent);
        }
    }

}
