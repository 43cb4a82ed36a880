/*
 * An EditText that can replace the system soft keyboard with an in-app keyboard view placed in a
 * container that the app names. At construction it finds its Activity, decides from flags and the
 * native check grE3rMQp whether the in-app keyboard starts active, and builds the keyboard view.
 * While attached it listens for input-method changes. checkInputMethod then switches between
 * activateSecureKeyboard, which hides the system keyboard and attaches the view, and
 * deactivateSecureKeyboard, which removes the view and shows the system keyboard. Most UI work is
 * posted to the activity's UI thread through small task objects that hold this view.
 */
package app.guard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.InputType;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class SecureEditText extends EditText {

    // SecureEditText instances currently attached to a window. refreshAll re-evaluates the
    // input method for each of them.
    private static List<SecureEditText> activeViews = new ArrayList<SecureEditText>();

    /**
     * Stays null until createKeyboardView runs. Attach, remove and focus handling all return early
     * while it is null.
     */
    private BaseKeyboardSwitcher imeView = null;

    private String lastInputMethod = "";
    /**
     * True while the in-app keyboard is the one in use. It decides the re-activation on focus
     * change, Back handling and the "in-app" answer of getInputMethodPackage.
     */
    Boolean secureImeActive = false;
    /**
     * forceDisabled wins over forceEnabled, which wins over autoSwitchEnabled. autoSwitchEnabled
     * also gates every automatic switch in checkInputMethod.
     */
    Boolean autoSwitchEnabled = true;
    Boolean forceDisabled = false;
    Boolean forceEnabled = false;
    boolean imeSwitched = false;
    /**
     * While true, WindowTokenWaiter does not start a second waiting thread. It is cleared once the
     * window token exists.
     */
    boolean windowWaitPending = false;
    /**
     * showRequested records that the system keyboard was asked to show, and imeAttached that the
     * in-app view sits in its container. Either one makes isKeyboardRequested true.
     */
    private boolean showRequested = false;
    private boolean imeAttached = false;

    List<InputEventListener> listeners = new ArrayList<InputEventListener>();
    String inputMethodName = "";
    Activity activity = null;

    /**
     * Parsed from the keyboard_container_id layout attribute, where 0 means none. A container set
     * through setKeyboardContainer takes precedence.
     */
    private int keyboardContainerId = 0;
    private ViewGroup keyboardContainer = null;
    private Boolean warnOnUntrusted = false;
    private ScreenReceiver imeChangeReceiver = new ScreenReceiver(this);

    public SecureEditText(Context context) {
        super(context);
        initialize();
    }

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readContainerIdAttribute(context, attrs);
        initialize();
    }

    public SecureEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readContainerIdAttribute(context, attrs);
        initialize();
    }

    private void initialize() {
        if (activity == null) {
            activity = findActivity();
        }

        // Without an Activity nothing is set up: no text watcher, no touch listener, and imeView
        // stays null.
        if (activity == null) {
            return;
        }

        // Decide whether the in-app keyboard starts out active
        if (forceDisabled) {
            secureImeActive = false;
        } else if (forceEnabled) {
            secureImeActive = true;
        } else if (autoSwitchEnabled) {
            // With the field defaults, where only autoSwitchEnabled is true, the starting state
            // comes from grE3rMQp.
            secureImeActive = grE3rMQp(activity);
        }

        lastInputMethod = getDefaultInputMethod();
        addTextChangedListener(new KeyboardInputWatcher(this));
        setOnTouchListener(new TouchFocusListener(this));
        createKeyboardView();
    }

    private static native void EQ9MON1R(
            Context context
    );

    /**
     * Reads InputMethodManager's hidden mServedView field by reflection to get the view the input
     * method currently serves. Any failure yields null, and callers then skip that view.
     */
    private static View getServedView(InputMethodManager imm) {
        try {
            Field fservedView = InputMethodManager.class.getDeclaredField("mServedView");
            fservedView.setAccessible(true);
            return (View) fservedView.get(imm);
        } catch (Exception e) {
            // Suppressed exception
        }
        return null;
    }

    /**
     * Number, date/time and phone input types get NumericKeyboard, and all others get a
     * KeyboardSwitcher for the system language. Only initialize calls this, so a later input-type
     * change keeps the first keyboard.
     */
    private void createKeyboardView() {
        if (activity == null) {
            activity = findActivity();
        }

        if (isNumericInput()) {
            imeView = new NumericKeyboard(activity, this);
        } else {
            imeView = new KeyboardSwitcher(activity, getSystemLanguage(), this);
        }
    }

    private String getDefaultInputMethod() {
        return Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    private boolean hasKeyboardContainer() {
        return this.keyboardContainer != null || this.keyboardContainerId != 0;
    }

    final void deactivateSecureKeyboard() {
        // Remove the in-app keyboard view
        boolean switched = isKeyboardRequested();
        // switched was read first because removeKeyboardView below clears imeAttached, which would
        // make isKeyboardRequested false and skip showing the system keyboard.
        secureImeActive = false;
        removeKeyboardView();

        if (switched) {
            // A keyboard was showing: bring up the system keyboard instead
            showSoftInput();
        }
    }

    private void showUntrustedWarning() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Untrusted keyboard");
        alertDialog.setMessage("The software keyboard you are currently using is untrusted. " +
                "We recommend that you switch to another keyboard.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",
                new DialogClickListener(this));
        alertDialog.show();
    }

    private ViewGroup findKeyboardContainer() {
        if (keyboardContainer != null) {
            return keyboardContainer;
        }
        if (keyboardContainerId == 0) {
            return null;
        }

        // The id is resolved from this view's root, so the container must be in the same window
        // hierarchy. A view with that id that is not a ViewGroup counts as no container.
        View v = getRootView();
        if (v == null) return null;

        v = v.findViewById(keyboardContainerId);
        if (v instanceof ViewGroup) {
            return (ViewGroup) v;
        }
        return null;
    }

    final void removeKeyboardView() {
        if (activity == null || imeView == null || !hasKeyboardContainer()) {
            return;
        }

        ViewGroup container = findKeyboardContainer();

        if (container != null) {
            // Removes every child of the container, not only the keyboard view.
            container.removeAllViews();
            imeAttached = false;
        }
    }

    private boolean isActivityStopped() {
        boolean stopped = false;

        // If the reflective read fails, the activity is treated as not stopped.
        try {
            Field fStopped = Activity.class.getDeclaredField("mStopped");
            fStopped.setAccessible(true);
            stopped = (Boolean) fStopped.get(activity);
        } catch (Exception e) {
            // Suppressed exception
        }

        return stopped;
    }

    private void readContainerIdAttribute(Context context, AttributeSet attrs) {
        // A null namespace means the attribute must be written without a prefix in the layout XML.
        String containerIdAttr = attrs.getAttributeValue(null, "keyboard_container_id");
        if (containerIdAttr == null) {
            return;
        }

        // Strips a leading "@+" or "@", so "@+id/kb" and "@id/kb" both become "id/kb", which
        // getIdentifier resolves in the app package. An unknown name gives 0, the same as no
        // attribute.
        String noPrefix = containerIdAttr.replaceAll("^@\\+", "").replaceAll("^@", "");
        keyboardContainerId = context.getResources().getIdentifier(noPrefix, "id", context.getPackageName());
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around the Activity, and returns null
     * if the chain reaches a non-wrapper context before an Activity.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    final void hideSoftInput() {
        // Replaces only the state bits and keeps the adjust bits. For example,
        // ADJUST_RESIZE|STATE_VISIBLE (0x14) becomes ADJUST_RESIZE|STATE_ALWAYS_HIDDEN (0x13).
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        // Always hide the software keyboard
        softInputMode = (softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        activity.getWindow().setSoftInputMode(softInputMode);

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The served view can differ from this field, so its window is hidden as well as this one.
        View served = getServedView(imm);
        if (served != null) {
            imm.hideSoftInputFromWindow(served.getWindowToken(), 0);
        }

        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        showRequested = false;
    }

    final void checkInputMethod(boolean activateKeyboard) {
        String inputMethod = getDefaultInputMethod();

        // The dialog appears only after setWarnOnUntrusted(true), only when the default input
        // method changed since the last check, and only when grE3rMQp returns true.
        if (warnOnUntrusted && !(inputMethod.equals(lastInputMethod))) {
            if (grE3rMQp(activity)) {
                showUntrustedWarning();
            }
        }

        // With activateKeyboard true, an unchanged input method skips the switch. With false, as
        // from refreshAll and onFocusChanged, the state is always re-evaluated. For example,
        // grE3rMQp true with secureImeActive false activates the in-app keyboard if
        // autoSwitchEnabled is set.
        if (!(activateKeyboard && inputMethod.equals(lastInputMethod))) {
            boolean newImeSecure = grE3rMQp(activity);

            if (newImeSecure && !(secureImeActive)) {
                if (autoSwitchEnabled) {
                    activateSecureKeyboard();
                }
            } else if (!(newImeSecure) && secureImeActive) {
                if (autoSwitchEnabled) {
                    deactivateSecureKeyboard();
                }
            }
        }

        lastInputMethod = inputMethod;
    }

    private static native boolean grE3rMQp(
            Context context
    );

    final void attachKeyboardView() {
        if (activity == null || imeView == null || !hasKeyboardContainer()) {
            return;
        }

        // Only the focused field shows the in-app keyboard.
        if (!isFocused()) {
            return;
        }

        // When the configuration reports a hardware keyboard, meaning any value other than
        // KEYBOARD_NOKEYS, the in-app view is not attached.
        int keyboard = getResources().getConfiguration().keyboard;
        if (keyboard != Configuration.KEYBOARD_NOKEYS) {
            return;
        }

        ViewGroup customContainer = findKeyboardContainer();
        if (customContainer != null) {
            ViewParent container = imeView.getParent();
            if (container == customContainer) {
                imeAttached = true;
                return; // This already exists here, return.
            }
            // The view is detached from any other parent first, because adding a view that already
            // has a parent throws.
            if (container != null && container instanceof ViewGroup) {
                ((ViewGroup) container).removeView(imeView);
            }

            // An empty container simply receives the view, and a container with other children is
            // emptied first. prepareView and resetMode run only when the view is actually added.
            View firstView = customContainer.getChildAt(0);
            if (firstView == null) {
                if (imeView.getParent() == null) {
                    customContainer.addView(imeView);
                    imeView.prepareView();
                    imeView.resetMode();
                }
            } else if (!firstView.equals(imeView) && imeView.getParent() == null) {
                customContainer.removeAllViews();
                customContainer.addView(imeView);
                imeView.prepareView();
                imeView.resetMode();
            }
            imeAttached = true;
        }
    }

    final void activateSecureKeyboard() {
        // Read before hideSoftInput clears showRequested. If a keyboard was up, the in-app view
        // replaces it now; otherwise it waits for a later attach.
        boolean switched = isKeyboardRequested();

        secureImeActive = true;
        hideSoftInput();

        if (switched) {
            attachKeyboardView();
        }
    }

    public static void refreshAll(Context context) {
        EQ9MON1R(context);
        // Every currently attached field is re-evaluated without the unchanged-method shortcut.
        for (SecureEditText view : activeViews) {
            view.checkInputMethod(false);
        }
    }

    private static String getSystemLanguage() {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    private boolean isNumericInput() {
        int inputType = getInputType();
        // Only the class bits count, so a number field with a password variation still gets the
        // numeric keyboard.
        int inputTypeClass = inputType & InputType.TYPE_MASK_CLASS;

        switch (inputTypeClass) {
            case InputType.TYPE_CLASS_TEXT:
                return false;
            case InputType.TYPE_CLASS_NUMBER:
                return true;
            case InputType.TYPE_CLASS_DATETIME:
                return true;
            case InputType.TYPE_CLASS_PHONE:
                return true;
            default:
                return false;
        }
    }

    private static native String u5ahoqZz(
            Context context
    );

    // Always show the software keyboard
    final void showSoftInput() {
        // Mirrors hideSoftInput with ALWAYS_VISIBLE, so 0x13 becomes 0x15, then asks both the
        // served view and this view to show the keyboard.
        int softInputMode = activity.getWindow().getAttributes().softInputMode;
        softInputMode = (softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        activity.getWindow().setSoftInputMode(softInputMode);

        InputMethodManager mgr = (InputMethodManager)activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        View served = getServedView(mgr);
        if (served != null) {
            mgr.showSoftInput(served, 0);
        }
        mgr.showSoftInput(SecureEditText.this, 0);
        showRequested = true;
    }

    public final void postDisableTask() {
        if (activity == null) {
            return;
        }
        // Like the other post methods, this does nothing while no Activity has been found.
        activity.runOnUiThread(new ResetStateTask(this));
    }

    /**
     * Takes effect on the next attach or remove; it does not move a keyboard view that is already
     * showing.
     */
    public final void setKeyboardContainer(ViewGroup keyboardContainer) {
        this.keyboardContainer = keyboardContainer;
    }

    public final void onGlobalImeDetected() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ActivateStateTask(this));
    }

    public final void postFocusedKeyboardTask() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new WindowTokenPoller(this));
    }

    public final void setWarnOnUntrusted(boolean warnOnUntrusted) {
        this.warnOnUntrusted = warnOnUntrusted;
    }

    public final void postRemoveKeyboardTask() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new WindowTokenWaiter(this));
    }

    public final void removeListener(InputEventListener listener) {
        listeners.remove(listener);
    }

    public final boolean isKeyboardRequested() {
        return showRequested || imeAttached;
    }

    public final void addListener(InputEventListener listener) {
        // Duplicates are ignored, so one removeListener call removes a listener that was added
        // twice.
        if (!(listeners.contains(listener)))
        {
            listeners.add(listener);
        }
    }

    public final void onInAppImeDetected() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ResumeStateTask(this));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (activity == null) {
            return;
        }

        // "global" posts ActivateStateTask, "in-app" posts ResumeStateTask, and any other value
        // posts neither.
        String imeMode = u5ahoqZz(activity);
        if (imeMode.equals("global")) {
            onGlobalImeDetected();
        }
        if (imeMode.equals("in-app")) {
            onInAppImeDetected();
        }

        Selection.setSelection(getText(), length());

        // Registration here is paired with unregistration in onDetachedFromWindow; both are
        // skipped when no Activity exists.
        activity.registerReceiver(imeChangeReceiver,
                new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));

        // Add this view to the list of attached views, so when the input method changes it is
        // re-evaluated
        activeViews.add(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (activity == null) {
            return;
        }

        if (isActivityStopped()) {
            // Activity is stopped: remove the in-app keyboard.
            postRemoveKeyboardTask();
        }

        activity.unregisterReceiver(imeChangeReceiver);

        activeViews.remove(this);
    }

    @Override
    protected final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (activity == null) {
            return;
        }

        if (imeView == null) {
            return;
        }

        // The language is refreshed on every focus gain and loss, which picks up system locale
        // changes.
        imeView.setLanguage(getSystemLanguage());

        if (focused) {
            Selection.setSelection(getText(), length());
        }

        // Runs on focus gain and loss alike. An active in-app keyboard is re-activated, which
        // hides the system keyboard again.
        checkInputMethod(false);

        if (secureImeActive) {
            activateSecureKeyboard();
        }

        if (focused) {
            // Direction 2 is View.FOCUS_FORWARD, and focus that arrives that way does not post the
            // focused-keyboard task.
            if (direction != 2) {
                postFocusedKeyboardTask();
            }
        } else {
            postRemoveKeyboardTask();
        }
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back closes the in-app keyboard if it is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && secureImeActive) {
            // Back is consumed only when the in-app view was attached; otherwise it goes on to the
            // system.
            boolean attached = imeAttached;
            if (attached) {
                postRemoveKeyboardTask();
            }
            return attached;
        }
        return false;
    }

    public final String getInputMethodPackage()
    {
        if (secureImeActive)
        {
            return "in-app";
        }
        else
        {
             // Matches the default input method id against the enabled input methods and returns
             // that entry's package name. An empty string means nothing matched.
             String keyboardID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
             List<InputMethodInfo> enabledKeyboards = ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
             for (InputMethodInfo keyboard : enabledKeyboards) {
                if (keyboard.getId().equals(keyboardID))
                {
                    return keyboard.getPackageName();
                }
             }
             return "";
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers change this field's
     * listeners.
     */
    public final List<InputEventListener> getListeners() {
        return listeners;
    }
}
