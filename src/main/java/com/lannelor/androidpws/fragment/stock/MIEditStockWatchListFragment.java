/*
 * Edits the purchase price and quantity of each stock in a saved watch list, shown in a draggable
 * list, using the activity's custom number pad in place of the system keyboard. newInstance or
 * setWatchList must supply the watch list before onActivityCreated, which loads its saved stocks
 * into the adapter that onViewCreated built and wired. Touching a row's edit box turns off list
 * dragging, focuses the box after a delay and opens a price or quantity pad chosen by the box's
 * tag; the pad's previous/next bar then walks between the two boxes of a row and across
 * neighbouring rows. The edit button checks the adapter's cloned values, copies them into the real
 * stocks, saves the watch list through the data manager and goes back. mCurrencyFocusingView and
 * mListViewActionEnabled are the shared state that keeps focus, pad and list mode in step.
 */
package com.lannelor.androidpws.fragment.stock;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.stock.MIEditStockWatchListAdapter;
import com.lannelor.androidpws.fragment.core.MIDrawerFragment;
import com.lannelor.androidpws.listener.OnChangeFocusViewClickListener;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;

public class MIEditStockWatchListFragment extends com.lannelor.androidpws.fragment.core.MIBaseFragment implements MIDrawerFragment {
    private static final String TAG = null;
    private static final String LIST_PRICE_TAG = null;
    private static final String LIST_QTY_TAG = null;

    static {
        // Runs once when the class loads, before any instance or member is used.
        NativeHelper.initClass(MIEditStockWatchListFragment.class);
    }

    private com.lannelor.androidpws.view.draggable.MIDraggableListView mEditStockWatchListView;
    private MIEditStockWatchListAdapter mEditStockAdapter;
    private android.widget.TextView mHeaderDisplayName;
    private android.widget.TextView mHeaderPrice;
    private android.widget.TextView mHeaderQty;
    private android.widget.TextView mRealTimeNotice;
    /**
     * Set only through setWatchList and never written to the saved state, so it is null after the
     * fragment is recreated by the system.
     */
    private com.lannelor.androidpws.data.model.stock.MIStockWatchList mWatchList;

    /**
     * The edit box that last gained focus; enableListviewAction(true) resets it to null,
     * background taps clear its focus, and the alert dismiss in setValueToAdapterData refocuses
     * it.
     */
    private android.widget.EditText mCurrencyFocusingView;
    /**
     * True while rows can be dragged and no box is being edited; it starts false, so the first
     * enableListviewAction(true) in onViewCreated gets past the equality guard and applies the
     * list-mode state.
     */
    private boolean mListViewActionEnabled;

    public static MIEditStockWatchListFragment newInstance(com.lannelor.androidpws.data.model.stock.MIStockWatchList watchList) {
        MIEditStockWatchListFragment editStockWatchListFragment = new MIEditStockWatchListFragment();
        editStockWatchListFragment.setWatchList(watchList);
        return editStockWatchListFragment;
    }

    public void setWatchList(com.lannelor.androidpws.data.model.stock.MIStockWatchList watchList) {
        mWatchList = watchList;
    }

    @Override
    protected com.lannelor.androidpws.activity.MIMainActivity getMIActivity() {
        // Assumes the host is MIMainActivity, whose custom keyboard and orientation lock the rest
        // of this class calls.
        return (com.lannelor.androidpws.activity.MIMainActivity) super.getMIActivity();
    }

    // ============================================================
    // MILifeCycle Methods
    // ============================================================

