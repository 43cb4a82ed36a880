/*
 * Adds a focus listener to a text field, or wraps the app's own, so that losing focus reports the
 * field's pending text change before the app's listener runs. wrap installs the wrapper at most
 * once, unwrap puts the saved listener back, and isOriginalListenerPresent looks through the
 * wrapper.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;

/**
 * Implements the View.OnFocusChangeListener interface on text fields: leaving a field sends its
 * pending text change event (see AutoInstrument.updateLastInteraction).
 */
public class OnFocusChangeWrapper implements View.OnFocusChangeListener, WrappedListener {

    /**
     * The app's listener found at wrap time, possibly null; unwrap restores it and onFocusChange
     * relays to it.
     */
    private final View.OnFocusChangeListener originalListener;

    /**
     * Only EditTexts are wrapped; the result follows OnRatingBarChangeWrapper.wrap, against FOCUS
     * permission.
     */
    public static boolean wrap(View view, ListenerStates listenerStates) {
        // A view that is not an EditText is neither wrapped nor counted as having a listener.
        if (!(view instanceof EditText)) {
            return false;
        }
        try {
            View.OnFocusChangeListener focusChangeListener = AutoUtils.getOnFocusChangeListener(view);
            // Already wrapped: reports true without adding a second wrapper.
            if (focusChangeListener instanceof WrappedListener) {
                return true;
            }
            boolean listenerPresent = (focusChangeListener != null);
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.FOCUS, listenerPresent)) {
                return false;  //don't wrap
            }
            view.setOnFocusChangeListener(new OnFocusChangeWrapper(focusChangeListener));
            // The result tells whether the app had its own listener, not whether wrapping
            // happened: a bare field still gets the wrapper but returns false.
            return listenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            View.OnFocusChangeListener focusChangeListener = AutoUtils.getOnFocusChangeListener(view);
            if (focusChangeListener instanceof WrappedListener) {
                view.setOnFocusChangeListener(((OnFocusChangeWrapper) focusChangeListener).originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        try {
            View.OnFocusChangeListener focusChangeListener = AutoUtils.getOnFocusChangeListener(view);
            if (focusChangeListener instanceof WrappedListener) {
                // A wrapper around a null listener counts as no listener.
                return (((OnFocusChangeWrapper) focusChangeListener).originalListener != null);
            }
            return (focusChangeListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnFocusChangeWrapper(View.OnFocusChangeListener originalListener) {
        this.originalListener = originalListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        try {
            // Only losing focus reports; gaining focus is just relayed.
            if (!hasFocus) {
                AutoInstrument.updateLastInteraction(view, false);
            }
        } finally {
            // The app's listener runs even when reporting throws.
            if (originalListener != null) {
                originalListener.onFocusChange(view, hasFocus);
            }
        }
    }
}
