/*
 * Lets the user tick fund search filter criteria in a list and writes the choices back only when
 * Done is pressed. show stores the filter type, title, icon and the caller's list before the
 * dialog opens. onViewCreated gives the adapter a copy of that list, so taps change only the
 * copies and closing without Done leaves the caller's list as it was. Done copies each flag back
 * by index, then notifies OnSelectCriteriaFinishListener. Filter type 101 treats the first row as
 * a select-all row kept in step with the rest; types 100 and 102 toggle rows independently.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.fund.MIFundSearchCriteriaAdapter;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIFundSearchCriteriaDialogFragment extends MIBaseDialogFragment {
    private static final String TAG = null;

    private ListView mLvCriteria;
    private ImageView mIvIcon;
    private Button mBtnDone;

    private MIBaseAdapter mAdapter;
    private CharSequence mTitle;
    private Drawable mIcon;
    /**
     * Owned by the caller; read when the view is built and written only by
     * saveAdapterCriteriaList.
     */
    private List<MIFundSearchFilterCriteria> mCriteriaList;

    private OnSelectCriteriaFinishListener mListener;

    /**
     * Set by show; 100, 101 and 102 select the toggle rules, and any other value makes taps change
     * nothing.
     */
    private int mFilterType;

    static {
        NativeHelper.initClass(MIFundSearchCriteriaDialogFragment.class);
    }

    public static MIFundSearchCriteriaDialogFragment newInstance() {
        return new MIFundSearchCriteriaDialogFragment();
    }

    public void setOnSelectCriteriaFinishListener(OnSelectCriteriaFinishListener listener) {
        mListener = listener;
    }

    /**
     * Subclasses override this to swap the adapter; onViewCreated creates it once and keeps it if
     * the view is rebuilt.
     */
    protected MIBaseAdapter getAdapter() {
        return new MIFundSearchCriteriaAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvIcon = (ImageView) view.findViewById(R.id.imageView1);
        mLvCriteria = (ListView) view.findViewById(R.id.listViewCriteria);
        mBtnDone = (Button) view.findViewById(R.id.btnDone);

        mTvTitle.setText(mTitle);
        if (mIcon != null) {
            mIvIcon.setImageDrawable(mIcon);
        }

        if (mAdapter == null) {
            mAdapter = getAdapter();
        }

        // A fresh copy is taken every time the view is created, so taps that were never saved with
        // Done are dropped.
        mAdapter.setDataList(cloneCriteriaList());
        mLvCriteria.setAdapter(mAdapter);
        mLvCriteria.setOnItemClickListener(mOnCriteriaSelectedListener);

        // Posted so the selection applies after the list has laid out its rows.
        mLvCriteria.post(new Runnable() {
            @Override
            public void run() {
                mLvCriteria.setSelection(0); // force back to top
            }
        });

        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving first lets the finish listener read the updated flags from its own list.
                saveAdapterCriteriaList();
                
                if (mListener != null) {
                    mListener.onFinish();
                }
                dismissDialogFragment();
            }
        });
    }

    private AdapterView.OnItemClickListener mOnCriteriaSelectedListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final MIFundSearchFilterCriteria criteria = (MIFundSearchFilterCriteria) mAdapter.getDataList().get(position);
            switch (mFilterType) {
                case 100:
                case 102:
                    criteria.setSelected(!criteria.isSelected());
                    break;
                case 101:
                    // the first item selects or clears all others
                    MIFundSearchFilterCriteria allSelect = (MIFundSearchFilterCriteria) mAdapter.getDataList().get(0);
                    boolean selected = allSelect.isSelected();
                    // Example with rows [All, A, B], all unselected: tapping All selects all
                    // three. Tapping A then clears A and All. Tapping B when only A is selected
                    // selects B; isAllCriteriaSelected then counts 1 + 2 = 3, which is at least 3,
                    // so All is selected too.
                    if (position == 0) {
                        for (MIFundSearchFilterCriteria item : (List<MIFundSearchFilterCriteria>) (List) mAdapter.getDataList()) {
                            item.setSelected(!selected);
                        }
                    } else {
                        criteria.setSelected(!criteria.isSelected());
                        if (selected) {
                            allSelect.setSelected(!selected);
                        } else if (isAllCriteriaSelected()) {
                            allSelect.setSelected(!selected);
                        }
                    }

                    break;
                default:
                    break;
            }
            // Redraws through the list's own adapter so the rows show the new flags.
            if (parent.getAdapter() instanceof MIBaseAdapter) {
                ((MIBaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            }
        }
    };

    public void show(FragmentManager manager, int filterType, CharSequence title, Drawable icon, List<MIFundSearchFilterCriteria> list) {
        mFilterType = filterType;
        // A null or empty title falls back to a string looked up by NativeHelper.
        mTitle = TextUtils.isEmpty(title) ? NativeHelper.getString(20731) : title;
        mIcon = icon;
        mCriteriaList = list;
        // Must be used instead of the inherited show, since onViewCreated reads these fields;
        // without them the filter type is 0 and the list shows empty.
        super.show(manager, TAG);
    }

    private boolean isAllCriteriaSelected() {
        // For type 101 the count starts at 1 to account for the All row, which is still unselected
        // whenever this is reached; type 100 starts at 0.
        int count = -1;
        switch (mFilterType) {
            case 100:
                count = 0;
                break;
            case 101:
                count = 1;
                break;
        }

        for (MIFundSearchFilterCriteria criteria : (List<MIFundSearchFilterCriteria>) (List) mAdapter.getDataList()) {
            if (criteria.isSelected()) {
                count++;
            }
        }

        // Compared with the caller's list size, which equals the adapter list size because the
        // adapter list was cloned from it.
        return count >= mCriteriaList.size();
    }

    /**
     * Copies only name, id and selected flag into new objects; a null or empty source gives an
     * empty list.
     */
    private List<MIFundSearchFilterCriteria> cloneCriteriaList() {
        if (mCriteriaList == null || mCriteriaList.size() == 0) {
            return new ArrayList<>();
        }

        final List<MIFundSearchFilterCriteria> copyList = new ArrayList<>();

        MIFundSearchFilterCriteria copiedCriteria;
        for (MIFundSearchFilterCriteria criteria : mCriteriaList) {
            copiedCriteria = new MIFundSearchFilterCriteria();
            copiedCriteria.setName(criteria.getName());
            copiedCriteria.setId(criteria.getId());
            copiedCriteria.setSelected(criteria.isSelected());

            copyList.add(copiedCriteria);
        }

        return copyList;
    }

    private void saveAdapterCriteriaList() {
        final List<?> copyList = mAdapter.getDataList();
        // Relies on the adapter list having the same order and length as mCriteriaList; a null
        // caller list means nothing is written.
        for (int i = 0; mCriteriaList != null && i < mCriteriaList.size(); i++) {
            mCriteriaList.get(i).setSelected(((MIFundSearchFilterCriteria) copyList.get(i)).isSelected());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_fund_search_criteria;
    }

    public interface OnSelectCriteriaFinishListener {
        void onFinish();
    }
}
