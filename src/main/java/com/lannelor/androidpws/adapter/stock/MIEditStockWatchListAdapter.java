/*
 * Binds each saved stock to a draggable row that holds its display name and editable purchase
 * price and quantity fields. setDataList rebuilds mClonedDataList from mDataList, and the clone is
 * then kept at the same length and order. Moves and confirmed removals are applied to it alongside
 * mDataList, and each row's text watchers write user input into the clone entry at that row's
 * position. onBindViewHolder shows a clone value wherever it differs from the stored one, and
 * callers read the edited state through getClonedDataList. Touch and focus listeners for the input
 * fields must be supplied before rows are bound.
 */
package com.lannelor.androidpws.adapter.stock;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;
import com.lannelor.androidpws.common.util.section.helper.MIStockHelper;
import com.lannelor.androidpws.data.model.stock.MISavedStock;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;
import com.lannelor.androidpws.view.searchbar.MIEditInputText;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A draggable RecyclerView adapter for editing the saved stocks of a watch list.
 * Edits are kept in a cloned data list until they are read back.
 */
public class MIEditStockWatchListAdapter extends MIDraggableAdapter<MIEditStockWatchListAdapter.MIEditStockViewHolder> implements MIStockAdapter {
    private static final String TAG = null;

    static { NativeHelper.verifyClass(MIEditStockWatchListAdapter.class); }

    /**
     * Parallel to mDataList by index: onBindViewHolder, the watchers and onItemDismiss all use the
     * same position for both lists. It stays null until setupClonedDataList finds mDataList
     * non-null.
     */
    private List<MISavedStock> mClonedDataList;

    /**
     * When this is anything but CODE, including when it was never set, rows show the company name
     * in the current language instead of the stock code.
     */
    private MIStockDisplayNameType mDisplayNameType;

    private View.OnFocusChangeListener mFocusViewFocusChangeListener;
    private View.OnTouchListener mFocusViewTouchListener;

    public MIEditStockWatchListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setDisplayNameType(MIStockDisplayNameType displayNameType) {
        this.mDisplayNameType = displayNameType;
    }

    /**
     * Returns the live list rather than a copy, so anything the caller changes in it is seen by
     * the adapter.
     */
    public List<MISavedStock> getClonedDataList() {
        return mClonedDataList;
    }

    @Override
    public void setDataList(List dataList) {
        super.setDataList(dataList);

        // Whenever mDataList is non-null, the clone is rebuilt from it, which drops any edits held
        // in the previous clone.
        setupClonedDataList();
    }

    /**
     * Attached to both input fields only in rows bound after this call; rows already on screen
     * keep the listeners they had.
     */
    public void setFocusViewTouchListener(View.OnTouchListener touchListener) {
        this.mFocusViewTouchListener = touchListener;
    }

