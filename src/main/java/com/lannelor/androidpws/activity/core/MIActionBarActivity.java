/*
 * Base activity that drives a custom toolbar. initViews looks up the toolbar's title text, logo,
 * background image and left and right icon views, installs the toolbar as the support action bar,
 * and sends icon taps to the two abstract hooks that subclasses implement. Because the activity
 * registers itself as a back stack listener in onCreate, each change of the support fragment back
 * stack picks the navigation icon and rewires the left icon's tap. Title text and logo are shown
 * as alternatives, and the toolbar background is switched to match.
 */
package com.lannelor.androidpws.activity.core;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.fragment.dialogfragment.MINoticeDialogFragment;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

public abstract class MIActionBarActivity extends MIBaseActivity implements FragmentManager.OnBackStackChangedListener
{
    private static final String TAG = null;

    private int mBackNavigationIconRes;

    /**
     * Set by setLeftNavigationIcon, used when the back stack holds two entries or fewer, and
     * compared so that the left tap goes to onLeftMenuItemClick.
     */
    private int mLeftNavigationIconRes;

    private int mRightNavigationIconRes;

    protected TextView mTvTitle;

    protected ImageView mIvTitle;

    protected ImageView mIvToolbarBg;

    protected ImageView mIvLeftItem;

    protected ImageView mIvRightItem;

    protected LinearLayout mFooterLayout;

