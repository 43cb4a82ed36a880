package com.ixmefen.android.automatic;

import android.view.View;
import android.view.ViewGroup;

import com.ixmefen.android.AndroidCSA;

/**
 * Implements the ViewGroup.OnHierarchyChangeListener interface on each instrumented group, so that
 * views added later are instrumented too, and removed views are left as they were.
 */
class HierarchyTreeChangeWrapper implements ViewGroup.OnHierarchyChangeListener, WrappedListener {

    private final ViewGroup.OnHierarchyChangeListener originalListener;

    static void wrap(ViewGroup viewGroup) {
        try {
            ViewGroup.OnHierarchyChangeListener listener = AutoUtils.getOnHierarchyChangeListener(viewGroup);
            if (listener instanceof WrappedListener)
                return;
            viewGroup.setOnHierarchyChangeListener(new HierarchyTreeChangeWrapper(listener));
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    static void unwrap(ViewGroup viewGroup) {
        try {
            ViewGroup.OnHierarchyChangeListener listener = AutoUtils.getOnHierarchyChangeListener(viewGroup);
            if (listener instanceof WrappedListener)
                viewGroup.setOnHierarchyChangeListener(((HierarchyTreeChangeWrapper) listener).originalListener);
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    HierarchyTreeChangeWrapper(ViewGroup.OnHierarchyChangeListener originalListener) {
        this.originalListener = originalListener;
    }

    /**
     * The child is instrumented once the code that added it has run, so that the listeners set
     * right after adding it are found. It gets the state of its new ancestors.
     */
    @Override
    public void onChildViewAdded(final View parent, final View child) {
        child.post(new Runnable() {
            @Override
            public void run() {
                if (child.getParent() == parent)
                    AutoInstrument.instrument(child, AutoInstrument.getListenerStateForHierarchy(parent, new ListenerStates()));
            }
        });
        if (originalListener != null)
            originalListener.onChildViewAdded(parent, child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        AutoInstrument.deinstrument(child);
        if (originalListener != null)
            originalListener.onChildViewRemoved(parent, child);
    }
}