    @Override
    @Nullable
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_stock_watchlist,
                container, false);
    }


    @Override
    public void onViewCreated(android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup Background click listener
        view.findViewById(R.id.background_click_holder).setOnClickListener(mBackgroundClickListener);

        // set headerTitle
        ((android.widget.TextView) view.findViewById(R.id.header_title)).setText(com.lannelor.androidpws.common.util.section.helper.MIStockHelper.getUserProfile(getActivity(), getString(R.string.stock_profile)));

        // setup Edit Button
        ((android.widget.Button) view.findViewById(R.id.edit_button)).setOnClickListener(mOnEditButtonClickListener);

        mHeaderDisplayName = (android.widget.TextView) view.findViewById(R.id.header_name);
        mHeaderPrice = (android.widget.TextView) view.findViewById(R.id.header_price);
        mHeaderQty = (android.widget.TextView) view.findViewById(R.id.header_qty);

        mEditStockWatchListView = (com.lannelor.androidpws.view.draggable.MIDraggableListView) view.findViewById(R.id.edit_stock_listview);
        mRealTimeNotice = (android.widget.TextView) view.findViewById(R.id.notice_real_time);

        // set header name click listener
        mHeaderDisplayName.setOnClickListener(mChangeDisplayNameListener);

        // setup Stock Adapter
        mEditStockAdapter = new MIEditStockWatchListAdapter(getMIActivity());

        // setup Keyboard Adapter
        mEditStockAdapter.setFocusViewTouchListener(mEditTextViewsOnTouchListener);
        mEditStockAdapter.setFocusViewFocusChangeListener(mEditTextViewsFocusChangeListener);

        // setup listview
        mEditStockWatchListView.setAdapter(mEditStockAdapter);
        // The touch-helper callback is built on the adapter, so drag moves act on the adapter's
        // data list, which is what gets saved.
        mEditStockWatchListView.setItemTouchHelperCallback(new com.prisavex.view.recycler.ItemTouchHelperCallback(mEditStockAdapter));
        // Flips mListViewActionEnabled from false to true, making rows editable and setting the
        // price and quantity headers to 20% width.
        enableListviewAction(true);

        toggleStockDisplayName(true);
    }


    // ============================================================
    // MILifeCycle Methods
    // ============================================================
    @Override
    public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps the screen in portrait while editing.
        getMIActivity().lockOrientation(com.lannelor.androidpws.activity.core.MIBaseActivity.MIOrientation.Portrait, false);

        if (savedInstanceState != null && mWatchList == null) {
            getMIActivity().onBackPressed();
            return;
        }

        // The adapter already exists here because onViewCreated runs before onActivityCreated.
        mEditStockAdapter.setDataList(mWatchList.getSavedStocks());
    }

    /**
     * Switches between list mode (rows editable, headers at 20%) and box-editing mode (rows not
     * editable, headers at 23%); entering list mode also forgets the focused box.
     */
    private void enableListviewAction(boolean enable) {
        if (mEditStockWatchListView == null || mEditStockAdapter == null) {
            Log.error(TAG, NativeHelper.getString(9240));
        }

        // Repeated calls with the same value return here, so the rebind, the reset of the focused
        // box and the relayout only happen on a real change.
        if (mListViewActionEnabled == enable)
            return;

        mListViewActionEnabled = enable;

        mEditStockWatchListView.setEditable(mListViewActionEnabled);
        mEditStockAdapter.notifyDataSetChanged();

        if (enable)
            mCurrencyFocusingView = null;

        final float highlightWidth = 0.2f;
        final float normalWidth = 0.23f;

        // Example: enable true gives 0.2f for both headers, enable false gives 0.23f.
        float percent = mListViewActionEnabled ? highlightWidth : normalWidth;

        updatePercentageChildViewWidth(mHeaderPrice, percent);
        updatePercentageChildViewWidth(mHeaderQty, percent);
    }

    /**
     * Acts only on children of a PercentRelativeLayout; other layout params are left as they are.
     * Changing widthPercent does not trigger a layout on its own, hence requestLayout.
     */
    private void updatePercentageChildViewWidth(android.view.View childView, float width) {
        if (childView.getLayoutParams() instanceof android.support.percent.PercentRelativeLayout.LayoutParams) {
            android.support.percent.PercentRelativeLayout.LayoutParams params = (android.support.percent.PercentRelativeLayout.LayoutParams) childView.getLayoutParams();
            android.support.percent.PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = width;
            childView.requestLayout();
        }
    }


    private android.view.View.OnClickListener mBackgroundClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Tapping outside the list hides the pad and, if a box was focused, drops its focus
            // and returns to list mode.
            clearInputViewFocus();
        }
    };

    private android.view.View.OnClickListener mOnEditButtonClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // onFinish re-enables the list, which nulls mCurrencyFocusingView; the box is saved
            // and put back so that dismissing a validation alert can refocus it.
            if (getMIActivity().isCustomKeyboardVisible()) {
                EditText focusingView = mCurrencyFocusingView;
                mChangeEditTextFocusViewClickListener.onFinish();
                mCurrencyFocusingView = focusingView;
            }

            // With no saved stocks there is nothing to check or save, so the screen just closes.
            if (mWatchList.getSavedStocks() == null) {
                getMIActivity().onBackPressed();
                return;
            }

            // On a failed check an alert is shown and the screen stays open with nothing saved.
            boolean isValid = setValueToAdapterData();
            if (isValid) {
                saveEditedStockToDB();
                getMIActivity().onBackPressed();
            }
        }
    };

    /**
     * One listener of each kind is shared by every price box and every quantity box in the list.
     */
    private MIEditStockPriceNumpadKeyClickListener mPriceKeyClickListener = new MIEditStockPriceNumpadKeyClickListener();
    private MIEditStockQtyNumpadKeyClickListener mQtyNumpadKeyClickListener = new MIEditStockQtyNumpadKeyClickListener();

    // ============================================================
    // Keyboard key click handlers
    // ============================================================

    private static class MIEditStockPriceNumpadKeyClickListener extends com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener {
        private static final int MAX_INTEGER_DIGIT = 0;

        private static final int MAX_FLOATING_DIGIT = 0;

        static {
            NativeHelper.initClass(MIEditStockPriceNumpadKeyClickListener.class);
        }

        @Override
        public void onKeyClick(com.prisavex.view.keyboard.CustomKeyboard keyboard, android.view.View view, com.prisavex.view.keyboard.KeyCode keyCode) {
            // Key presses are passed to the base listener only when the result stays within the
            // price format; a dropped key leaves the box unchanged.
            String viewValue = getFocusViewValue((android.widget.EditText) keyboard.getFocusView());

            // no validation for empty input or backspace
            if (viewValue.length() == 0 || keyCode == com.prisavex.view.keyboard.KeyCode.BACK_SPACE) {
                super.onKeyClick(keyboard, view, keyCode);
                return;
            }

            // The value is split on a separator fetched from NativeHelper; more than one part, or
            // a last character matching another NativeHelper string, counts as a value that
            // already has a fractional part.
            String[] stringSplit = viewValue.split(NativeHelper.getString(1141));
            String lastDigit = String.valueOf(viewValue.charAt(viewValue.length() - 1));

            if (lastDigit.equalsIgnoreCase(NativeHelper.getString(1142)) || stringSplit.length > 1) {
                // With a fractional part, DOT is always dropped; other keys pass when the last
                // character matches a third NativeHelper string or the part after the separator is
                // shorter than 3 characters.
                if (keyCode != com.prisavex.view.keyboard.KeyCode.DOT) {
                    if (lastDigit.equalsIgnoreCase(NativeHelper.getString(1143)))
                        super.onKeyClick(keyboard, view, keyCode);
                    else if (stringSplit[1].length() < 3)
                        super.onKeyClick(keyboard, view, keyCode);
                }
            } else {
                // Without a fractional part, keys pass while the value is under 4 characters, and
                // DOT always passes; a four-character whole value accepts only DOT.
                if (viewValue.length() < 4 || keyCode == com.prisavex.view.keyboard.KeyCode.DOT)
                    super.onKeyClick(keyboard, view, keyCode);
            }
        }
    }

    private static class MIEditStockQtyNumpadKeyClickListener extends com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener {
        private static final int MAX_INPUT_COUNT = 0;

        static {
            NativeHelper.initClass(MIEditStockQtyNumpadKeyClickListener.class);
        }

        @Override
        public void onKeyClick(com.prisavex.view.keyboard.CustomKeyboard keyboard, android.view.View view, com.prisavex.view.keyboard.KeyCode keyCode) {
            String viewValue = getFocusViewValue((android.widget.EditText) keyboard.getFocusView());

            // Quantity boxes take keys while under 9 characters; at 9 characters only backspace
            // gets through.
            if (viewValue.length() < 9 || keyCode == com.prisavex.view.keyboard.KeyCode.BACK_SPACE)
                super.onKeyClick(keyboard, view, keyCode);
        }
    }

    // Text display name click listener
    private android.view.View.OnClickListener mChangeDisplayNameListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            // Passing false marks this as a user tap, unlike the automatic call made when the view
            // is created.
            toggleStockDisplayName(false);
        }
    };

    /**
     * Toggle stock display name
     */
    private void toggleStockDisplayName(boolean autoSwitch) {
        // MIStockHelper works on arrays, so the single header and the list's adapter are wrapped
        // in one-element arrays; the cast assumes the list's adapter is an MIStockAdapter.
        final android.widget.TextView[] DISPLAY_NAME_VIEWS = new android.widget.TextView[]{mHeaderDisplayName};
        final com.lannelor.androidpws.adapter.stock.MIStockAdapter[] STOCK_ADAPTERS = new com.lannelor.androidpws.adapter.stock.MIStockAdapter[]{(com.lannelor.androidpws.adapter.stock.MIStockAdapter) mEditStockWatchListView.getAdapter()};
        com.lannelor.androidpws.common.util.section.helper.MIStockHelper.toggleStockDisplayName(getActivity(), STOCK_ADAPTERS, DISPLAY_NAME_VIEWS, autoSwitch);
    }

    /**
     * Returns true for every event, so the box never takes focus from the touch itself; focus is
     * instead requested in code after the list leaves drag mode.
     */
    private android.view.View.OnTouchListener mEditTextViewsOnTouchListener = new android.view.View.OnTouchListener() {
        @Override
        public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
            // DOWN event only
            if (event.getAction() != android.view.MotionEvent.ACTION_DOWN)
                return true;

            // The tag tells which box in the row was touched and is used to find that box again
            // after the delay.
            final String TAG = (String) v.getTag();

            // always EditText
            if (!(v instanceof android.widget.EditText))
                return true;

            // The position is the row's index among the list's current child views, not its
            // adapter position.
            final int position = getFocusViewParentPositionInListView(getFocusViewParent((android.widget.EditText) v));

            // This also rebinds the rows, so the focus request is sent 200 ms later to whichever
            // view then sits in that row with the same tag, not to v.
            enableListviewAction(false);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.view.View editStockRowItem = mEditStockWatchListView.getChildAt(position);

                    // If the row is no longer a child at that index, or holds no view with the
                    // tag, nothing is focused.
                    if (editStockRowItem == null)
                        return;

                    android.view.View focusView = editStockRowItem.findViewWithTag(TAG);

                    if (focusView == null)
                        return;

                    focusView.requestFocus();
                }
            }, 200);

            return true;
        }
    };


    /**
     * @return true if user input is valid
     */
    private boolean setValueToAdapterData() {
        // The cloned list holds the edited values and is read index by index beside the real list,
        // so both are assumed to have the same size and order.
        List<com.lannelor.androidpws.data.model.stock.MISavedStock> list = mEditStockAdapter.getDataList();
        List<com.lannelor.androidpws.data.model.stock.MISavedStock> clonedList = mEditStockAdapter.getClonedDataList();

        if (list == null)
            return false;

        for (int i = 0, length = list.size(); i < length; i++) {
            com.lannelor.androidpws.data.model.stock.MISavedStock currentStock = list.get(i);
            com.lannelor.androidpws.data.model.stock.MISavedStock clonedStock = clonedList.get(i);

            float clonedPrice = clonedStock.getPurchasePrice();
            int clonedQty = clonedStock.getQty();

            // A value of -1 marks a cleared field.
            boolean isPriceCleared = clonedPrice == -1;
            boolean isQtyCleared = clonedQty == -1;

            // A row with both fields cleared is skipped and keeps its stored price and quantity.
            if (isPriceCleared && isQtyCleared)
                continue;

            // Later checks overwrite earlier ones: price -1 with quantity 0 first sets the
            // quantity message, then ends with price_is_empty.
            String alertMessage = NativeHelper.getString(9246);

            if (clonedQty == 0) {
                alertMessage = getString(R.string.qty_greater_than_zero);
            }

            if (clonedPrice == 0) {
                alertMessage = getString(R.string.price_greater_than_zero);
            }

            if (!isPriceCleared && isQtyCleared) {
                alertMessage = getString(R.string.qty_is_empty);
            }

            if (isPriceCleared && !isQtyCleared) {
                alertMessage = getString(R.string.price_is_empty);
            }

            // An alert appears when the message no longer matches the NativeHelper comparison
            // string; checking stops at the first such row, and rows before it have already had
            // their values copied.
            if (!alertMessage.equalsIgnoreCase(NativeHelper.getString(9247))) {
                com.lannelor.androidpws.dialog.MIDialogBuilder.createAlertDialog(getMIActivity(), null, alertMessage,
                                R.string.ok, 0, new com.lannelor.androidpws.dialog.MIDialogBuilder.DialogEventListener() {
                                    @Override
                                    public void onPositiveClick(android.content.DialogInterface dialog) {

                                    }

                                    @Override
                                    public void onNegativeClick(android.content.DialogInterface dialog) {

                                    }

                                    @Override
                                    public void onDialogDismiss(android.content.DialogInterface dialogInterface) {
                                        // Puts the cursor back into the box the user was editing,
                                        // kept by the edit button handler.
                                        if (mCurrencyFocusingView == null) return;
                                        mCurrencyFocusingView.requestFocus();
                                    }
                                }, false)
                        .show();

                return false;
            }

            // Copies the checked values from the clone into the real stock object.
            currentStock.setPurchasePrice(clonedStock.getPurchasePrice());
            currentStock.setQty(clonedStock.getQty());
        }

        // The updated list is set on the adapter again so it holds the saved values.
        mEditStockAdapter.setDataList(list);

        return true;
    }

    /**
     * update the modified stock list to database
     */
    private void saveEditedStockToDB() {
        try {
            // The adapter's list holds the edited values and the dragged row order; it replaces
            // the watch list's stocks before the whole watch list is saved.
            List<com.lannelor.androidpws.data.model.stock.MISavedStock> list = ((MIEditStockWatchListAdapter) mEditStockWatchListView.getAdapter()).getDataList();

            if (list != null) {
                mWatchList.setSavedStocks(list);
                com.lannelor.androidpws.data.MIDataManager.getInstance().saveStockWatchList(getMIActivity(), mWatchList);
            }

        } catch (Exception e) {
            // Errors are logged and not rethrown, so the edit button still closes the screen.
            Log.error(TAG, e);
            Log.error(TAG, NativeHelper.getString(9245));
        }
    }

    /**
     * clear edit box focus
     */
    private void clearInputViewFocus() {
        // The pad is hidden even when no box has focus.
        hideNumPad();

        if (mCurrencyFocusingView == null)
            return;

        mCurrencyFocusingView.clearFocus();
        // Only reached when a box had focus; returning to list mode also nulls
        // mCurrencyFocusingView.
        enableListviewAction(true);
    }

    /**
     * Focus change Listener to monitoring edit boxes
     */
    private android.view.View.OnFocusChangeListener mEditTextViewsFocusChangeListener = new android.view.View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) {
            // Losing focus does nothing here; closing the pad happens through onFinish, background
            // taps or the drawer.
            if (hasFocus) {
                com.lannelor.androidpws.common.enums.MINumPadType numPadType = getNumPadTypeByViewTag(view);
                showNumPad(view, numPadType);

                if (view instanceof android.widget.EditText) {
                    EditText editText = (EditText) view;
                    mCurrencyFocusingView = editText;
                    String editTextString = editText.getText().toString();
                    editText.setCursorVisible(true);

                    // reset the text, then append the previous value so the cursor ends up at the end
                    editText.setText(NativeHelper.getString(18584));
                    editText.append(editTextString);
                }
            }
        }
    };

    /**
     * Numpad type for the given edit box, chosen by its tag
     */
    private com.lannelor.androidpws.common.enums.MINumPadType getNumPadTypeByViewTag(android.view.View view) {
        // Falls back to the quantity pad when the tag matches neither NativeHelper string.
        com.lannelor.androidpws.common.enums.MINumPadType numPadType = com.lannelor.androidpws.common.enums.MINumPadType.DIGIT;

        if (view.getTag().equals(NativeHelper.getString(9243)))
            numPadType = com.lannelor.androidpws.common.enums.MINumPadType.DIGIT_DOT;
        else if (view.getTag().equals(NativeHelper.getString(9244)))
            numPadType = com.lannelor.androidpws.common.enums.MINumPadType.DIGIT;

        return numPadType;
    }

    /**
     * show custom numPad with special layout
     */
    private void showNumPad(final android.view.View attachedToView, com.lannelor.androidpws.common.enums.MINumPadType numPadType) {
        // The real-time notice is hidden while the pad is up; hideNumPad shows it again.
        mRealTimeNotice.setVisibility(android.view.View.GONE);

        com.lannelor.androidpws.view.numberpad.listener.MIBaseKeyClickListener onKeyClickListener;
        // DIGIT gets the quantity listener with its 9-character limit, DIGIT_DOT the price
        // listener; any other type gets no listener.
        switch (numPadType) {
            case DIGIT:
                onKeyClickListener = mQtyNumpadKeyClickListener;
                break;
            case DIGIT_DOT:
                onKeyClickListener = mPriceKeyClickListener;
                break;
            default:
                onKeyClickListener = null;
        }

        getMIActivity().showCustomKeyboard(attachedToView, numPadType, onKeyClickListener);

        com.prisavex.view.keyboard.CustomKeyboard numPad = getNumPad();

        if (numPad == null)
            return;

        // Only the focus-bar pad has previous and next buttons; their enabled state is computed
        // for the box focused at the time the pad is shown.
        if (numPad instanceof com.lannelor.androidpws.view.numberpad.MIFocusBarNumPad) {
            com.lannelor.androidpws.view.numberpad.MIFocusBarNumPad focusBarNumPad = (com.lannelor.androidpws.view.numberpad.MIFocusBarNumPad) numPad;
            focusBarNumPad.setOnFocusViewChangeListener(mChangeEditTextFocusViewClickListener);
            focusBarNumPad.setNextClickable(hasNextFocusView());
            focusBarNumPad.setPreviousClickable(hasPreviousFocusView());
        }
    }

    /**
     * hide numPad and show the real time notice
     */
    private void hideNumPad() {

        mRealTimeNotice.setVisibility(android.view.View.VISIBLE);

        getMIActivity().hideCustomKeyboard();
    }

    /**
     * Focus child-view Listener for managing the keyboard focus changes
     */
    private OnChangeFocusViewClickListener mChangeEditTextFocusViewClickListener = new OnChangeFocusViewClickListener() {

        // Each row has two boxes, index 0 and index 1. Example with focus in visible row 2: from
        // box 0, PREVIOUS goes to a box in row 1 and NEXT to box 1 of row 2; from box 1, PREVIOUS
        // goes to box 0 of row 2 and NEXT to a box in row 3.
        @Override
        public void onFocusChange(com.lannelor.androidpws.common.enums.MIFocusViewChangeType type) {

            if (mEditStockAdapter == null)
                return;

            final android.widget.EditText currentFocusView = getFocusingView();
            final android.view.ViewGroup currentFocusViewParentView = getFocusViewParent(currentFocusView);

            int currentFocusViewParentPositionInListView =
                getFocusViewParentPositionInListView(getFocusViewParent(currentFocusView));

            // Row positions are child indices, so a neighbour above the first or below the last
            // visible row is a null child and the move is dropped.
            final int previousFocusViewParentPositionInListView =
                currentFocusViewParentPositionInListView - 1;

            final int nextFocusViewParentPositionInListView =
                currentFocusViewParentPositionInListView + 1;

            // An index of -1 matches no case, so focus stays where it is.
            switch (getCurrentFocusViewIndex()) {
                case 0:
                    if (type == com.lannelor.androidpws.common.enums.MIFocusViewChangeType.PREVIOUS) {
                        final android.view.ViewGroup previousParentGroupView = (android.view.ViewGroup)
                            mEditStockWatchListView.getChildAt(previousFocusViewParentPositionInListView);

                        if (previousParentGroupView == null)
                            return;

                        android.widget.EditText targetEditText = (android.widget.EditText) previousParentGroupView
                            .findViewWithTag(NativeHelper.getString(18631));

                        targetEditText.requestFocus();
                    } else if (type == com.lannelor.androidpws.common.enums.MIFocusViewChangeType.NEXT) {
                        android.widget.EditText targetEditText = (android.widget.EditText) currentFocusViewParentView
                            .findViewWithTag(NativeHelper.getString(18632));

                        targetEditText.requestFocus();
                    }

                    break;
                case 1:
                    if (type == com.lannelor.androidpws.common.enums.MIFocusViewChangeType.PREVIOUS) {
                        android.widget.EditText targetEditText = (android.widget.EditText) currentFocusViewParentView
                            .findViewWithTag(NativeHelper.getString(18629));

                        targetEditText.requestFocus();
                    } else if (type == com.lannelor.androidpws.common.enums.MIFocusViewChangeType.NEXT) {
                        final android.view.ViewGroup nextParentGroupView = (android.view.ViewGroup)
                            mEditStockWatchListView.getChildAt(nextFocusViewParentPositionInListView);

                        if (nextParentGroupView == null)
                            return;

                        android.widget.EditText targetEditText = (android.widget.EditText) nextParentGroupView
                            .findViewWithTag(NativeHelper.getString(18630));

                        targetEditText.requestFocus();
                    }

                    break;
            }
        }

        @Override
        public void onFinish() {
            // Finishing the pad returns the list to drag mode, which also nulls
            // mCurrencyFocusingView.
            hideNumPad();
            enableListviewAction(true);
        }
    };

    private com.prisavex.view.keyboard.CustomKeyboard getNumPad() {
        // The pad belongs to the activity and is shared, not owned by this fragment.
        return getMIActivity().getCustomKeyboard();
    }

    private android.widget.EditText getFocusingView() {
        return (android.widget.EditText) getNumPad().getFocusView();
    }

    private android.view.ViewGroup getFocusViewParent(android.widget.EditText focusView) {
        // Each edit box sits two levels below the row view that is a direct child of the list.
        return (android.view.ViewGroup) focusView.getParent().getParent();
    }

    private int getFocusViewParentPositionInListView(android.view.ViewGroup parentView) {
        // Gives -1 when the view is not a current child of the list.
        return mEditStockWatchListView.indexOfChild(parentView);
    }

    /**
     * Check can change from current focused to previous
     *
     * @return true if has previous focus
     */
    private boolean hasPreviousFocusView() {
        // Box 0 has a previous target only when its row is not the first visible child; box 1 can
        // always move back to box 0 in the same row.
        switch (getCurrentFocusViewIndex()) {
            case 0:
                int parentViewPosition = getFocusViewParentPositionInListView(getFocusViewParent(getFocusingView()));
                return parentViewPosition > 0;
            case 1:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check can change from current focused to next
     *
     * @return true if has next focus
     */
    private boolean hasNextFocusView() {
        // Box 0 can always move on to box 1 of its row. Box 1 can move on when items lie below the
        // last visible one or its row is not the last visible child. Example: first 3, last 7, so
        // visibleItemCount is 4; row child 3 gives true, while row child 4 gives true only if more
        // than 8 items exist.
        switch (getCurrentFocusViewIndex()) {
            case 0:
                return true;
            case 1:
                int lastVisibleItemPosition = mEditStockWatchListView.getLinearLayoutManager().findLastVisibleItemPosition();
                int firstVisibleItemPosition = mEditStockWatchListView.getLinearLayoutManager().findFirstVisibleItemPosition();
                int visibleItemCount =  lastVisibleItemPosition - firstVisibleItemPosition;

                int parentViewPosition = getFocusViewParentPositionInListView(getFocusViewParent(getFocusingView()));

                return lastVisibleItemPosition < mEditStockAdapter.getItemCount() - 1 || parentViewPosition < visibleItemCount;
            default:
                return false;
        }
    }

    /**
     * Get current focusing item type
     * @return 0 or 1 by the focusing view's tag, -1 otherwise
     */
    private int getCurrentFocusViewIndex() {
        // Returns -1 before the adapter exists; otherwise 0 or 1 by which of two NativeHelper tags
        // the focused box carries, else -1.
        if (mEditStockAdapter == null) return -1;

        int index = -1;

        String viewTag = (String)getFocusingView().getTag();

        if (viewTag.equalsIgnoreCase(NativeHelper.getString(9241)))
            index = 0;
        else if (viewTag.equalsIgnoreCase(NativeHelper.getString(9242)))
            index = 1;

        return index;
    }

    @Override
    public void onDrawerOpen() {
        // Opening the drawer closes the pad and puts the list back in drag mode.
        hideNumPad();
        enableListviewAction(true);
    }

    @Override
    public void onDrawerClose() {
        // nothing to do
    }

}
