/*
 * A module showing the user's saved funds: a header titled with the user profile string, a
 * non-scrolling fund list under a portrait header, and optional risk and footer notices that open
 * HTML notice dialogs. setDataList keeps only the records whose codes are among the first four
 * saved fund codes and orders them by that list. The fund content is made visible only once the
 * fund disclaimer has been shown, and nothing here hides it again. The adapter must exist before
 * setDataList is called, because that method returns early without it.
 */
package com.lannelor.androidpws.view.fund;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fund.MIFundListAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.app.MIAppManager;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fund.MIFundRecord;
import com.lannelor.androidpws.fragment.dialogfragment.MINoticeDialogFragment;
import com.lannelor.androidpws.view.MIModuleHeader;
import com.prisavex.utils.Log;
import com.prisavex.utils.Utils;
import com.prisavex.view.scrollview.NonScrollListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description "Saved Fund List"
 */
public class MIFundWatchListModule extends LinearLayout {

    private static final String TAG = null;

    private MIModuleHeader mModuleHeader;
    private NonScrollListView mFundWatchList;
    private MIFundListAdapter mAdapter;
    private MIFundListPortraitHeaderView mFundListHeader;
    private boolean isHome;
    private LinearLayout mFundContent;

    private LinearLayout mRiskNotice;
    private View.OnClickListener mRiskNoteOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The URL is a prefix plus a path whose language part MILanguageManager replaces.
            String prefix = NativeHelper.getString(10969);
            String url = prefix +
                    replacePathWithLanguageCode(NativeHelper.getString(10970));
            showNoticeWithHTML(R.string.notice_title_risk, url);
        }
    };
    private TextView mFooterNotice;
    private View.OnClickListener mFooterOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String prefix = NativeHelper.getString(10971);
            // Built from three parts: a prefix, a language-replaced path and a suffix.
            String url = prefix +
                    replacePathWithLanguageCode(NativeHelper.getString(10972)) +
                    NativeHelper.getString(10973);
            showNoticeWithHTML(R.string.notice_title_important, url);
        }
    };
    private boolean mIsShowNotice;

    static {
        NativeHelper.register(MIFundWatchListModule.class);
    }

    /**
     * Delegates to the attribute constructor, which builds the module.
     */
    public MIFundWatchListModule(Context context) {
        this(context, null);
    }

    public MIFundWatchListModule(Context context, AttributeSet attrs) {
        super(context, attrs);

        View layout = inflate(getContext(), R.layout.view_fund_watch_list_module, this);
        mFundContent = (LinearLayout) layout.findViewById(R.id.fundContent);

        mModuleHeader = (MIModuleHeader) layout.findViewById(R.id.moduleHeader);
        // isHome is still false here, so the non-home title is used until setHome runs the update
        // again.
        updateHeader();

        mFundListHeader = (MIFundListPortraitHeaderView) layout.findViewById(R.id.fundListHeader);
        // Every column is made unsortable, so the header only labels the columns.
        mFundListHeader.setAllSortable(false);
        mFundListHeader.setRiskLevelSup(Utils.getSupSpannableString(context,
                context.getString(R.string.fund_risk_level_label),
                NativeHelper.getString(17256)));

        mFundWatchList = (NonScrollListView) layout.findViewById(R.id.fundWatchList);
        mAdapter = new MIFundListAdapter(getContext(), true);
        mAdapter.setNoInfoText(context.getString(R.string.common_no_information));
        // Called with an empty list, so the adapter starts with an empty ordered list.
        setDataList(new ArrayList<MIFundRecord>());
        mFundWatchList.setAdapter(mAdapter);

        mRiskNotice = (LinearLayout) layout.findViewById(R.id.riskLevelNotice);
        mRiskNotice.setOnClickListener(mRiskNoteOnClickListener);

        mFooterNotice = (TextView) layout.findViewById(R.id.footer_notes);
        mFooterNotice.setOnClickListener(mFooterOnClickListener);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MIFundWatchListModule, 0, 0);
        // Defaults to false, which hides both notices.
        mIsShowNotice = array.getBoolean(0, false);
        array.recycle();

        // show notice for list
        int visible = mIsShowNotice ? VISIBLE : GONE;

        mRiskNotice.setVisibility(visible);
        mFooterNotice.setVisibility(visible);

        updateUI();
    }

    /**
     * Maps the records by hsFundCode, empties the caller's list, then emits records in the order
     * of the code list and skips codes that have no record. For example, records B, A and C with
     * codes A, B and D give A, B. A later record with the same code replaces the earlier one.
     */
    private List<Object> orderingList(List<MIFundRecord> dataList, List<String> hsFundCodeSet) {
        if (dataList == null) {

            return new ArrayList<Object>();
        }
        Map<String, MIFundRecord> fundRecordMap = new HashMap<String, MIFundRecord>();
        for (Object data : dataList) {
            if (data instanceof MIFundRecord) {
                MIFundRecord fundRecord = (MIFundRecord) data;
                fundRecordMap.put(fundRecord.getHsFundCode(), fundRecord);
            }
        }
        // The list passed in is empty after this call.
        dataList.clear();
        List<Object> orderedList = new ArrayList<Object>();
        // A null code list gives an empty result.
        if (hsFundCodeSet == null) {
            // display empty

            hsFundCodeSet = new ArrayList<String>();
        }
        Log.debug(TAG, hsFundCodeSet.toString());
        for (int i = 0; i < hsFundCodeSet.size(); i++) {
            if (fundRecordMap.get(hsFundCodeSet.get(i)) != null) {
                orderedList.add(fundRecordMap.get(hsFundCodeSet.get(i)));
            }
        }

        return orderedList;
    }

    public void setDataList(List<MIFundRecord> dataList) {
        if (mAdapter == null) {
            return;
        }
        List<String> savedList = MIDataManager.getInstance().getFundWatchList(getContext()).getSavedFunds();
        if (savedList.size() > 4) {
            // Only the first four saved codes are kept, so the list shows at most four funds.
            savedList = savedList.subList(0, 4);
        }
        mAdapter.setDataList(orderingList(dataList, savedList));
        updateUI();
    }

    private void updateUI() {
        // This only shows the content; it never hides it.
        if (MIAppManager.isHasFundDisclaimerShown()) {
            mFundContent.setVisibility(View.VISIBLE);
        }
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
        updateHeader();
    }

    public void updateHeader() {
        // Both branches format the same profile string and differ only in which format resource
        // they use.
        if (isHome()) {
            String nickName = MIDataManager.getInstance().getUserProfile(getContext());
            String headerTitle = String.format(getContext().getString(R.string.fund_watch_list_module_home_fmt), nickName);
            mModuleHeader.getTitle().setText(headerTitle);
        } else {
            String nickName = MIDataManager.getInstance().getUserProfile(getContext());
            String headerTitle = String.format(getContext().getString(R.string.fund_watch_list_module_fmt), nickName);
            mModuleHeader.getTitle().setText(headerTitle);
        }
    }

    public void setHeaderArrowOnClickListener(OnClickListener listener) {
        // Does nothing when there is no header or the header has no button.
        if (mModuleHeader == null || mModuleHeader.getButton() == null) {
            return;
        }
        mModuleHeader.getButton().setOnClickListener(listener);
    }

    public void setWatchListItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mFundWatchList == null) {
            return;
        }
        mFundWatchList.setOnItemClickListener(listener);
    }

    private String replacePathWithLanguageCode(String path) {
        return MILanguageManager.MILanguageHelper.replaceLanguage(path);
    }

    private void showNoticeWithHTML(int titleResId, String url) {
        MINoticeDialogFragment dialog = MINoticeDialogFragment.newInstance(titleResId, url);
        // With any other context the dialog is created but never shown.
        if (getContext() instanceof Activity) {
            dialog.show(((Activity) getContext()).getFragmentManager(),
                    NativeHelper.getString(17257));
        }
    }
}