    public void setFocusViewFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.mFocusViewFocusChangeListener = focusChangeListener;
    }

    public static class MIEditStockViewHolder extends MIDraggableItemViewHolder {
        public final TextView tvStockDisplayName;
        public final MIEditInputText etPurchasePrice;
        public final MIEditInputText etQty;

        public MIEditStockViewHolder(View view) {
            super(view);

            this.deleteView = (ImageView) view.findViewById(R.id.deleteView);

            this.tvStockDisplayName = (TextView) view.findViewById(R.id.tvStockDisplayName);
            this.etPurchasePrice = (MIEditInputText) view.findViewById(R.id.etPurchasePrice);
            this.etQty = (MIEditInputText) view.findViewById(R.id.etQty);

            this.handleView = (ImageView) view.findViewById(R.id.handleView);
        }
    }

    @Override
    public MIEditStockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_stock_watch_list, parent, false);
        return new MIEditStockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MIEditStockViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MISavedStock stock = (MISavedStock) mDataList.get(position);
        // The clone must already hold this position, so binding fails if it is null or shorter
        // than mDataList.
        MISavedStock clonedStock = mClonedDataList.get(position);

            /* Populate data into views */
        if (mDisplayNameType == MIStockDisplayNameType.CODE) {
            holder.tvStockDisplayName.setText(stock.getCode());
        } else {
            // This default stays when the current language is none of EN, TC or SC.
            String companyName = NativeHelper.getString(468);

            switch (MILanguageManager.getInstance().getLanguage()) {
                case EN:
                    companyName = stock.getCompanyNameEN();
                    break;
                case TC:
                    companyName = stock.getCompanyNameTC();
                    break;
                case SC:
                    companyName = stock.getCompanyNameSC();
                    break;
            }

            holder.tvStockDisplayName.setText(companyName);
        }

            /* Unbind TextWatcher from EditText for texts to be modified */
        holder.etPurchasePrice.clearTextChangedListeners();
        holder.etQty.clearTextChangedListeners();

        // Watchers are removed before any setText because a recycled holder still carries watchers
        // made for its previous position, and those would write this row's text into another row's
        // clone entry.
        holder.etPurchasePrice.setText(NativeHelper.getString(469));
        holder.etQty.setText(NativeHelper.getString(470));

        // Precedence is the clone value if it differs, then a non-negative stored value, and
        // otherwise this default. For example, stored 10.5 with clone 12.0 shows the text for
        // 12.0, while stored -1 with clone -1 keeps the default, since a negative value marks no
        // value.
        String purchasePriceText = NativeHelper.getString(471);

            /* Set purchase price, preferring an edited value */
        if (stock.getPurchasePrice() != clonedStock.getPurchasePrice())
            purchasePriceText = MIStockHelper.getPurchasePrice(clonedStock.getPurchasePrice());
        else if (stock.getPurchasePrice() >= 0)
            purchasePriceText = MIStockHelper.getPurchasePrice(stock.getPurchasePrice());

        holder.etPurchasePrice.setText(purchasePriceText);

        // Same precedence as the price: stored 100 with clone 200 shows "200", and both at -1
        // leave this default.
        String qtyText = NativeHelper.getString(472);

            /* Set quantity, preferring an edited value */
        if (stock.getQty() != clonedStock.getQty())
            qtyText = String.valueOf(clonedStock.getQty());
        else if (stock.getQty() >= 0)
            qtyText = String.valueOf(stock.getQty());

        holder.etQty.setText(qtyText);

            /* Bind focus dispatch listeners to EditText's */
        if (mFocusViewTouchListener != null) {
            holder.etPurchasePrice.setOnTouchListener(mFocusViewTouchListener);
            holder.etQty.setOnTouchListener(mFocusViewTouchListener);
        }

        if (mFocusViewFocusChangeListener != null) {
            holder.etPurchasePrice.setOnFocusChangeListener(mFocusViewFocusChangeListener);
            holder.etQty.setOnFocusChangeListener(mFocusViewFocusChangeListener);
        }

            /* Bind TextWatcher to EditText's */
        holder.etPurchasePrice.addTextChangedListener(new MIPurchasePriceTextWatch(position));
        // Each bind creates a new pair of watchers, each holding this bind's position as the clone
        // index it writes to.
        holder.etQty.addTextChangedListener(new MIQtyTextWatcher(position));

            /* Apply striped background */
        if (position % 2 != 1)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_row_background_even));
        else
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.edit_row_background_odd));
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The clone is moved here so that it follows the row order. The result of the base class
        // is returned unchanged.
        mClonedDataList.add(toPosition, mClonedDataList.remove(fromPosition));
        return super.onItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(final int position) {
        // The row is removed only after the user confirms in the dialog; until then both lists
        // stay untouched.
        MISavedStock stock = (MISavedStock) mDataList.get(position);

        String alertMsgTemplate = mContext.getString(R.string.watch_list_remove_message);
        String stockName = NativeHelper.getString(473);

        switch (MILanguageManager.getInstance().getLanguage()) {
            case EN:
                stockName = stock.getCompanyNameEN();
                break;
            case TC:
                stockName = stock.getCompanyNameTC();
                break;
            case SC:
                stockName = stock.getCompanyNameSC();
                break;
        }

        // The message template receives the code and the localized name, joined by a fixed
        // separator string.
        String alertMsg = String.format(alertMsgTemplate,
                stock.getCode() + NativeHelper.getString(474) + stockName);

        MIDialogBuilder.createAlertDialog(mContext,
                mContext.getString(R.string.watch_list_remove_title),
                alertMsg, R.string.common_dialog_confirm, R.string.common_dialog_cancel,
                new MIDialogBuilder.DialogEventListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // Removing the same index from both lists keeps the clone aligned with
                        // mDataList.
                        mDataList.remove(position);
                        mClonedDataList.remove(position);

                        // notifyItemRemoved lets the list animate just this row out instead of
                        // rebinding every row.
                        notifyItemRemoved(position);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        // Rebinds all rows so the row whose removal was declined is drawn again
                        // from the unchanged data.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {
                        notifyDataSetChanged();
                    }
                }, true).show();
    }

    private void setupClonedDataList() {
        if (mDataList == null)
            return;

        // A new list over the same elements as mDataList, so moving or removing entries in one
        // list does not change the other list's order or length.
        mClonedDataList = new ArrayList<>(mDataList);
    }

    /**
     * A {@link TextWatcher} base for monitoring the change of texts in the input fields of each
     * item populated by {@link MIEditStockWatchListAdapter}.
     * This updates the data set {@linkplain #mClonedDataList} when the texts are changed.
     */
    private abstract class MIWatchListTextWatcher implements TextWatcher {
        /**
         * Fixed when onBindViewHolder creates the watcher; the watcher always writes to the clone
         * entry at this index.
         */
        protected int mPosition;

        public MIWatchListTextWatcher(int position) {
            this.mPosition = position;
        }
    }

    private class MIPurchasePriceTextWatch extends MIWatchListTextWatcher {
        public MIPurchasePriceTextWatch(int position) {
            super(position);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text stores -1, the marker that onBindViewHolder treats as no value. "12.5"
            // stores 12.5f, and text that Float.parseFloat rejects throws NumberFormatException.
            MISavedStock clonedStock = mClonedDataList.get(mPosition);

            if (s.length() == 0)
                clonedStock.setPurchasePrice(-1);
            else
                clonedStock.setPurchasePrice(Float.parseFloat(s.toString()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    private class MIQtyTextWatcher extends MIWatchListTextWatcher {
        public MIQtyTextWatcher(int position) {
            super(position);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text stores -1. "250" stores 250, and text that Integer.parseInt rejects, such
            // as "2.5", throws NumberFormatException.
            MISavedStock clonedStock = mClonedDataList.get(mPosition);

            if (s.length() == 0)
                clonedStock.setQty(-1);
            else
                clonedStock.setQty(Integer.parseInt(s.toString()));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
