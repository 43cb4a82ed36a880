/*
 * Walks an Android view hierarchy and replaces view listeners with wrapper listeners that report
 * analytics events, and can walk it again to remove them. The Activity, Dialog and DialogFragment
 * entry points each start a fresh ListenerStates at a root view and call instrument(View,
 * ListenerStates), which hands ViewGroups to instrumentGroup. That method picks a wrapper by group
 * type, or, for plain groups, wraps the group itself, records which listener types it wrapped in a
 * derived ListenerStates, and recurses into the children with that state. The static
 * attachListenerWhenOtherListenerPresentOnly flag is passed to the click and long-click wrappers.
 * updateLastInteraction keeps a static weak reference to the last EditText typed into, so that a
 * run of input becomes one text change event.
 */
package com.ixmefen.android.automatic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.EventFiltering;
import com.ixmefen.android.InstrumentationType;
import com.ixmefen.android.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * AutoInstrument wraps UI components with listeners that send analytics events.
 * As such, instrumentation should be performed after listeners are attached to UI components.
 * If instrumenting a UI component added later, instrument(Activity) should be called again.
 */
public class AutoInstrument {
    /**
     * AttachListenerWhenOtherListenerPresentOnly is passed to the click wrappers and dictates whether a wrapper listener is attached only when another
     * listener for the same event is present on the same view.
     * By default, AttachListenerWhenOtherListenerPresentOnly is set to true.
     */
    public static void setAttachListenerWhenOtherListenerPresentOnly(boolean value) { attachListenerWhenOtherListenerPresentOnly = value; }
    /**
     * Read each time a view is wrapped, so changing it affects only views instrumented afterwards.
     */
    private static boolean attachListenerWhenOtherListenerPresentOnly = true;
    public static boolean isAttachListenerWhenOtherListenerPresentOnly() { return attachListenerWhenOtherListenerPresentOnly; }
    

    private AutoInstrument() {}

