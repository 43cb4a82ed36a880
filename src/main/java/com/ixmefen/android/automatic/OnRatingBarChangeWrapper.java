/*
 * Wraps a RatingBar's change listener so that each rating change records the interaction and sends
 * a list-item-select event, then passes the change to the app's listener. wrap handles only
 * RatingBar views, returns early for an existing wrapper, and asks ListenerStates for ITEM_SELECT
 * permission before installing. unwrap restores the held listener, and isOriginalListenerPresent
 * reports whether an app listener exists behind any wrapper.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.RatingBar;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * Implements the RatingBar.OnRatingBarChangeListener interface.
 */
public class OnRatingBarChangeWrapper implements RatingBar.OnRatingBarChangeListener, WrappedListener {

    /**
     * The app's listener at wrap time, possibly null; the wrapper still reports changes when it is
     * null.
     */
    private final RatingBar.OnRatingBarChangeListener originalListener;

    public static boolean wrap(View view, ListenerStates listenerStates) {
        // Non-RatingBar views are never wrapped and return false.
        if (!(view instanceof RatingBar)) {
            return false;
        }
        RatingBar ratingBar = (RatingBar) view;
        try {
            RatingBar.OnRatingBarChangeListener ratingBarChangeListener = AutoUtils.getOnRatingBarChangeListener(ratingBar);
            // Returning true for an existing wrapper keeps repeated calls from stacking wrappers.
            if (ratingBarChangeListener instanceof WrappedListener) {
                return true;
            }
            boolean listenerPresent = (ratingBarChangeListener != null);
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.ITEM_SELECT, listenerPresent)) {
                return false;  //don't wrap
            }
            // The wrapper is installed even when no app listener exists, provided permission was
            // given. For example, a bar with no listener is wrapped and wrap returns false; a bar
            // with one is wrapped and returns true.
            ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeWrapper(ratingBarChangeListener));
            return listenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        if (!(view instanceof RatingBar)) {
            return;
        }
        RatingBar ratingBar = (RatingBar) view;
        try {
            RatingBar.OnRatingBarChangeListener ratingBarChangeListener = AutoUtils.getOnRatingBarChangeListener(ratingBar);
            // With no listener there is nothing to restore.
            if (ratingBarChangeListener == null) {
                return;  //quick exit: nothing to unwrap
            }
            // Only an installed wrapper is swapped back for the listener it holds.
            if (ratingBarChangeListener instanceof WrappedListener) {
                RatingBar.OnRatingBarChangeListener originalListener = ((OnRatingBarChangeWrapper) ratingBarChangeListener).originalListener;
                ratingBar.setOnRatingBarChangeListener(originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        if (!(view instanceof RatingBar)) {
            return false;
        }
        RatingBar ratingBar = (RatingBar) view;
        try {
            RatingBar.OnRatingBarChangeListener ratingBarChangeListener = AutoUtils.getOnRatingBarChangeListener(ratingBar);
            if (ratingBarChangeListener instanceof WrappedListener) {
                // When wrapped, the answer comes from the held listener rather than from the
                // wrapper itself.
                return (((OnRatingBarChangeWrapper) ratingBarChangeListener).originalListener != null);
            }
            return (ratingBarChangeListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnRatingBarChangeWrapper(RatingBar.OnRatingBarChangeListener originalListener) {
        this.originalListener = originalListener;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so changes made in code are reported as well as changes made by
        // touch.
        try {
            AutoInstrument.updateLastInteraction(ratingBar, false);
            AndroidCSA.sendListItemSelect(ratingBar, EventFiltering.SERVER_SIDE_RULES);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        } finally {
            // The finally block passes the change to the app's listener even when recording or
            // reporting throws.
            if (originalListener != null) {
                originalListener.onRatingChanged(ratingBar, rating, fromUser);
            }
        }
    }

}
