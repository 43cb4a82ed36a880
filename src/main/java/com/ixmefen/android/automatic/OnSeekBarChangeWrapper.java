/*
 * Wraps a SeekBar's change listener so that every progress change records the interaction and
 * sends a list-item-select event before being relayed to the app's listener. wrap handles only
 * SeekBar views, skips a view that is already wrapped, and needs ListenerStates permission for the
 * SEEK type. Once permitted, it installs the wrapper whether or not an app listener exists, and
 * returns whether one did. Tracking start and stop are relayed only, never reported. unwrap and
 * isOriginalListenerPresent look through the wrapper to the held listener.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.SeekBar;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * Implements the SeekBar.OnSeekBarChangeListener interface.
 */
public class OnSeekBarChangeWrapper implements SeekBar.OnSeekBarChangeListener, WrappedListener {

    /**
     * The app's listener at wrap time, possibly null; each callback checks it before relaying.
     */
    private final SeekBar.OnSeekBarChangeListener originalListener;

    public static boolean wrap(View view, ListenerStates listenerStates) {
        // Non-SeekBar views are never wrapped and return false.
        if (!(view instanceof SeekBar)) {
            return false;
        }
        SeekBar seekBar = (SeekBar) view;
        try {
            SeekBar.OnSeekBarChangeListener seekBarChangeListener = AutoUtils.getOnSeekBarChangeListener(seekBar);
            // An existing wrapper returns true, so wrapping twice never nests wrappers.
            if (seekBarChangeListener instanceof WrappedListener) {
                return true;
            }
            boolean listenerPresent = (seekBarChangeListener != null);
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.SEEK, listenerPresent)) {
                return false;  //don't wrap
            }
            // Example: a bar with no listener, once permitted, still gets a wrapper, and wrap
            // returns false.
            seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeWrapper(seekBarChangeListener));
            return listenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        if (!(view instanceof SeekBar)) {
            return;
        }
        SeekBar seekBar = (SeekBar) view;
        try {
            SeekBar.OnSeekBarChangeListener seekBarChangeListener = AutoUtils.getOnSeekBarChangeListener(seekBar);
            // No listener means nothing to restore.
            if (seekBarChangeListener == null) {
                return;  //quick exit: nothing to unwrap
            }
            // Only a wrapper is replaced, by the listener it captured.
            if (seekBarChangeListener instanceof WrappedListener) {
                SeekBar.OnSeekBarChangeListener originalListener = ((OnSeekBarChangeWrapper) seekBarChangeListener).originalListener;
                seekBar.setOnSeekBarChangeListener(originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        if (!(view instanceof SeekBar)) {
            return false;
        }
        SeekBar seekBar = (SeekBar) view;
        try {
            SeekBar.OnSeekBarChangeListener seekBarChangeListener = AutoUtils.getOnSeekBarChangeListener(seekBar);
            if (seekBarChangeListener instanceof WrappedListener) {
                // Looks through the wrapper to the listener it holds.
                return (((OnSeekBarChangeWrapper) seekBarChangeListener).originalListener != null);
            }
            return (seekBarChangeListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnSeekBarChangeWrapper(SeekBar.OnSeekBarChangeListener originalListener) {
        this.originalListener = originalListener;
    }

    /**
     * Tracking start and stop produce no event and are only passed on.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (originalListener != null) {
            originalListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (originalListener != null) {
            originalListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Runs for each progress step, so a single drag can send many events; fromUser is not checked,
     * so progress set in code is reported too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            AutoInstrument.updateLastInteraction(seekBar, false);
            AndroidCSA.sendListItemSelect(seekBar, EventFiltering.SERVER_SIDE_RULES);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        } finally {
            // The finally block relays the change even when recording or reporting fails.
            if (originalListener != null) {
                originalListener.onProgressChanged(seekBar, progress, fromUser);
            }
        }
    }

}
