package com.ixmefen.android.automatic;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;

/**
 * Implements the View.OnClickListener interface: reports each click, then relays it.
 */
public class OnClickWrapper implements View.OnClickListener, WrappedListener {

    /**
     * The listener found on the view when it was wrapped, possibly null; unwrap puts it back.
     */
    private final View.OnClickListener originalListener;
    /**
     * The dialog whose button this is, or null; its clicks are reported with the dialog as form.
     */
    private final Dialog dialog;

    public static boolean wrap(View view, ListenerStates listenerStates, boolean clickListenerRequired) {
        return wrap(view, listenerStates, null, clickListenerRequired);
    }

    /**
     * Same rules and result as OnLongClickWrapper.wrap, checked against CLICK permission.
     */
    public static boolean wrap(View view, ListenerStates listenerStates, Dialog dialog, boolean clickListenerRequired) {
        try {
            View.OnClickListener onClickListener = AutoUtils.getOnClickListener(view);
            if (onClickListener instanceof WrappedListener) {
                return true;
            }
            if (onClickListener != null) {
                try {  //some apps throw exceptions on this
                    String className = onClickListener.getClass().getCanonicalName();
                    if (className != null && className.startsWith("com.htc.internal")) {
                        return true;  //leave HTC internal listeners alone
                    }
                } catch (Exception e) {} //eat exceptions quietly
            }
            boolean clickListenerPresent = onClickListener != null;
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
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.CLICK, clickListenerPresent)) {
                return false;
            }
            if (view instanceof EditText) {
                return clickListenerPresent; //never want to wrap clicks for edit text views
            }
            if (view instanceof ViewGroup) {
                return clickListenerPresent; //avoid wrapping container views
            }
            if (view instanceof Button || clickListenerPresent) { //wrap buttons and all views with click listeners
                view.setOnClickListener(new OnClickWrapper(onClickListener, dialog));
            }
            return clickListenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            View.OnClickListener onClickListener = AutoUtils.getOnClickListener(view);
            if (onClickListener instanceof WrappedListener) {
                view.setOnClickListener(((OnClickWrapper) onClickListener).originalListener);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        try {
            View.OnClickListener onClickListener = AutoUtils.getOnClickListener(view);
            if (onClickListener instanceof WrappedListener) {
                return (((OnClickWrapper) onClickListener).originalListener != null);
            }
            return (onClickListener != null);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public OnClickWrapper(View.OnClickListener originalListener, Dialog dialog) {
        this.originalListener = originalListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            AutoInstrument.updateLastInteraction(view, false);
            AndroidCSA.sendClickEvent(view, dialog, EventFiltering.SERVER_SIDE_RULES);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        } finally {
            // The app's listener runs even when reporting fails.
            if (originalListener != null) {
                originalListener.onClick(view);
            }
        }
    }
}
