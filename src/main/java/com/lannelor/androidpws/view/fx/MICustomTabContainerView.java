/*
 * A tab strip that rebuilds itself as a row of equal-width buttons, one for each entry in
 * mTabTitles, and passes the tapped button's index to onTabChange. Each button's layout is chosen
 * by position, so the first, middle and last buttons can look different. The protected layout and
 * colour getters let a subclass change the styling without touching the build loop.
 */
package com.lannelor.androidpws.view.fx;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.view.MITabContainerView;

import app.guard.NativeHelper;

public class MICustomTabContainerView extends MITabContainerView {
    private static final String TAG = null;
    static {NativeHelper.registerClass(MICustomTabContainerView.class);}


    public MICustomTabContainerView(Context context) {
        super(context);
    }

    public MICustomTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor applies getBackgroundColor(); the single-argument constructor
        // leaves the background as it is.
        setBackgroundColor(getBackgroundColor());
    }

    @Override
    protected void setTabTitle() {
        // Clears earlier buttons so that calling this again replaces the row instead of adding to
        // it.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(NativeHelper.decodeString(24917));
        for(int i=0; i<mTabTitles.size(); i++){
            int layoutId;
            // With three titles, index 0 gets the left layout, index 1 the middle one and index 2
            // the right one. With a single title, index 0 matches this first branch, so a lone tab
            // uses the left layout.
            if(i==0) {
                layoutId = getLeftButtonLayout();
            } else if(i==mTabTitles.size()-1) {
                layoutId = getRightButtonLayout();
            } else {
                layoutId = getButtonLayout();
            }
            Button button = (Button) inflater.inflate(layoutId, null);
            button.setText(mTabTitles.get(i));
            // A final copy of the loop index lets each listener keep its own position.
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabChange(position);
                }
            });
            // A width of 0 with weight 1 shares the row's width equally among all the buttons.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            button.setLayoutParams(params);
            // Disable the button's automatic text transformation (e.g. all caps).
            button.setTransformationMethod(null);
            // Inserting at index i keeps the buttons in the same order as mTabTitles.
            addView(button, i);
        }
    }

    protected int getLeftButtonLayout(){
        return R.layout.mi_fx_pair_left_tab_button;
    }

    protected int getButtonLayout(){
        return R.layout.mi_fx_pair_tab_button;
    }

    protected int getRightButtonLayout(){
        return R.layout.mi_fx_pair_right_tab_button;
    }

    protected int getBackgroundColor(){
        return Color.WHITE;
    }
}
