package com.lannelor.androidpws.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.MIBookmark;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.lannelor.androidpws.listener.OnBookmarkItemClickedListener;
import com.lannelor.androidpws.view.draggable.MIDraggableAdapter;
import com.lannelor.androidpws.view.draggable.MIDraggableItemViewHolder;
import com.prisavex.utils.DrawableUtil;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.List;

/**
 * Reorderable, deletable bookmark list. Every entry in mDataList is cast to MIBookmark when it is
 * read, so only MIBookmark objects may be put in it.
 */
public class MIBookmarkListAdapter extends MIDraggableAdapter<MIBookmarkListAdapter.MIBookmarkItemViewHolder> {

    private final OnBookmarkItemClickedListener mOnBookmarkItemClickedListener;

    /**
     * Constructor
     * @param context Context
     * @param onBookmarkItemClickedListener OnBookmarkItemClickedListener
     */
    public MIBookmarkListAdapter(Context context, final OnBookmarkItemClickedListener onBookmarkItemClickedListener) {
        super(context);
        // This listener must be non-null, because every row click outside edit mode calls it.
        mOnBookmarkItemClickedListener = onBookmarkItemClickedListener;

        // load the saved bookmarks
        setDataList(MIDataManager.getInstance().loadBookmark(mContext));
    }

    @Override
    public MIBookmarkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_list, parent, false);
        return new MIBookmarkItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MIBookmarkItemViewHolder holder, final int position) {
        // The base class binds first. The click listener is then replaced on every bind, so a
        // recycled holder never keeps the bookmark of a row it showed earlier.
        super.onBindViewHolder(holder, position);

        final MIBookmark bookmark = (MIBookmark) mDataList.get(position);

        // set drawable icons
        holder.iconView.setImageDrawable(
                DrawableUtil.getDrawableById(mContext,
                        bookmark.getIcon() + NativeHelper.getString(13893)));

        // set the text
        holder.textView.setText(StringUtil.getStringById(mContext, bookmark.getName()));

        // add OnClickListener to handle the click when not in edit mode
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // only handle the click when not in edit mode
                if (mIsShowHandleView == false) {
                    // The logged position is the one captured at bind time.
                    Log.info(NativeHelper.getString(7044),
                            NativeHelper.getString(7045) + position + NativeHelper.getString(7046) + String.valueOf(bookmark));
                    mOnBookmarkItemClickedListener.onItemClick(bookmark.getId());
                }
            }

        });
    }

    /**
     * Override this method to swap data in the "dataList".
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The item is taken out and put back at the new position, so the items between shift by one.
        mDataList.add(toPosition, mDataList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(final int position) {
        // The row is not removed yet. It stays in mDataList until the user confirms in the dialog.
        MIBookmark bookmark = (MIBookmark) mDataList.get(position);
        String bookmarkName = StringUtil.getStringById(mContext, bookmark.getName());

        String confirmMessage = String.format(mContext.getString(R.string.bookmarkRemoveMsg), bookmarkName);
        MIDialogBuilder.createAlertDialog(mContext,
                mContext.getString(R.string.bookmarkRemoveTitle),
                confirmMessage,
                R.string.system_button_delete,
                R.string.system_button_cancel,
                new MIDialogBuilder.DialogEventListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // This uses the position captured when the dialog was opened.
                        mDataList.remove(position);
                        notifyItemRemoved(position);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        // Cancelling rebinds every row, so the swiped row is drawn back in place.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {
                        // Dismissing without a choice also restores the row. The bookmark is kept.
                        notifyDataSetChanged();
                    }

                }, true).show();
    }

    /**
     * Retrieve the mapping bookmark from the section id and add to the list
     * @param sectionId int
     */
    public void addNewItem(int sectionId) {
        // This appends to the end with no duplicate check and no notify call.
        MIBookmark bookmark = MIDataManager.getInstance().mapSectionById(sectionId);
        mDataList.add(bookmark);
    }

    /**
     * Save the current bookmark list
     */
    public void updateBookmark() {
        List<MIBookmark> bookmarkList = MIDataManager.getInstance().loadBookmark(mContext);
        if (bookmarkList != mDataList) {
            MIDataManager.getInstance().saveBookMark(mContext, mDataList);
        }
    }

    /**
     * Check if the target section id exists in the bookmark
     * @param sectionId int
     * @return if the target section id exists
     */
    public boolean checkContainsItem(int sectionId) {
        // Ids of zero or below, and 601, always count as present. They can therefore never be
        // added as bookmarks.
        if (sectionId <= 0 || sectionId == 601) {
            return true;
        } else {
            for (MIBookmark bookmark : (List<MIBookmark>) mDataList) {
                if (bookmark.getId() == sectionId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * View Holder class
     */
    public static class MIBookmarkItemViewHolder extends MIDraggableItemViewHolder {

        public final ImageView iconView;
        public final TextView textView;

        /**
         * Constructor
         * @param itemView View
         */
        public MIBookmarkItemViewHolder(View itemView) {
            super(itemView);

            // side menu: delete button + handler button
            deleteView = (ImageView) itemView.findViewById(R.id.ivBookmarkDelete);

            // view holder
            iconView = (ImageView) itemView.findViewById(R.id.ivBookmarkIcon);
            textView = (TextView) itemView.findViewById(R.id.tvBookmarkTitle);

            // side menu: delete button + handler button
            handleView = (ImageView) itemView.findViewById(R.id.ivBookmarkHandle);
        }

        @Override
        public void setDeleteViewVisible(boolean visibility) {
            super.setDeleteViewVisible(visibility);

            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift while
            // the delete button shows.
            iconView.setVisibility(visibility ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
