package com.ixmefen.android.automatic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmefen.android.AndroidCSA;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a text field, so that a run of typing in it becomes one text change event (see
 * AutoInstrument.updateLastInteraction). A TextView keeps a list of watchers, so this one is added
 * beside the app's own and relays nothing.
 */
public class CelebrusTextWatcher implements TextWatcher, WrappedListener {

    private final View view;

    /**
     * Only EditTexts are watched; the result follows OnRatingBarChangeWrapper.wrap, against KEY
     * permission, with the app's own watchers as the original listener.
     */
    public static boolean wrap(View view, ListenerStates listenerStates) {
        if (!(view instanceof EditText)) {
            return false;
        }
        try {
            if (findWatcher(view) != null) {
                return true;
            }
            boolean listenerPresent = isOriginalListenerPresent(view);
            if (!listenerStates.isWrapPermitted(ListenerStates.ListenerType.KEY, listenerPresent)) {
                return false;  //don't wrap
            }
            ((EditText) view).addTextChangedListener(new CelebrusTextWatcher(view));
            return listenerPresent;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    public static void unwrap(View view) {
        try {
            TextWatcher watcher = findWatcher(view);
            if (watcher != null) {
                ((TextView) view).removeTextChangedListener(watcher);
            }
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
        }
    }

    public static boolean isOriginalListenerPresent(View view) {
        try {
            for (TextWatcher watcher : watchers(view)) {
                if (!(watcher instanceof WrappedListener))
                    return true;
            }
            return false;
        } catch (Exception ex) {
            AndroidCSA.getLogger().logException(ex);
            return false;
        }
    }

    private static TextWatcher findWatcher(View view) throws Exception {
        for (TextWatcher watcher : watchers(view)) {
            if (watcher instanceof WrappedListener)
                return watcher;
        }
        return null;
    }

    private static List<TextWatcher> watchers(View view) throws Exception {
        List<TextWatcher> watchers = (view instanceof TextView) ? AutoUtils.getTextWatchers((TextView) view) : null;
        return watchers != null ? new ArrayList<>(watchers) : new ArrayList<TextWatcher>();
    }

    public CelebrusTextWatcher(View view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        AutoInstrument.updateLastInteraction(view, true);
    }
}
