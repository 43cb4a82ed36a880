package com.ixmefen.android.automatic;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

public class OnTouchWrapper implements View.OnTouchListener, WrappedListener {

    /**
     * Null when the view had no touch listener; touches then fall through to the view's own
     * handling.
     */
    private final View.OnTouchListener originalOnTouchListener;

    /**
     * Places touch listener wrappers on instrumented widgets.
     * @param v the View to wrap
     * @param listenerStates the ListenerState object for determining permission on wrapping and/or modifying view listeners
     * @param clickRequired true to skip views that have no existing click listener
     * @return true if a click listener exists or the view is to be left as it is, otherwise false
     */
    public static boolean wrap(View v, ListenerStates listenerStates, boolean clickRequired) {
        // Exceptions anywhere are logged and reported as false.
        try {
            View.OnTouchListener onTouchListener = AutoUtils.getOnTouchListener(v);
            // An existing wrapper counts as handled, so repeated calls never nest wrappers.
            if (onTouchListener instanceof WrappedListener) {
                return true;  //already wrapped
            }
            if (onTouchListener != null) {
                try {  //some apps throw exceptions on this
                    String className = onTouchListener.getClass().getCanonicalName();
                    // getCanonicalName is null for anonymous and local classes, hence the null
                    // check.
                    if (className != null && className.startsWith("com.htc.internal")) {
                        return true;  //leave HTC internal listeners alone
                    }
                } catch (Exception e) {} //eat exceptions quietly
            }
            boolean clickExists = AutoUtils.hasExistingClickListener(v); //see if standard listener exists
            if (clickRequired && !clickExists) {
                return false;
            }
            if (AutoUtils.isOverriddenOnDrawMethodPresent(v)) {
                return true;  //silently ignore overridden onDraw methods
            }
            if (AutoUtils.isOverriddenOnTouchMethodPresent(v)) {
                return true;  //silently ignore overridden onTouch methods
            }
            if (AutoUtils.isOverriddenOnDragMethodPresent(v)) {
                return true;  //silently ignore overridden onDrag methods
            }
            // Only CLICK permission is checked here; LONG_CLICK is not consulted for touches.
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.CLICK, clickExists)) {
                return false;
            }
            // EditText and containers return before wrapping, so their touches are never reported.
            if (v instanceof EditText) {
                return clickExists;  //never want to wrap click for Edit Text views
            }
            if (v instanceof ViewGroup) {
                return clickExists;  //avoid wrapping container views
            }
            // A Button without a click listener is wrapped, yet the method returns false for it.
            if (v instanceof Button || clickExists) { //wrap Button views and all views with click listeners
                v.setOnTouchListener(new OnTouchWrapper(onTouchListener));
            }
            return clickExists;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View v) {
        try {
            View.OnTouchListener onTouchListener = AutoUtils.getOnTouchListener(v);
            if (onTouchListener == null) {
                return;  //quick exit: nothing to unwrap
            }
            if (onTouchListener instanceof WrappedListener) {
                View.OnTouchListener originalListener = ((OnTouchWrapper) onTouchListener).originalOnTouchListener;
                v.setOnTouchListener(originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View v) {
        try {
            View.OnTouchListener onTouchListener = AutoUtils.getOnTouchListener(v);
            if (onTouchListener instanceof WrappedListener) {
                return (((OnTouchWrapper)onTouchListener).originalOnTouchListener != null);
            }
            return (onTouchListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnTouchWrapper(View.OnTouchListener originalOnTouchListener) {
        this.originalOnTouchListener = originalOnTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Only ACTION_DOWN is reported, giving one event per gesture. It is sent as the finger
        // lands, even if the gesture later becomes a scroll or is cancelled.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                //record the last interaction view, then report the click
                AutoInstrument.updateLastInteraction(v, false);
                // Failures are logged so the event is still relayed below.
                AndroidCSA.sendClickEvent(v, EventFiltering.SERVER_SIDE_RULES);
            } catch (Exception ex) {
                AndroidCSA.getLogger().logException(ex);
            }
        }
        // The original listener's result decides consumption. Returning false without one lets the
        // view's onTouchEvent and click handling proceed as before.
        if (originalOnTouchListener != null) {
            //relay the onTouch event:
            return originalOnTouchListener.onTouch(v, e);
        }
        return false;
    }

}
