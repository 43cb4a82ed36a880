/*
 * Replaces a view's long-click listener with a wrapper that records the interaction and reports a
 * click event whenever the original listener consumes the long click, and can later put the
 * original back. wrap reads the current listener through AutoUtils and runs a fixed series of
 * checks before installing anything: an existing wrapper, an internal-prefixed listener class, a
 * required click listener, overridden draw, touch or drag methods, and ListenerStates permission
 * for both click types. After those checks it excludes EditText and ViewGroup views. unwrap and
 * isOriginalListenerPresent look through an installed wrapper to the listener it holds.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * Implements the View.OnLongClickListener interface.
 */
public class OnLongClickWrapper implements View.OnLongClickListener, WrappedListener {

    /**
     * The app's own listener captured at wrap time. It may be null, and then onLongClick returns
     * false and reports nothing.
     */
    private final View.OnLongClickListener originalListener;

    /**
     * Returns true when a click listener exists or when the view is deliberately left alone
     * (already wrapped, internal listener, overridden methods), and false when wrapping is refused
     * or fails.
     */
    public static boolean wrap(View view, ListenerStates listenerStates, boolean clickListenerRequired) {
        try {
            View.OnLongClickListener onLongClickListener = AutoUtils.getOnLongClickListener(view);
            // An already-wrapped view returns at once, so repeated calls never nest one wrapper
            // inside another.
            if (onLongClickListener instanceof WrappedListener) {
                return true;
            }
            if (onLongClickListener != null) {
                // getCanonicalName can return null, hence the null check; any exception here is
                // swallowed so the name test never stops the remaining checks.
                try {  //some apps throw exceptions on this
                    String className = onLongClickListener.getClass().getCanonicalName();
                    if (className != null && className.startsWith("com.htc.internal")) {
                        return true;  //leave HTC internal listeners alone
                    }
                } catch (Exception e) {} //eat exceptions quietly
            }
            boolean clickListenerPresent = AutoUtils.hasExistingClickListener(view); //see if final listener exists
            // With clickListenerRequired set, a view without a click listener is rejected before
            // any other check.
            if (clickListenerRequired && !clickListenerPresent) {
                return false;
            }
            if (AutoUtils.isOverriddenOnDrawMethodPresent(view)) {
                return true;  //silently ignore overridden onDraw methods
            }
            if (AutoUtils.isOverriddenOnTouchMethodPresent(view)) {
                return true;  //silently ignore overridden onTouch methods
            }
            if (AutoUtils.isOverriddenOnDragMethodPresent(view)) {
                return true;  //silently ignore overridden onDrag methods
            }
            // Both the CLICK and the LONG_CLICK permission must pass; either refusal leaves the
            // view untouched and returns false.
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.CLICK, clickListenerPresent)) {
                return false;
            }
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.LONG_CLICK, clickListenerPresent)) {
                return false;
            }
            if (view instanceof EditText) {
                return clickListenerPresent; //never want to wrap long clicks for edit text views
            }
            if (view instanceof ViewGroup) {
                return clickListenerPresent; //avoid wrapping container views
            }
            // A Button with no click listener is wrapped but wrap returns false. A plain view with
            // a click listener is wrapped and returns true. A plain view without one is left as is
            // and returns false.
            if (view instanceof Button || clickListenerPresent) { //wrap buttons and all views with click listeners
                view.setOnLongClickListener(new OnLongClickWrapper(onLongClickListener));
            }
            return clickListenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            View.OnLongClickListener onLongClickListener = AutoUtils.getOnLongClickListener(view);
            if (onLongClickListener == null) {
                return;  //quick exit: nothing to unwrap
            }
            // Only a wrapper is replaced; a plain app listener is left in place.
            if (onLongClickListener instanceof WrappedListener) {
                View.OnLongClickListener originalListener = ((OnLongClickWrapper) onLongClickListener).originalListener;
                view.setOnLongClickListener(originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        try {
            View.OnLongClickListener onLongClickListener = AutoUtils.getOnLongClickListener(view);
            if (onLongClickListener instanceof WrappedListener) {
                return (((OnLongClickWrapper) onLongClickListener).originalListener != null);
            }
            return (onLongClickListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnLongClickWrapper(View.OnLongClickListener originalListener) {
        this.originalListener = originalListener;
    }

    @Override
    public boolean onLongClick(View view) {
        // Starting at false means nothing is sent when there is no original listener or when it
        // throws; in the latter case the exception still propagates after the finally block.
        boolean result = false;
        try {
            AutoInstrument.updateLastInteraction(view, false);
            if (originalListener != null) {
                result = originalListener.onLongClick(view);
            }
        } finally {
            // The event is tied to the original's return value, so long clicks the app does not
            // consume are not reported.
            if (result) {
                try {
                    // A reporting failure is logged here so it cannot replace the result returned
                    // to the view.
                    AndroidCSA.sendClickEvent(view, EventFiltering.SERVER_SIDE_RULES);
                } catch (Exception ex) {
                    AndroidCSA.getLogger().logException(ex);
                }
            }
        }
        return result;
    }

}
