/*
 * Backs a draggable list adapter for editing a fund watch list, where each row shows a fund code
 * and name and removing a row needs a confirmation dialog. setDataList stores the incoming list
 * and also copies it into mClonedDataList. A confirmed delete removes the same index from both
 * lists, so the copy follows the edits and is what callers read back through getClonedDataList.
 * Rows are built in onCreateViewHolder and filled from mDataList in onBindViewHolder, while the
 * handle and delete views belong to the draggable base holder.
 */
package com.lannelor.androidpws.adapter.fund;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIEditFundWatchListAdapter extends MIDraggableAdapter<MIEditFundWatchListAdapter.MIEditFundViewHolder>{
    /**
     * Shallow copy of mDataList, refreshed on each setDataList call. It stays null until a
     * non-null list is set, and a null list leaves the previous copy in place.
     */
    private List<MIFundRecord> mClonedDataList;

    /**
     * To get latest list for final save watch list
     */
    public List<MIFundRecord> getClonedDataList(){
        return mClonedDataList;
    }

    @Override
    public void setDataList(List list) {
        super.setDataList(list);
        // The copy is built from mDataList, so this call runs after the base call.
        setupClonedDataList();
    }

    private void setupClonedDataList(){
        if(mDataList == null){
            return;
        }

        // The new ArrayList shares the same record objects, so removing from one list does not
        // change the other, but the records themselves are shared.
        mClonedDataList = new ArrayList<>(mDataList);
    }

    public MIEditFundWatchListAdapter(Context context){
        super(context);
    }

    @Override
    public MIEditFundViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_edit_fund_watch_list, parent, false);
        final MIEditFundViewHolder viewHolder = new MIEditFundViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MIEditFundViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);

        MIFundRecord fundRecord = (MIFundRecord) mDataList.get(position);

        holder.tvFundCode.setText(fundRecord.getHsFundCode());
        holder.tvFundName.setText(fundRecord.getFundName());
    }

    @Override
    public void onItemDismiss(final int position){
        // The position is captured when the dialog opens and used unchanged in every callback. The
        // message fills the delete_fund_confirm_msg format with the fund code and name joined by a
        // fixed separator.
        MIFundRecord fundRecord = (MIFundRecord) mDataList.get(position);

        String deleteConfirmMessage = String.format(mContext.getString(R.string.delete_fund_confirm_msg),
                fundRecord.getHsFundCode() + NativeHelper.getString(15564) + fundRecord.getFundName());

        MIDialogBuilder.createAlertDialog(
                mContext,
                mContext.getString(R.string.fund_section_title),
                deleteConfirmMessage,
                R.string.delete,
                R.string.cancel,
                new MIDialogBuilder.DialogEventListener(){

                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // The same index is removed from both lists to keep them aligned, and then
                        // only that row's removal is notified.
                        mDataList.remove(position);
                        mClonedDataList.remove(position);
                        notifyItemRemoved(position);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        // Declining keeps the data and redraws all rows, and closing the dialog
                        // below does the same.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {
                        notifyDataSetChanged();
                    }
                },
                true).show();
    }

    /**
     * deleteView and handleView are fields of MIDraggableItemViewHolder, and they are filled here
     * from the trash_icon and handle views.
     */
    public static class MIEditFundViewHolder extends MIDraggableItemViewHolder{
        public final TextView tvFundName;
        public final TextView tvFundCode;

        public MIEditFundViewHolder(final View view){
            super(view);
            deleteView = (ImageView)view.findViewById(R.id.trash_icon);
            tvFundName = (TextView)view.findViewById(R.id.fund_name);
            tvFundCode = (TextView)view.findViewById(R.id.fund_code);

            handleView = (ImageView)view.findViewById(R.id.handle);
        }
    }
}
