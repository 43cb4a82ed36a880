/*
 * A module that shows a short list of exchange rates with a last-update line and a tappable source
 * remark. setDataList filters the incoming rates against the currency list from MIDataManager in
 * prepareDisplayData and hands the result to a lazily created adapter. The last-update text comes
 * from the first displayed entry, or from a no-information string when nothing is left to show.
 */
package com.lannelor.androidpws.view.fx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.adapter.fx.MIFXExchangeRatesModuleAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.util.section.helper.MIFXHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.fx.MIFXExchangeRateCurrency;
import com.lannelor.androidpws.fragment.dialogfragment.MINoticeDialogFragment;
import com.lannelor.androidpws.view.MIModuleHeader;
import com.prisavex.view.scrollview.NonScrollListView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.List;

public class MIFCTTModule extends LinearLayout {
    private static final String TAG = null;
    static {NativeHelper.registerClass(MIFCTTModule.class);}
    private MIModuleHeader mModuleHeader;
    private NonScrollListView mListView;
    private TextView mFooterRemark;
    private TextView mLastUpdate;
    private MIFXExchangeRatesModuleAdapter mAdapter;

    private static final int MAX_CURRENCIES_COUNT = 0;

    public MIFCTTModule(Context context) {
        this(context, null);
    }

    public MIFCTTModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.mi_fx_module_fctt, this);
        mModuleHeader = (MIModuleHeader)view.findViewById(R.id.FXTT_header);
        mListView = (NonScrollListView)view.findViewById(R.id.FXTT_NonScrollListView);
        mFooterRemark = (TextView)view.findViewById(R.id.FXTT_footer);
        mLastUpdate = (TextView)view.findViewById(R.id.lastUpdate);
        // OR-ing in the underline flag keeps the TextView's existing paint flags.
        mFooterRemark.setPaintFlags(mFooterRemark.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//set as underline
        mFooterRemark.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MINoticeDialogFragment dialog = MINoticeDialogFragment.newInstance(R.string.fx_source,
                        NativeHelper.decodeString(17517) + MILanguageManager.MILanguageHelper.replaceLanguage(NativeHelper.decodeString(17518)));
                // Showing the dialog needs an Activity's fragment manager, so when the context is
                // not an Activity the tap does nothing.
                if(getContext() instanceof Activity) {
                    dialog.show(((Activity)getContext()).getFragmentManager(), NativeHelper.decodeString(17519));
                }
            }
        });

    }

    public void setDataList(List<MIFXExchangeRateCurrency> dataList) {
        // The adapter is created and attached on the first call only; later calls reuse it and
        // just replace its data.
        if(mAdapter==null){
            mAdapter = new MIFXExchangeRatesModuleAdapter(getContext());
            mListView.setAdapter(mAdapter);
        }
        List<MIFXExchangeRateCurrency> list = prepareDisplayData(dataList);
        mAdapter.setDataList(list);
        // Null comes back for null or empty input, and an empty list comes back when no configured
        // code matches. Both cases show the no-information text.
        if(list==null || list.size() < 1) {
            setLastUpdate(getContext().getString(R.string.lbl_no_information_is_not_available));
        } else {
            setLastUpdate(list.get(0).getLastUpdate());
        }
    }

    /**
     * Picks the rates to show in one of three ways, depending on the configured currency list.
     * With no configured currencies, it shows the first incoming rates. With configured currencies
     * but none selected, it shows only the first configured one. Otherwise it shows the selected
     * ones. The first and third cases stop at four entries, and the second yields at most one.
     */
    private List<MIFXExchangeRateCurrency> prepareDisplayData(List<MIFXExchangeRateCurrency> dataList){
        if(dataList==null || dataList.size()==0) {
            return null;
        }

        List<MIFXExchangeRateCurrency> displayList = new ArrayList<MIFXExchangeRateCurrency>();
        List<MIFXExchangeRateCurrency> currenciesToDisplay = MIDataManager.getInstance().getExchangeRateCurrencyList(getContext());
        // With six incoming rates this takes the first four in arrival order; with two it takes
        // both.
        if(currenciesToDisplay.size()==0){
            // show at most four currencies
            for(int i = 0; i< dataList.size() && displayList.size()!= 4; i++){
                displayList.add(dataList.get(i));
            }
        } else {
            // Codes are compared without regard to case, and the entry is added only if some
            // incoming rate has the same code.
            if(!MIFXHelper.hasSelectedCurrencyToDisplay(currenciesToDisplay)){
                MIFXExchangeRateCurrency currencyToDisplay = currenciesToDisplay.get(0);
                for(MIFXExchangeRateCurrency data : dataList){
                    if(currencyToDisplay.getCode().equalsIgnoreCase(data.getCode())){
                        // The configured entry from MIDataManager's list is updated and added, not
                        // the incoming rate object itself.
                        currencyToDisplay.setCurrency(data);
                        displayList.add(currencyToDisplay);
                        break;
                    }
                }
            } else {
                // Walks the configured list in order, so with selected A, B, C, D and E all
                // matched, only A to D are shown. A selected entry with no matching rate adds
                // nothing and does not count toward the four.
                for(int i = 0; i< currenciesToDisplay.size() && displayList.size()!= 4; i++){
                    MIFXExchangeRateCurrency currencyToDisplay = currenciesToDisplay.get(i);
                    if(currencyToDisplay.isSelected()){
                        for(MIFXExchangeRateCurrency data : dataList){
                            if(currencyToDisplay.getCode().equalsIgnoreCase(data.getCode())){
                                currencyToDisplay.setCurrency(data);
                                displayList.add(currencyToDisplay);
                                // Only the first incoming rate with a matching code is used.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return displayList;
    }

    private void setLastUpdate(String lastUpdate){
        // The format string supplies the label text around the value.
        mLastUpdate.setText(String.format(getContext().getString(R.string.fctt_last_update_s), lastUpdate));
    }

    public void setHeaderArrowOnClickListener(OnClickListener listener) {
        // Null checks let the header view or its button be absent without failing.
        if (mModuleHeader!=null && mModuleHeader.getButton()!=null){
            mModuleHeader.getButton().setOnClickListener(listener);
        }
    }

}