    public static void instrument(Dialog dialog) {
        // DatePickerDialog and TimePickerDialog are AlertDialog subclasses, so they must be
        // excluded before the AlertDialog branch or their pickers and buttons would be
        // instrumented.
        if(dialog instanceof DatePickerDialog || dialog instanceof TimePickerDialog)
            return;
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog)dialog;
            // A list-style alert dialog gets its ListView instrumented; otherwise the custom
            // content view found by android.R.id.custom is used. Dialogs that are not AlertDialogs
            // are not instrumented at all.
            ListView list = alertDialog.getListView();
            if(list != null) {
                instrument(list, new ListenerStates());
            }
            else {
                View topLevel = dialog.findViewById(android.R.id.custom);
                if (topLevel != null) {
                    instrument(topLevel, new ListenerStates());
                }
            }
            // The buttons are wrapped whether or not a list or custom view was found.
            instrumentDialogButtons(dialog);
        }
    }

    /**
     * Instruments the view of the DialogFragment and the buttons of its dialog.
     * @param dialogFragment
     */
    public static void instrument(DialogFragment dialogFragment) {
        // getView may return null, which instrument(View, ListenerStates) ignores.
        instrument(dialogFragment.getView(), new ListenerStates());
        // also we need to instrument dialog's buttons especially
        instrumentDialogButtons(dialogFragment.getDialog());
    }

    /**
     * Each of the three standard buttons is wrapped on its own, only if present and only if Utils
     * reports InstrumentationType.ALL for it; the wrapper also receives the dialog. A null or
     * non-AlertDialog dialog is ignored.
     */
    private static void instrumentDialogButtons(Dialog dialog) {
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog) dialog;

            final Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
            if (btnPositive != null && Utils.getInstrumentationPermitted(btnPositive).equals(InstrumentationType.ALL)) {
                OnClickWrapper.wrap(btnPositive, new ListenerStates(), dialog, attachListenerWhenOtherListenerPresentOnly);
            }

            final Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
            if (btnNegative != null && Utils.getInstrumentationPermitted(btnNegative).equals(InstrumentationType.ALL)) {
                OnClickWrapper.wrap(btnNegative, new ListenerStates(), dialog, attachListenerWhenOtherListenerPresentOnly);
            }

            final Button btnNeutral = alertDialog.getButton(Dialog.BUTTON_NEUTRAL);
            if (btnNeutral != null && Utils.getInstrumentationPermitted(btnNeutral).equals(InstrumentationType.ALL)) {
                OnClickWrapper.wrap(btnNeutral, new ListenerStates(), dialog, attachListenerWhenOtherListenerPresentOnly);
            }
        }
    }

    /**
     * Starting from the decor view's root covers the whole window, not just the content layout;
     * any exception raised along the way, including one from a null window, is logged.
     */
    public static void instrument(Activity activity) {
        if (activity == null)
            return;
        try {
            Window window = activity.getWindow();
            View rootView = window.getDecorView().getRootView();
            instrument(rootView, new ListenerStates());
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
        }
    }

    /**
     * With an existing click listener, or with neither listener, click and long-click wrappers are
     * added; with only a touch listener, a touch wrapper is added instead.
     */
    static void addClickOrTouchWrappers(View view, ListenerStates reflectedListenerState, boolean attachListenerWhenOtherListenerPresentOnly) {
        try {
            View.OnClickListener clickListener = AutoUtils.getOnClickListener(view);
            View.OnTouchListener touchListener = AutoUtils.getOnTouchListener(view);
            if (clickListener != null) {
            /* If an onClickListener is present, we add an additional onClickListener to record the ClickEvent */
            	OnClickWrapper.wrap(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
                OnLongClickWrapper.wrap(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
            }
            else if (touchListener != null) {
                OnTouchWrapper.wrap(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
            }
            else {
                /*If neither listener is present, we add an onClickListener to allow recording ClickEvents.*/
            	OnClickWrapper.wrap(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
                OnLongClickWrapper.wrap(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
            }
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
        }
    }

    /**
     * Groups are handed over entirely to instrumentGroup, and a leaf view is logged before the
     * permission check.
     */
    static void instrument(View view, ListenerStates reflectedListenerState) {
        if (view == null)
            return;
        try {
            if (view instanceof ViewGroup) {
                instrumentGroup((ViewGroup)view, reflectedListenerState);
                return;
            }
            AndroidCSA.getLogger().logInstrumenting(view);
            // Each wrapper receives the state inherited from the ancestors, and a view not
            // permitted for ALL gets no wrappers.
            if (Utils.getInstrumentationPermitted(view).equals(InstrumentationType.ALL)) {
                addClickOrTouchWrappers(view, reflectedListenerState, attachListenerWhenOtherListenerPresentOnly);
                CelebrusTextWatcher.wrap(view, reflectedListenerState);
                OnFocusChangeWrapper.wrap(view, reflectedListenerState);
                OnRatingBarChangeWrapper.wrap(view, reflectedListenerState);
                OnSeekBarChangeWrapper.wrap(view, reflectedListenerState);
            }
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
        }
    }

    /**
     * Recurses through groups via deinstrumentGroup. Leaf views have every wrapper type unwrapped,
     * including touch and long click, whichever ones were added.
     */
    static void deinstrument(View view) {
        if (view == null)
            return;
        try {
            if (view instanceof ViewGroup)
                deinstrumentGroup((ViewGroup)view);
            else {
                OnClickWrapper.unwrap(view);
                CelebrusTextWatcher.unwrap(view);
                OnFocusChangeWrapper.unwrap(view);
                OnRatingBarChangeWrapper.unwrap(view);
                OnSeekBarChangeWrapper.unwrap(view);
                OnLongClickWrapper.unwrap(view);
                OnTouchWrapper.unwrap(view);
            }
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
        }
    }

    /* This recursively collects the types of the original listeners present on the view and on each of its ancestors,
     * adding them to the given ListenerStates, up to the root view. */
    static ListenerStates getListenerStateForHierarchy(View view, ListenerStates parentsListenerState) {
        // Recursion ends at the view equal to this root, so the view must be in a hierarchy whose
        // parents are Views up to getRootView.
        View root = view.getRootView();
        List<ListenerStates.ListenerType> originalListeners = new ArrayList<>();
        if (OnClickWrapper.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.CLICK);
        if (CelebrusTextWatcher.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.KEY);
        if (OnFocusChangeWrapper.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.FOCUS);
        if (OnRatingBarChangeWrapper.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.ITEM_SELECT);
        if (OnSeekBarChangeWrapper.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.SEEK);
        if (OnLongClickWrapper.isOriginalListenerPresent(view))
            originalListeners.add(ListenerStates.ListenerType.LONG_CLICK);

        // Each level derives a new state from the one passed in. Example: a button with a click
        // listener inside a layout with a focus listener ends with CLICK and FOCUS added to the
        // starting state.
        ListenerStates listenerState = parentsListenerState.deriveAddListener(false, originalListeners.toArray(NULL_LISTENER_TYPES));
        
        if (view.equals(root))
            return listenerState;
        View parent = (View)view.getParent();
        return getListenerStateForHierarchy(parent, listenerState);
    }
    
    static void instrumentUsingReflectionBasedAutoinstrumentationOptions(ViewGroup viewGroup) {
        for (RefelectedAutoinstrumentationImpl autoinstrumentationImpl : reflectionBasedAutoinstrumentationOptionsList) {
            autoinstrumentationImpl.instrument(viewGroup);
        }
    }

    /**
     * Passing this empty array to toArray makes it return a new array of the right element type,
     * so the single shared instance is never written to.
     */
    private static final ListenerStates.ListenerType[] NULL_LISTENER_TYPES = new ListenerStates.ListenerType[0];

    private final static ArrayList<RefelectedAutoinstrumentationImpl> reflectionBasedAutoinstrumentationOptionsList = new ArrayList<>();

    static {
        // Tab instrumentation is registered only if the support TabLayout class can be loaded. Its
        // implementation is created reflectively by name, and a failure to load or construct it
        // leaves the list empty.
        try {
            Class.forName("android.support.design.widget.TabLayout");
            reflectionBasedAutoinstrumentationOptionsList.add((RefelectedAutoinstrumentationImpl)Class.forName("com.ixmefen.android.automatic.TabSelectedAutoinstrumentationImpl").newInstance());
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ignored) {}
        // If TabLayout is not present, or there is an issue creating the TabSelectedAutoinstrumentationImpl object
    }

    static void instrumentGroup(ViewGroup viewGroup, ListenerStates reflectedParentListenerState) {
        AndroidCSA.getLogger().logInstrumenting(viewGroup);
        if(Utils.getInstrumentationPermitted(viewGroup).equals(InstrumentationType.ALL)) {
            // Spinner is an AdapterView, so it must be tested first to get the item-selected
            // wrapper. Spinner, AdapterView, WebView and Menu groups are not descended into, so
            // their children stay uninstrumented.
            if (viewGroup instanceof Spinner) {
                SpinnerOnItemSelectedWrapper.wrap((Spinner)viewGroup);
            } else if (viewGroup instanceof AdapterView) {
                AdapterViewOnItemClickWrapper.wrap((AdapterView)viewGroup);
            } else if (viewGroup instanceof WebView) {
                return;
            } else if (viewGroup instanceof Menu) {
                /* Menus are not traversed. */
                return;
            } else {
                // Each wrap returns whether it attached a wrapper, and that result decides whether
                // its type is added to the state handed down to the children.
                instrumentUsingReflectionBasedAutoinstrumentationOptions(viewGroup);
                HierarchyTreeChangeWrapper.wrap(viewGroup);

                final List<ListenerStates.ListenerType> instrumentedListeners = new ArrayList<>();

                if(OnClickWrapper.wrap(viewGroup, reflectedParentListenerState, attachListenerWhenOtherListenerPresentOnly))
                    instrumentedListeners.add(ListenerStates.ListenerType.CLICK);
                if (CelebrusTextWatcher.wrap(viewGroup, reflectedParentListenerState))
                    instrumentedListeners.add(ListenerStates.ListenerType.KEY);
                if(OnFocusChangeWrapper.wrap(viewGroup, reflectedParentListenerState))
                    instrumentedListeners.add(ListenerStates.ListenerType.FOCUS);
                if(OnRatingBarChangeWrapper.wrap(viewGroup, reflectedParentListenerState))
                    instrumentedListeners.add(ListenerStates.ListenerType.ITEM_SELECT);
                if(OnSeekBarChangeWrapper.wrap(viewGroup, reflectedParentListenerState))
                    instrumentedListeners.add(ListenerStates.ListenerType.SEEK);
                if(OnLongClickWrapper.wrap(viewGroup, reflectedParentListenerState, attachListenerWhenOtherListenerPresentOnly))
                    instrumentedListeners.add(ListenerStates.ListenerType.LONG_CLICK);

                // Children see the parent's state plus the types wrapped on this group. Example:
                // if only the CLICK and FOCUS wraps return true, each child receives the parent's
                // state with CLICK and FOCUS added.
                ListenerStates grpCompListenerStates = reflectedParentListenerState.deriveAddListener(false, instrumentedListeners.toArray(NULL_LISTENER_TYPES));
                // Children are visited from the highest index down to 0.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; --i)
                    AutoInstrument.instrument(viewGroup.getChildAt(i), grpCompListenerStates);
            }
        }
    }
    /**
     * Spinner and AdapterView get their own unwrap, and WebView is left alone. Any other group, a
     * Menu included, has its hierarchy-change wrapper removed and each child deinstrumented.
     */
    static void deinstrumentGroup(ViewGroup viewGroup) {
        if (viewGroup instanceof Spinner)
            SpinnerOnItemSelectedWrapper.unwrap((Spinner)viewGroup);
        else if (viewGroup instanceof AdapterView)
            AdapterViewOnItemClickWrapper.unwrap((AdapterView)viewGroup);
        else if (viewGroup instanceof WebView)
            return;
        else {
            HierarchyTreeChangeWrapper.unwrap(viewGroup);
            for (int i = viewGroup.getChildCount() - 1; i >= 0; --i)
                deinstrument(viewGroup.getChildAt(i));
        }
    }

    /**
     * Tracks the last EditText receiving text input, so that a long series of text input on one view results in a single text change event.
     *
     * For a text interaction on an EditText, a weak reference to it is kept; if a different EditText was referenced before, a text change
     * event is sent for that one first. For a text interaction on another view, a text change event is sent for the referenced EditText
     * if it differs from the view, and the reference is cleared. For any other interaction, a text change event is sent for the referenced
     * EditText and the reference is cleared.
     */
    static void updateLastInteraction(View view, boolean isEditTextView) {
        try {
            if (isEditTextView) {
                if (view instanceof EditText) {
                    // No EditText is pending, or the pending one has been garbage collected, so
                    // this one is remembered and no event is sent.
                    if (lastTextChangeComponent == null || lastTextChangeComponent.get() == null) {
                        lastTextChangeComponent = new WeakReference<>(view);
                        return;
                    }
                    View lastView = lastTextChangeComponent.get();
                    // Typing again in the same EditText sends nothing, which merges a run of input
                    // into one event. Example: typing in A, then A, then B sends a single event
                    // for A and leaves B referenced.
                    if (lastView != null && lastView != view) {
                        AndroidCSA.sendTextChangeEvent(lastView, EventFiltering.SERVER_SIDE_RULES);
                        lastTextChangeComponent = new WeakReference<>(view);
                    }
                } else {
                    // A text interaction on a non-EditText view flushes the pending EditText only
                    // if it is still alive and is a different view.
                    if (lastTextChangeComponent == null)
                        return;
                    View lastView = lastTextChangeComponent.get();
                    if (lastView != null && lastView != view) {
                        AndroidCSA.sendTextChangeEvent(lastView, EventFiltering.SERVER_SIDE_RULES);
                        lastTextChangeComponent = null;
                    }
                }
            } else {
                // Any non-text interaction sends the pending EditText's event and clears the
                // reference. A collected reference is left as it is until it is replaced.
                if (lastTextChangeComponent == null)
                    return;
                WeakReference<View> weakView = lastTextChangeComponent;
                View lastView = weakView.get();
                if (lastView != null) {
                    AndroidCSA.sendTextChangeEvent(lastView, EventFiltering.SERVER_SIDE_RULES);
                    lastTextChangeComponent = null;
                }
            }
        } catch (Exception e) {
            AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
        }
    }
    /**
     * Held weakly, so it does not keep the EditText alive. Null means no text input is pending.
     */
    private static WeakReference<View> lastTextChangeComponent;
}
