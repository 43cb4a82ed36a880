/*
 * Shows the bookmark list in a drawer panel and lets the user add the current section and reorder
 * entries by drag and drop. The fragment switches between an edit mode, where the add button is
 * hidden, and a normal mode, where the add and edit buttons are dimmed and detached from their
 * listeners when their action cannot apply. mSectionId records the current section, with 0 meaning
 * none; setSectionId and leaving edit mode recheck whether the add button may be used. Drawer
 * callbacks leave edit mode on open and toggle or update on close.
 */
package com.lannelor.androidpws.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.MIBookmarkListAdapter;
import com.lannelor.androidpws.fragment.core.MIBaseFragment;
import com.lannelor.androidpws.fragment.core.MIDrawerFragment;
import com.lannelor.androidpws.listener.OnBookmarkItemClickedListener;
import com.lannelor.androidpws.view.draggable.MIDraggableListView;
import com.prisavex.view.recycler.ItemTouchHelperCallback;

import app.guard.NativeHelper;

public class MIBookmarkFragment extends MIBaseFragment implements MIDrawerFragment {

    private static final String TAG = null;
    /**
     * 0 stands for no section; checkSectionIdIsAdded always disables the add button for it.
     */
    private static final int DEFAULT_SECTION_ID = 0;

    static {
        NativeHelper.classesInit0(MIBookmarkFragment.class);
    }

    private Button btnAddBookmark;
    private Button btnEditBookmark;

    private MIBookmarkListAdapter adapter;
    /**
     * Read only once, when the adapter is built in onViewCreated, so it must be set before the
     * view is created to reach the adapter.
     */
    private OnBookmarkItemClickedListener mOnBookmarkItemClickedListener;
    private MIDraggableListView mBookmarkListView;
    private int mSectionId = DEFAULT_SECTION_ID;

    public static MIBookmarkFragment newInstance() {
        MIBookmarkFragment fragment = new MIBookmarkFragment();
        return fragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAddBookmark = (Button) view.findViewById(R.id.btnAddBookmark);
        btnAddBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddBookmark();
            }
        });
        // Starts dimmed; the onClickEditing call below replaces this state through
        // checkSectionIdIsAdded.
        btnAddBookmark.setAlpha(0.5f);

        btnEditBookmark = (Button) view.findViewById(R.id.btnEditBookmark);
        btnEditBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEditing();
            }
        });

        //initialize adapter
        adapter = new MIBookmarkListAdapter(getActivity(), mOnBookmarkItemClickedListener);
        //initialize list view
        mBookmarkListView = (MIDraggableListView) view.findViewById(R.id.lvBookmark);
        mBookmarkListView.setAdapter(adapter);
        //support drag & drop
        mBookmarkListView.setItemTouchHelperCallback(new ItemTouchHelperCallback(adapter));
        // Forcing edit mode on first makes the following onClickEditing take its exit branch, so
        // the list opens in normal mode with its buttons set and the adapter updated.
        mBookmarkListView.setEditable(true);
        onClickEditing();
        // A section set before the view existed could not reach the then-null buttons; this
        // reapplies it now that they exist.
        if (mSectionId != DEFAULT_SECTION_ID) {
            setSectionId(mSectionId);
        }
    }
    public void setOnBookmarkItemClickedListener(OnBookmarkItemClickedListener listener) {
        this.mOnBookmarkItemClickedListener = listener;
    }

    /**
     * Can be called before the view exists: the id is stored and the button update is skipped
     * because btnAddBookmark is still null.
     */
    public void setSectionId(int sectionId) {
        this.mSectionId = sectionId;
        this.checkSectionIdIsAdded(sectionId);
    }

    public int getSectionId() {
        return this.mSectionId;
    }

    public void checkSectionIdIsAdded(int sectionId) {

        // Example: section 0 always disables add; section 12 disables it when the adapter already
        // holds 12 and enables it otherwise, including while the adapter is still null.
        boolean checkResult = ((adapter != null && adapter.checkContainsItem(sectionId)) || sectionId == DEFAULT_SECTION_ID);
        if (checkResult) {
            setAddButtonClickable(false);
        } else {
            setAddButtonClickable(true);
        }
    }

    public void onClickAddBookmark() {
        if (!adapter.checkContainsItem(mSectionId)) {
            // An empty list disabled the edit button when edit mode was last exited, so the first
            // added item enables it again.
            if (adapter.getItemCount() == 0) {
                setEditButtonClickable(true);
            }
            adapter.addNewItem(mSectionId);
            adapter.notifyDataSetChanged();
            setAddButtonClickable(false);
            adapter.updateBookmark();
        }
    }

    public void onClickEditing() {
        if (!mBookmarkListView.isEditable()) {
            // Enter Edit Mode
            btnAddBookmark.setVisibility(View.INVISIBLE);
            btnEditBookmark.setText(R.string.bookmark_done);
            mBookmarkListView.setEditable(true);
        } else {
            // Exit Edit Mode
            if (adapter.getItemCount() == 0) {
                setEditButtonClickable(false);
            }
            btnAddBookmark.setVisibility(View.VISIBLE);
            checkSectionIdIsAdded(mSectionId);
            btnEditBookmark.setText(R.string.bookmark_edit);
            mBookmarkListView.setEditable(false);
            adapter.updateBookmark();
        }
        adapter.notifyDataSetChanged();
    }

    public void setAddButtonClickable(boolean clickable) {
        setBookmarkButtonClickable(btnAddBookmark, clickable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddBookmark();
            }
        });
    }

    public void setEditButtonClickable(boolean clickable) {
        setBookmarkButtonClickable(btnEditBookmark, clickable, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickEditing();
            }
        });
    }

    /**
     * The null check covers calls made before onViewCreated has found the buttons. Disabling dims
     * the button to half opacity and removes its listener; enabling restores full opacity and
     * attaches the given listener.
     */
    private void setBookmarkButtonClickable(Button button, boolean clickable, View.OnClickListener onClickListener) {
        if (button == null) return;

        if (clickable) {
            button.setAlpha(1f);
            button.setOnClickListener(onClickListener);
        } else {
            button.setAlpha(0.5f);
            button.setOnClickListener(null);
        }
    }


    @Override
    protected int getDisplayTitleId() {
        return -1;
    }

    @Override
    public void onDrawerOpen() {
        // Leaves edit mode with the same steps as the exit branch of onClickEditing; nothing
        // happens when the list is already in normal mode.
        if (mBookmarkListView.isEditable()) {
            if (adapter.getItemCount() == 0) {
                setEditButtonClickable(false);
            }
            btnAddBookmark.setVisibility(View.VISIBLE);
            checkSectionIdIsAdded(mSectionId);
            btnEditBookmark.setText(R.string.bookmark_edit);
            mBookmarkListView.setEditable(false);
            adapter.updateBookmark();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDrawerClose() {
        // When the list's touch callback reports swipe enabled, onClickEditing toggles the mode;
        // otherwise the adapter only gets updateBookmark.
        if (mBookmarkListView.getItemTouchHelperCallback().isItemViewSwipeEnabled()) {
            onClickEditing();
        } else {
            adapter.updateBookmark();
        }
    }


    @Override
    public MIBaseActivity.MIOrientation getDisplayOrientation() {
        return null;
    }

    @Override
    public MIBaseActivity.MIOrientation getSupportedOrientation() {
        return null;
    }
}
