/*
 * Reuses the fund search criteria dialog with its own adapter and layout, and adds an explanation
 * text that opens a PDF when tapped. The PDF address is a NativeHelper string chosen by the
 * current language, with TC and SC sharing one entry and EN another. The inherited show, copy and
 * save behaviour is unchanged.
 */
package com.lannelor.androidpws.fragment.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.activity.core.MIBaseActivity;
import com.lannelor.androidpws.adapter.core.MIBaseAdapter;
import com.lannelor.androidpws.adapter.fund.MIMorningstarCriteriaAdapter;
import com.lannelor.androidpws.common.MILanguageManager;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

public class MIMorningstarCriteriaDialogFragment extends MIFundSearchCriteriaDialogFragment {
    private static final String TAG = null;

    private TextView mTvExplanation;

    static {
        NativeHelper.initClass(MIMorningstarCriteriaDialogFragment.class);
    }

    public static MIMorningstarCriteriaDialogFragment newInstance() {
        return new MIMorningstarCriteriaDialogFragment();
    }

    @Override
    protected MIBaseAdapter getAdapter() {
        return new MIMorningstarCriteriaAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Morningstar layout must include this view, which is used without a null check.
        mTvExplanation = (TextView) view.findViewById(R.id.textViewMorningstarExplanation);
        mTvExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlPDF = NativeHelper.getString(18067);
                // TC falls through to SC so both share an address; EN has its own, and any other
                // language keeps the first lookup.
                switch (MILanguageManager.getInstance().getLanguage()) {
                    case TC:
                        // goto SC
                    case SC:
                        urlPDF = NativeHelper.getString(18068);
                        break;
                    case EN:
                        urlPDF = NativeHelper.getString(18069);
                        break;
                    default:
                        break;
                }
                openPDF(urlPDF);
            }
        });
    }

    /**
     * Empty addresses and hosts that aren't MIBaseActivity are ignored, so the tap can do nothing.
     */
    private void openPDF(String pdfUrl) {
        if (StringUtil.isNullOrEmpty(pdfUrl)) {
            return;
        }
        if (getActivity() instanceof MIBaseActivity) {
            ((MIBaseActivity) getActivity()).startPDFActivity(pdfUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must still contain every view the parent's onViewCreated looks up, as well
        // as the explanation text.
        return R.layout.dialog_fragment_morningstar_criteria;
    }
}
