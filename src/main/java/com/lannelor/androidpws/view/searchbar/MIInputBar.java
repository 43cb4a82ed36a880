package com.lannelor.androidpws.view.searchbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

/**
 * This class is a view for input bar. It has an EditText and a bar for holding the icons.
 * The bar consists of content on the left portion, and the clear all icon on the right portion.
 * The EditText has an alternative style that is chosen by the <i>alt_input</i> attribute.
 * <ul>
 * <li>alt_input - use the alternative input box</li>
 * <li>input_hint - hint text</li>
 * <li>leftIcon - drawable resource for left portion icon</li>
 * <li>input_type - editor type. refer { @link EditorInfo }</li>
 * <li>funct_key - with or without function key</li>
 * <li>funct_key_text - function key text</li>
 * </ul>
 * 
 */
public class MIInputBar extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = null;

    static {
        NativeHelper.registerClass(MIInputBar.class);
    }

    /**
     * A callback interface for users of this view.
     * When user clicks on enter, the function key, or receives focus on EditText, this
     * callback will be invoked.
     */
    public interface OnInputActionListener {
        /**
         * MIInputBar's EditText's onFocusChange listener
         */
        void onInputFocus(View v, boolean hasFocus);

        /**
         * MIInputBar's EditText's setOnEditorActionListener
         */
        void onEnterAction(EditText editText);

        /**
         * MIInputBar's Button's onClick listener
         */
        void onFunctionKeyClick(EditText editText);
    }

    protected MIEditInputText mEtInputBox;
    protected ImageView mIvClearAll;
    protected Button mBtnFunctionKey;

    private OnInputActionListener mInputActionListener;

    public MIInputBar(Context context) {
        this(context, null);
    }

    public MIInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get and set attributes to view
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MIInputBar, 0, 0);
        // Indexes are positions in R.styleable.MIInputBar. Alt style defaults to true, the
        // function key to false and the input type to 0.
        boolean altStyle = a.getBoolean(5, true);
        String inputHint = a.getString(3);
        Drawable leftDrawable = a.getDrawable(2);
        int inputType = a.getInt(0, 0);
        boolean useFunctKey = a.getBoolean(4, false);
        String functKeyText = a.getString(1);
        a.recycle();

        // Attributes are read before inflating, because altStyle decides which input box id is
        // looked up.
        View view = inflate(context, R.layout.input_bar_view, this);
        
        int inputBoxId = altStyle ? R.id.mi_et_input_alt_box : R.id.mi_et_input_box;
        // Only the chosen box is shown and wired up. Both ids must be MIEditInputText views in the
        // layout for this cast to succeed.
        mEtInputBox = (MIEditInputText) view.findViewById(inputBoxId);
        mIvClearAll = (ImageView) view.findViewById(R.id.mi_iv_clear_all);
        mBtnFunctionKey = (Button) view.findViewById(R.id.mi_btn_funct_key);

        // update EditText
        mEtInputBox.setVisibility(View.VISIBLE);
        mEtInputBox.setOnFocusChangeListener(mInputBarFocusChangeListener);
        mEtInputBox.setOnEditorActionListener(mEditorActionListener);
        mEtInputBox.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        mEtInputBox.setHint(inputHint);
        // The input_type value is applied as IME options, not as the EditText input type.
        mEtInputBox.setImeOptions(inputType);
        // This watcher goes into MIEditInputText's list, so clearTextChangedListeners would remove
        // it too and the clear icon would stop tracking the text.
        mEtInputBox.addTextChangedListener(new InputTextWatcher());

        // update clear all image view
        mIvClearAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtInputBox == null) return;
                // Replacing the text triggers InputTextWatcher, which updates the clear icon's
                // visibility.
                mEtInputBox.setText(NativeHelper.lookupString(16293));
            }
        });

        // update button
        if (useFunctKey) {
            mBtnFunctionKey.setVisibility(View.VISIBLE);
            mBtnFunctionKey.setText(functKeyText);
            // The click handler calls the listener without a null check, so
            // setOnInputActionListener must be called before the function key can be clicked.
            mBtnFunctionKey.setOnClickListener(mFunctionKeyClickListener);
        } else {
            mBtnFunctionKey.setVisibility(View.GONE);
        }
    }

    /**
     * This will listen for changes in character inside EditText and update the view's
     * accordingly
     */
    private class InputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the box holds text.
            if (s.length() > 0) {
                mIvClearAll.setVisibility(View.VISIBLE);
            } else {
                mIvClearAll.setVisibility(View.GONE);
            }
        }

    }

    /**
     * This listens for a focus and return the focused view accordingly
     */
    private android.view.View.OnFocusChangeListener mInputBarFocusChangeListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mInputActionListener != null) {
                mInputActionListener.onInputFocus(v, hasFocus);
            }

            // going lose focus -- hide keyboard as well
            if (hasFocus == false) {
                hideDefaultKeyboard();
            }
        }
    };

    /**
     * This gets the enter key press by the user then returns focused EditText
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Focus is cleared before the callback runs. Returning true consumes every editor
            // action, whatever its actionId.
            clearFocus();
            if (mInputActionListener != null) {
                mInputActionListener.onEnterAction(mEtInputBox);
            }
            return true;
        }
    };
    
    /**
     * This return focused item with the button you pressed
     */
    private OnClickListener mFunctionKeyClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            clearFocus();
            mInputActionListener.onFunctionKeyClick(mEtInputBox);
        }
    };

    public void setOnInputActionListener(OnInputActionListener l) {
        mInputActionListener = l;
    }

    /**
     * Hides the default keyboard
     */
    private void hideDefaultKeyboard() {
        Context context = getContext();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(NativeHelper.lookupString(11510));
        imm.hideSoftInputFromWindow(mEtInputBox.getWindowToken(), 0);
    }

    /**
     * Remove focus and set itself focused
     */
    @Override
    public void clearFocus() {
        // The bar requests focus before the box clears its own, so the bar rather than some other
        // view is the one meant to receive focus.
        this.requestFocus();
        mEtInputBox.clearFocus();
    }
    
    /**
     * Gets the input bar's edit text text. Use this method so that
     * you won't need to call getInputBox().getText().toString()
     * 
     * @return current EditText's text
     */
    public String getText() {
    	return mEtInputBox.getText().toString();
    }
}
