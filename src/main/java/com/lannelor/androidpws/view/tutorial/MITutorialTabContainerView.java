/*
 * Tutorial-styled tab strip built on MICustomTabContainerView. It supplies the layouts the base
 * class inflates for its tab buttons: tutorial_tab_button for ordinary and left buttons and
 * tutorial_tab_button_right for the right one. It returns 0 as the background color.
 */
package com.lannelor.androidpws.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.lannelor.androidpws.view.fx.MICustomTabContainerView;

import app.guard.NativeHelper;

public class MITutorialTabContainerView extends MICustomTabContainerView implements OnTabChangeListener {

    @SuppressWarnings("unused")
    private static final String TAG = null;

    static {
        NativeHelper.verifyClass(MITutorialTabContainerView.class);
    }

    public MITutorialTabContainerView(Context context) {
        super(context);
    }

    public MITutorialTabContainerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBackgroundColor() {
        return 0;
    }

    @Override
    protected int getButtonLayout() {
        return R.layout.tutorial_tab_button;
    }

    @Override
    protected int getLeftButtonLayout() {
        return R.layout.tutorial_tab_button;
    }

    @Override
    protected int getRightButtonLayout() {
        return R.layout.tutorial_tab_button_right;
    }
}
