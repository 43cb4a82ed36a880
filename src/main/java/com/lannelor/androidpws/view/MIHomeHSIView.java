/*
 * Home-screen panel that shows one index reading at a time and rotates through three pages chosen
 * by swapCounter % 3. The constructors inflate getLayoutID() into this view and call init(View),
 * which subclasses extend to find more views. setIndexData stores the data and redraws the current
 * page without advancing it. startRolling schedules swapIndexDataTask every 4000 ms on a
 * single-thread executor. That task posts swapIndexData(true) to the view's UI thread, so the
 * views are only changed there. The play button pauses and resumes the same schedule.
 * setStockChangeColorWithArrow colors each change and chooses its arrow from the sign of the
 * change and the saved up/down color scheme.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;
import com.lannelor.androidpws.common.util.MIFormatHelper;
import com.lannelor.androidpws.data.MIDataManager;
import com.lannelor.androidpws.data.model.index.MIIndexData;
import com.lannelor.androidpws.data.model.index.MIIndexItem;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MIHomeHSIView extends RelativeLayout {
    private static final String TAG = null;
    //for data
    protected MIIndexData mIndexData;

    //for UI
    protected TextView mIndexNameTV;
    protected TextView mIndexValTV;
    protected TextView mHomeChangeValTV;
    protected TextView mHomeChangePerTV;
    protected TextView mHomeIndexDateTV;
    protected TextView mHomeMarketTurnoverTV;
    protected ImageView mHomeArrow;
    protected TextView mNoInfo;
    /**
     * Starts true even before startRolling is called, so a first tap on play only switches the
     * icon to play and flips the flag.
     */
    Boolean isRunningTimer = true;
    protected ImageView mIVPlay;
    /**
     * Current page counter, also read by the landscape subclass; it only grows and is never reset,
     * and the modulo picks the page.
     */
    int swapCounter = 0;
    protected MIStockUpDownColorType mColorType;
    /**
     * Replaced by a new executor on each start; stopRolling clears it, while the play button only
     * shuts it down.
     */
    ScheduledExecutorService mScheduledExec;

    /**
     * Runs on the executor's thread, so the redraw is handed to the UI thread through post rather
     * than done here.
     */
    final Runnable swapIndexDataTask = new Runnable() {
        public void run() {
            post(new Runnable() {
                public void run() {
                    swapIndexData(true);
                }
            });
        }
    };

    static {
        NativeHelper.registerClass(MIHomeHSIView.class);
    }

    public MIHomeHSIView(Context context) {
        super(context);
        // init() calls the overridable init(View) while this constructor runs, before any subclass
        // constructor body.
        init();
    }

    public MIHomeHSIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setIndexData(MIIndexData indexData) {
        mIndexData = indexData;
        // Non-null data is drawn at once on the current page; null data hides the content and
        // shows the no-information text instead.
        if (mIndexData != null) {
            swapIndexData(false);
            mNoInfo.setVisibility(View.INVISIBLE);
        } else {
            showIndexContent(View.INVISIBLE);
            mNoInfo.setVisibility(View.VISIBLE);
        }
    }

    protected void init() {
        // With this as root the layout is attached directly, so the views can be found from the
        // returned root.
        View rootView = inflate(getContext(), getLayoutID(), this);
        init(rootView);
    }

    protected void init(View view) {
        // In the layout editor preview the data manager is not consulted and the HK scheme is
        // used.
        if (!view.isInEditMode()) {
            mColorType = MIDataManager.getInstance().getSavedUpDownColorValue(getContext());
        } else {
            mColorType = MIStockUpDownColorType.HK;
        }
        mIVPlay = (ImageView) view.findViewById(R.id.home_hsi_play_iv);
        mIVPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing shuts the executor down; resuming creates a new one whose first swap
                // runs with no delay.
                if (isRunningTimer) {
                    if (mScheduledExec != null) {
                        mScheduledExec.shutdown();
                    }
                    mIVPlay.setImageResource(R.drawable.home_index_play);
                } else {
                    mScheduledExec = Executors.newSingleThreadScheduledExecutor();
                    mScheduledExec.scheduleAtFixedRate(swapIndexDataTask, 0, 4000, TimeUnit.MILLISECONDS);
                    mIVPlay.setImageResource(R.drawable.home_index_pause);
                }
                isRunningTimer = !isRunningTimer;
            }
        });
        mIndexNameTV = (TextView) view.findViewById(R.id.home_hsi_index_name_tv);
        mIndexValTV = (TextView) view.findViewById(R.id.home_hsi_index_value_tv);
        mHomeChangeValTV = (TextView) view.findViewById(R.id.home_hsi_change_val_tv);
        mHomeChangePerTV = (TextView) view.findViewById(R.id.home_hsi_change_per_tv);
        mHomeMarketTurnoverTV = (TextView) view.findViewById(R.id.home_hsi_market_turnover_tv);
        mHomeIndexDateTV = (TextView) view.findViewById(R.id.home_hsi_index_date_tv);
        mHomeArrow = (ImageView) view.findViewById(R.id.home_hsi_arrow_iv);
        mNoInfo = (TextView) view.findViewById(R.id.hsi_no_infomation);
        // Content stays hidden until data arrives through setIndexData.
        showIndexContent(View.INVISIBLE);
    }

    protected void showIndexContent(int visible) {
        // Returns without effect if called before the views have been looked up.
        if (mIndexNameTV != null) {
            mIndexNameTV.setVisibility(visible);
            mIndexValTV.setVisibility(visible);
            mHomeChangeValTV.setVisibility(visible);
            mHomeChangePerTV.setVisibility(visible);
            mHomeMarketTurnoverTV.setVisibility(visible);
            mHomeIndexDateTV.setVisibility(visible);
            mHomeArrow.setVisibility(visible);
        }
    }

    /**
     * Writes the item's change and percent change into the given views and sets their color and
     * the arrow, so the same routine serves both rows of the landscape subclass. The text shows
     * only the magnitude; the sign is shown by the color and the arrow. For example, a change of
     * "-12.5" under HK shows the formatted 12.5 in red with a red down arrow, and under CN in
     * green with a green down arrow.
     */
    protected void setStockChangeColorWithArrow(MIIndexItem indexItem, ImageView arrow, TextView changeVal, TextView changePer) {
        Drawable arrowDrawable = null;
        int containerColor;
        double change = 0.0f;
        double changePerCent = 0.0f;

        // If either value is missing, both views show the not-available text, change stays 0, and
        // the neutral color is used with no arrow.
        if (StringUtil.isNullOrEmpty(indexItem.getChange()) || StringUtil.isNullOrEmpty(indexItem.getPctChange())) {
            String nillFormat = getContext().getString(R.string.value_not_available);
            changeVal.setText(NativeHelper.getString(14040) + nillFormat);
            changePer.setText(nillFormat);
        } else {
            try {
                change = Double.parseDouble(indexItem.getChange());
                changePerCent = Double.parseDouble(indexItem.getPctChange());

            } catch (Exception e) {
                Log.error(TAG, NativeHelper.getString(14035));
            }

            changeVal.setText(String.format(NativeHelper.getString(14036), Math.abs(change)));
            changePer.setText(NativeHelper.getString(14037) + String.format(NativeHelper.getString(14038), Math.abs(changePerCent)) + NativeHelper.getString(14039));
        }

        // HK draws rises in green and falls in red; CN does the reverse. Zero is neutral in both.
        switch (mColorType) {
            case HK:
                if (change == 0) {
                    arrowDrawable = null;
                    containerColor = ContextCompat.getColor(getContext(), R.color.index_change_neutral);
                } else if (change > 0) {
                    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_index_arrow_green_up);
                    containerColor = ContextCompat.getColor(getContext(), R.color.green);
                } else {
                    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_index_arrow_red_down);
                    containerColor = ContextCompat.getColor(getContext(), R.color.red);
                }
                break;
            case CN:
                if (change == 0) {
                    arrowDrawable = null;
                    containerColor = ContextCompat.getColor(getContext(), R.color.index_change_neutral);
                } else if (change > 0) {
                    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_index_arrow_red_up);
                    containerColor = ContextCompat.getColor(getContext(), R.color.red);
                } else {
                    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.home_index_arrow_green_down);
                    containerColor = ContextCompat.getColor(getContext(), R.color.green);
                }
                break;
            default:
                // Other color types get no arrow and the fixed color value -1.
                containerColor = -1;
                break;
        }
        arrow.setImageDrawable(arrowDrawable);
        changeVal.setTextColor(containerColor);
        changePer.setTextColor(containerColor);

    }

    protected void swapIndexData(Boolean shouldSwap) {
        // Hidden first, so with null data nothing shows and swapCounter does not advance.
        showIndexContent(View.INVISIBLE);

        if (mIndexData != null) {
            showIndexContent(View.VISIBLE);

            String code = NativeHelper.getString(14041);
            String index_update = NativeHelper.getString(14042);
            // For example, swapCounter 0 shows R.string.home_index_hsi with the default code, 1
            // shows home_index_hscei, and 2 shows home_index_futures with the data's own
            // date-time.
            switch (swapCounter % 3) {

                case 0:
                    mIndexNameTV.setText(getContext().getString(R.string.home_index_hsi));
                    break;
                case 1:
                    mIndexNameTV.setText(getContext().getString(R.string.home_index_hscei));
                    code = NativeHelper.getString(14044);
                    break;
                case 2:
                    mIndexNameTV.setText(getContext().getString(R.string.home_index_futures));
                    code = NativeHelper.getString(14043);
                    // The turnover view stays hidden until the next call shows all content again
                    // at its start.
                    mHomeMarketTurnoverTV.setVisibility(View.INVISIBLE);
                    index_update = mIndexData.getDateTime();
                    break;
            }

            MIIndexItem indexItem = null;
            if (mIndexData.getItemList() != null) {
                for (MIIndexItem item : mIndexData.getItemList()) {
                    // Null items or codes are skipped, and the first match ends the search.
                    if (item == null || item.getCode() == null) {
                        continue;
                    }

                    if (item.getCode().equals(code)) {
                        indexItem = item;
                        break;
                    }
                }
            }

            if (indexItem != null) {
                mIndexValTV.setText(MIFormatHelper.convertCommaThousandsWithDecimal(indexItem.getLast(), 2));
                setStockChangeColorWithArrow(indexItem, mHomeArrow, mHomeChangeValTV, mHomeChangePerTV);
                try {
                    double turnoverVal = Double.parseDouble(mIndexData.getMarketTurnover());
                    mHomeMarketTurnoverTV.setText(String.format(getContext().getString(R.string.home_index_turnover), MIFormatHelper.shortNumber(turnoverVal)));
                } catch (NumberFormatException e) {
                    mHomeMarketTurnoverTV.setText(String.format(getContext().getString(R.string.home_index_turnover), mIndexData.getMarketTurnover()));
                }

                // The fallback needs a time of at least five characters; for example "09:30:00"
                // becomes "09:30".
                if (index_update.isEmpty()) {
                    index_update = indexItem.getDate() + NativeHelper.getString(14045) + indexItem.getTime().substring(0, 5);
                }

                mHomeIndexDateTV.setText(String.format(getContext().getString(R.string.home_index_last_update), index_update));
            } else {
                // With no matching item the page is left blank, but the counter below still
                // advances, so the next tick moves on.
                showIndexContent(View.INVISIBLE);
            }
            // The counter advances after drawing, so the next timer tick shows the following page.
            if (shouldSwap) {
                swapCounter++;
            }
        }
    }

    /**
     * The first swap runs immediately and then every 4000 ms; the flag keeps the play button in
     * step.
     */
    public void startRolling() {
        mScheduledExec = Executors.newSingleThreadScheduledExecutor();
        mScheduledExec.scheduleAtFixedRate(swapIndexDataTask, 0, 4000, TimeUnit.MILLISECONDS);
        isRunningTimer = true;
    }

    public void stopRolling() {
        if (mScheduledExec != null) {
            // Shutdown stops future runs, but a swap already posted to the UI thread can still
            // draw once.
            mScheduledExec.shutdown();
            mScheduledExec = null;
        }
        isRunningTimer = false;
    }

    /**
     * Subclasses override this to inflate a different layout; it is called during construction.
     */
    protected int getLayoutID() {
        return R.layout.view_home_index;
    }

}
