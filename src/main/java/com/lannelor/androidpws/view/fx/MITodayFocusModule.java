/*
 * A "today focus" module with a header, a currency line and a date line, or a no-information
 * message instead. setDataText and displayNoInfo switch between these two states by toggling
 * visibility. At construction the header button is wired to open a main-activity section.
 */
package com.lannelor.androidpws.view.fx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.MIMainActivity;
import com.lannelor.androidpws.view.MIModuleHeader;

import app.guard.NativeHelper;

public class MITodayFocusModule extends LinearLayout {
    private static final String TAG = null;
    static {NativeHelper.registerClass(MITodayFocusModule.class);}
    private MIModuleHeader mModuleHeader;
    private TextView tvCurrency;
    private TextView tvDate;
    private TextView tvNoInfo;

    /**
     * The hosting context must be an MIMainActivity, because the cast throws ClassCastException on
     * a click otherwise.
     */
    private OnClickListener headArrowOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ((MIMainActivity) getContext()).replaceMainFragmentWithHighlightMenuItem(401);
        }
    };


    /**
     * This constructor delegates to the two-argument constructor, which inflates the layout.
     */
    public MITodayFocusModule(Context context) {
        this(context, null);
    }

    public MITodayFocusModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(getContext(), R.layout.mi_fx_module_today_focus, this);
        mModuleHeader = (MIModuleHeader)view.findViewById(R.id.today_focus_header);
        tvCurrency = (TextView)view.findViewById(R.id.today_focus_currency);
        tvDate = (TextView)view.findViewById(R.id.today_focus_date);
        tvNoInfo = (TextView)view.findViewById(R.id.today_focus_noInfo);
        // Installs the default navigation listener; a caller can replace it with
        // setHeaderArrowOnClickListener.
        setHeaderArrowOnClickListener(headArrowOnClickListener);
    }

    /**
     * Changes only the text, so after displayNoInfo the new currency stays hidden until
     * setDataText is called.
     */
    public void setCurrencyText(String currency){
        tvCurrency.setText(currency);
    }

    public void setDateText(String date){
        tvDate.setText(date);
    }

    /**
     * Shows the data state: both text lines become visible and the no-information message is
     * hidden.
     */
    public void setDataText(String currency, String date){
        tvCurrency.setVisibility(View.VISIBLE);
        tvDate.setVisibility(View.VISIBLE);
        tvNoInfo.setVisibility(View.GONE);
        setCurrencyText(currency);
        setDateText(date);
    }

    public void setHeaderArrowOnClickListener(OnClickListener listener) {
        if (mModuleHeader!=null && mModuleHeader.getButton()!=null){
            mModuleHeader.getButton().setOnClickListener(listener);
        }
    }

    /**
     * The currency and date text is kept but hidden, so a later setDataText call replaces it.
     */
    public void displayNoInfo(){
        tvCurrency.setVisibility(View.GONE);
        tvDate.setVisibility(View.GONE);
        tvNoInfo.setVisibility(View.VISIBLE);
    }
}
