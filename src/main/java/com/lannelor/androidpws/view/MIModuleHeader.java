/*
 * Header bar whose title text and detail button visibility come from the MIModuleHeader XML
 * attributes. The constructor reads attribute index 1 as the title and index 0 as the button flag,
 * recycles the array, then inflates the header layout into itself. Callers can reach the title
 * view and the button through the getters, for example to add a click listener.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;

import app.guard.NativeHelper;

public class MIModuleHeader extends LinearLayout {
    TextView tvTitle;
    ImageButton btnDetail;

    public MIModuleHeader(Context context) {
        this(context, null);
    }

    public MIModuleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MIModuleHeader, 0, 0);
        // Returns null when the attribute is unset, and setText then shows an empty title.
        String stitle = typedArray.getString(1);  // function to retrieve the String
        // Defaults to false, so the button starts GONE unless the attribute enables it.
        Boolean bLogo = typedArray.getBoolean(0, false);
        // Recycled as soon as both values are read; typedArray must not be used after this.
        typedArray.recycle();

        View view = ((LayoutInflater) context.getSystemService(NativeHelper.getString(20101)))
                .inflate(R.layout.module_header_view, this, true);
        tvTitle = (TextView) view.findViewById(R.id.module_title_name);
        btnDetail = (ImageButton) view.findViewById(R.id.module_title_detail_button);

        tvTitle.setText(stitle);

        showButton(bLogo);
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public ImageButton getButton() {
        return btnDetail;
    }

    /**
     * bShow is unboxed, so it must not be null; GONE also frees the button's space.
     */
    public void showButton(Boolean bShow) {
        if (bShow) {
            btnDetail.setVisibility(View.VISIBLE);
        } else {
            btnDetail.setVisibility(View.GONE);
        }
    }
}