    // Static fields of this class are filled in at load time.
    static
    {
        NativeHelper.initClass(MIActionBarActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // get notified when the back stack changed
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void initViews()
    {
        // The child views are looked up only when the layout has toolbarHome; otherwise those
        // fields stay null and the null-checked setters below do nothing.
        mToolbar = (Toolbar) findViewById(R.id.toolbarHome);
        if (mToolbar != null)
        {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
            {
                // The built-in title is turned off so that only tvToolbarTitle shows text.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            mTvTitle = (TextView) findViewById(R.id.tvToolbarTitle);
            mIvTitle = (ImageView) findViewById(R.id.ivTitle);
            mIvLeftItem = (ImageView) findViewById(R.id.ivLeftItem);
            mIvRightItem = (ImageView) findViewById(R.id.ivRightItem);
            mIvToolbarBg = (ImageView) findViewById(R.id.ivToolbarBg);
        }

        if (mIvLeftItem != null)
        {
            // Default wiring; setToolbarNavigationIcon replaces this listener on each back stack
            // change.
            mIvLeftItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onLeftMenuItemClick();
                }
            });
        }

        if (mIvRightItem != null)
        {
            mIvRightItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onRightMenuItemClick();
                }
            });
        }

        mFooterLayout = (LinearLayout) findViewById(R.id.footerLayout);
        // A tap on the footer opens a notice dialog titled app_title whose message goes through
        // replaceLanguage; it is shown with the platform fragment manager, not the support one.
        mFooterLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                MINoticeDialogFragment.newInstance(R.string.app_title,
                        MILanguageManager.MILanguageHelper.replaceLanguage(NativeHelper.getString(10955))).show(
                        getFragmentManager(), NativeHelper.getString(10956));
            }
        });
    }

    public final void showActionBar()
    {
        setActionBarVisible(true);
    }

    public final void hideActionBar()
    {
        setActionBarVisible(false);
    }

    private void setActionBarVisible(boolean isVisible)
    {
        ActionBar actionBar = getSupportActionBar();

        // The support action bar can be null, for example when no toolbar was found and the theme
        // supplies none; the request is logged and dropped.
        if (actionBar == null)
        {
            Log.error(NativeHelper.getString(25017), NativeHelper.getString(25018));
            return;
        }

        // Set actionbar visibility.
        if (isVisible)
        {
            actionBar.show();
        }
        else
        {
            actionBar.hide();
        }
    }

    /**
     * Setting a text title also switches the logo off, which brings back the title text and the
     * background image.
     */
    public void setToolBarTitle(int textResId)
    {
        if (mTvTitle != null)
        {
            mTvTitle.setText(textResId);
        }
        setToolbarLogoVisible(false);
    }

    /**
     * Logo and text title exclude each other: true shows the logo, hides the title text and
     * background image, and paints the toolbar hsbc_red; false does the reverse and restores
     * ic_main_bg.
     */
    public void setToolbarLogoVisible(boolean isVisible)
    {
        if (isVisible)
        {
            if (mIvTitle != null)
            {
                mIvTitle.setVisibility(View.VISIBLE);
            }
            if (mTvTitle != null)
            {
                mTvTitle.setVisibility(View.GONE);
            }
            if (mIvToolbarBg != null)
            {
                mIvToolbarBg.setVisibility(View.GONE);
            }
            if (mToolbar != null)
            {
                mToolbar.setBackgroundResource(R.color.hsbc_red);
            }
        }
        else
        {
            if (mIvTitle != null)
            {
                mIvTitle.setVisibility(View.GONE);
            }
            if (mTvTitle != null)
            {
                mTvTitle.setVisibility(View.VISIBLE);
            }
            if (mIvToolbarBg != null)
            {
                mIvToolbarBg.setVisibility(View.VISIBLE);
            }
            if (mToolbar != null)
            {
                mToolbar.setBackgroundResource(R.drawable.ic_main_bg);
            }
        }
    }

    /**
     * Example: at three entries the back icon is chosen and a left tap calls onBackPressed;
     * popping back to two restores the left icon and its hook.
     */
    @Override
    public void onBackStackChanged()
    {
        // show the back icon once the back stack is deep enough
        setToolbarNavigationIcon(getSupportFragmentManager().getBackStackEntryCount() > 2 ? mBackNavigationIconRes
                : mLeftNavigationIconRes);
    }

    /**
     * Stores the icon so that onBackStackChanged can restore and compare it later.
     */
    protected void setLeftNavigationIcon(int leftNavigationIconRes)
    {
        mLeftNavigationIconRes = leftNavigationIconRes;
        if (mIvLeftItem != null)
        {
            mIvLeftItem.setImageResource(mLeftNavigationIconRes);
        }
    }

    protected void setRightNavigationIcon(int rightNavigationIconRes)
    {
        mRightNavigationIconRes = rightNavigationIconRes;
        if (mIvRightItem != null)
        {
            mIvRightItem.setImageResource(mRightNavigationIconRes);
        }
    }

    /**
     * Picks the left tap action by comparing against the stored left and back icons: if both
     * stored values are equal the left hook wins, and a value matching neither keeps the current
     * listener. The icon is drawn as the toolbar's own navigation icon.
     */
    private void setToolbarNavigationIcon(int navigationIconRes)
    {
        // Without the left view there is no listener to swap, so the toolbar icon stays unchanged
        // too.
        if (mIvLeftItem == null)
        {
            Log.error(NativeHelper.getString(25019), NativeHelper.getString(25020));
            return;
        }
        if (navigationIconRes == mLeftNavigationIconRes)
        {
            mIvLeftItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onLeftMenuItemClick();
                }
            });
        }
        else if (navigationIconRes == mBackNavigationIconRes)
        {
            mIvLeftItem.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });
        }
        mToolbar.setNavigationIcon(navigationIconRes);
    }

    /**
     * Show left menu item.
     */
    public void showLeftMenuItem()
    {
        mIvLeftItem.setVisibility(View.VISIBLE);
    }

    /**
     * Hide left menu item.
     */
    public void hideLeftMenuItem()
    {
        mIvLeftItem.setVisibility(View.GONE);
    }

    /**
     * Show right menu item.
     */
    public void showRightMenuItem()
    {
        mIvRightItem.setVisibility(View.VISIBLE);
    }

    /**
     * Hide right menu item.
     */
    public void hideRightMenuItem()
    {
        mIvRightItem.setVisibility(View.GONE);
    }

    /**
     * Runs on a left icon tap while the back stack holds two entries or fewer.
     */
    protected abstract void onLeftMenuItemClick();

    protected abstract void onRightMenuItemClick();
}
