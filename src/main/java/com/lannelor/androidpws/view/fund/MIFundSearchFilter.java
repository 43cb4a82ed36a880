/*
 * A filter row for fund search that shows a category's name and icon, opens a criteria dialog when
 * clicked, and redraws its summary when the dialog reports it has finished. A styled attribute
 * picks the type: 100 and 101 use one criteria dialog shared through a static field, and 102 uses
 * a per-instance Morningstar dialog and draws rows of stars instead of text. setCategory must be
 * called before a click or updateSelectedCriteria, since both dereference mCategory. The shared
 * dialog is recreated on the next click after any row detaches.
 */
package com.lannelor.androidpws.view.fund;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCategory;
import com.lannelor.androidpws.data.model.fund.search.MIFundSearchFilterCriteria;
import com.lannelor.androidpws.fragment.dialogfragment.MIFundSearchCriteriaDialogFragment;
import com.lannelor.androidpws.fragment.dialogfragment.MIMorningstarCriteriaDialogFragment;
import com.prisavex.utils.DrawableUtil;
import com.prisavex.utils.StringUtil;
import com.prisavex.utils.Utils;

import app.guard.NativeHelper;

import java.util.List;

public class MIFundSearchFilter extends LinearLayout implements View.OnClickListener {

    private static final String TAG = null;

    public static final int TYPE_HAS_ALL_OPTION = 0;
    public static final int TYPE_GENERAL = 0;
    public static final int TYPE_MORNING_STAR = 0;

    private MIFundSearchFilterCategory mCategory;
    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvCriteria;
    private LinearLayout mLlStarContainer;
    /**
     * Holds 100, 101 or 102 as set in init; any other attribute value leaves it 0.
     */
    private int mFilterType;

    /**
     * Shared by every instance. It is created by init or a click when missing and dropped when
     * any instance detaches.
     */
    private static MIFundSearchCriteriaDialogFragment sCriteriaFragment;
    /**
     * Created only for type 102, so only that type may use it in onClick.
     */
    private MIMorningstarCriteriaDialogFragment mMorningstarCriteriaDialogFragment;

    /**
     * onFinish re-reads the selection flags on mCategory's criteria and redraws this row.
     */
    private MIFundSearchCriteriaDialogFragment.OnSelectCriteriaFinishListener mOnSelectedListener = new MIFundSearchCriteriaDialogFragment.OnSelectCriteriaFinishListener() {
        @Override
        public void onFinish() {
            updateSelectedCriteria();
        }
    };

    static {
        NativeHelper.register(MIFundSearchFilter.class);
    }

    public MIFundSearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public MIFundSearchFilter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MIFundSearchFilter(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOnClickListener(this);

        // layout
        View layout =  inflate(getContext(), R.layout.item_fund_search_filter, this);
        mIvIcon = (ImageView) layout.findViewById(R.id.icon);
        mTvName = (TextView) layout.findViewById(R.id.name);
        mTvCriteria = (TextView) layout.findViewById(R.id.criteria);
        mLlStarContainer = (LinearLayout) layout.findViewById(R.id.llStarContainer);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MIFundSearchFilter, 0, 0);
        // Defaults to 100 when the attribute is absent.
        int type = array.getInt(0,100);
        array.recycle();

        // Values outside 100 to 102 match no case, so mFilterType stays 0 and onClick matches no
        // case either.
        switch (type) {
            case 100:
                mFilterType = 100;
                break;
            case 101:
                mFilterType = 101;
                break;
            case 102:
                mFilterType = 102;
                if (mMorningstarCriteriaDialogFragment == null) {
                    mMorningstarCriteriaDialogFragment = MIMorningstarCriteriaDialogFragment.newInstance();
                }
                break;
        }

        if (sCriteriaFragment == null) {
            sCriteriaFragment = MIFundSearchCriteriaDialogFragment.newInstance();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sCriteriaFragment != null) {
            // The listener is cleared before the reference is dropped, so the old fragment no
            // longer calls back into this row.
            sCriteriaFragment.setOnSelectCriteriaFinishListener(null);
            sCriteriaFragment = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCategory(MIFundSearchFilterCategory category) {
        this.mCategory = category;

        CharSequence categoryName = mCategory.getName();
        // Only the name equal to the Morningstar rating string gets a superscript added; other
        // names are shown as plain text.
        if (mCategory.getName().equals((getContext().getString(R.string.fund_morningstar_rating)))) {
            categoryName = Utils.getSupSpannableString(getContext(), mCategory.getName(),
                    NativeHelper.getString(25036));
        }

        if (mTvName != null) {
            mTvName.setText(categoryName);
        }

        if (mIvIcon != null) {
            // The normal-state icon is used; if getIcon returns null the current image is kept.
            Drawable icon = getIcon(mCategory.getIconStringId(), false);
            if (icon != null) {
                mIvIcon.setImageDrawable(icon);
            }

        }
    }

    /**
     * Joins the names of selected criteria with a separator, then picks one of three displays. For
     * example, with three criteria, two of them selected and type 100, the icon shows its selected
     * state and the text shows both names. With type 101 and all three selected, the icon returns
     * to normal and the text is hidden. With none selected, the icon is normal and both the text
     * and the stars are hidden.
     */
    public void updateSelectedCriteria() {
        List<MIFundSearchFilterCriteria> criteriaList = mCategory.getCriteriaList();
        StringBuilder selectedList = new StringBuilder();
        int selected = 0;
        for (int i = 0; i < criteriaList.size(); i++) {
            MIFundSearchFilterCriteria criteria = criteriaList.get(i);
            if (criteria.isSelected()) {
                // The separator goes only between names, never before the first one.
                if (selectedList.length() != 0) {
                    selectedList.append(NativeHelper.getString(25037));
                }
                selectedList.append(criteria.getName());
                selected++;
            }
        }

        if (selected == 0) {
            // nothing selected
            updateIcon(false);
            mTvCriteria.setVisibility(View.GONE);
            mLlStarContainer.setVisibility(View.GONE);

        } else if (selected == criteriaList.size() && mFilterType == 101) {
            // all selected for general type
            updateIcon(false);
            // The star container is not touched here, so it keeps whatever visibility it had
            // before.
            mTvCriteria.setVisibility(View.GONE);

        } else {
            // criteria are selected
            updateIcon(true);
            String selectedText = selectedList.toString();
            // Empty only when every selected criterion has an empty name.
            if (StringUtil.isNullOrEmpty(selectedText)) {
                mTvCriteria.setVisibility(View.GONE);
            } else {
                if (mFilterType == 102) {
                    mLlStarContainer.setVisibility(VISIBLE);
                    // Old rows are removed first; otherwise each call would add another set of
                    // rows.
                    mLlStarContainer.removeAllViews();

                    // The joined text is split into pieces, and the count of a marker string in
                    // each piece gives that row's star count.
                    String[] starsArray = selectedText.split(NativeHelper.getString(25038));
                    for (String stars : starsArray) {
                        LinearLayout starList = createStars(StringUtil.countMatches(stars,
                                NativeHelper.getString(25039)));
                        Space space = new Space(getContext());
                        // Layout params are in pixels, so this is a 16 px spacer after each row.
                        space.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 16));
                        mLlStarContainer.addView(starList);
                        mLlStarContainer.addView(space);
                    }
                } else {
                    // The star container is not hidden here, so an earlier star display can remain
                    // visible.
                    mTvCriteria.setVisibility(VISIBLE);
                    mTvCriteria.setText(selectedText);
                }
            }
        }
    }

    private LinearLayout createStars(int starRating) {
        LinearLayout starsLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One params object with an 8 px right margin is shared by every star in the row.
        layoutParams.setMargins(0, 0, 8, 0);

        // A count of zero gives an empty row.
        for (int i = 0; i < starRating; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.ic_morningstar_star);
            star.setLayoutParams(layoutParams);
            starsLayout.addView(star);
        }

        return starsLayout;
    }

    @Override
    public void onClick(View v) {
        // The fragment manager comes from the Activity, so with any other context the click is
        // ignored.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        switch (mFilterType) {
            case 100:
            case 101:

                if (sCriteriaFragment == null) {
                    sCriteriaFragment = MIFundSearchCriteriaDialogFragment.newInstance();
                }
                // The listener is set again on each click so the shared dialog reports back to the
                // row that opened it.
                sCriteriaFragment.setOnSelectCriteriaFinishListener(mOnSelectedListener);
                sCriteriaFragment.show(
                        ((Activity) getContext()).getFragmentManager(),
                        mFilterType,
                        mTvName.getText(),
                        getIcon(mCategory.getIconStringId(), true),
                        mCategory.getCriteriaList()
                );
                break;

            case 102:

                mMorningstarCriteriaDialogFragment.setOnSelectCriteriaFinishListener(mOnSelectedListener);
                mMorningstarCriteriaDialogFragment.show(
                        ((Activity) getContext()).getFragmentManager(),
                        mFilterType,
                        mTvName.getText().toString(),
                        getIcon(mCategory.getIconStringId(), true),
                        mCategory.getCriteriaList()
                );
                break;
        }
    }

    private void updateIcon(boolean selected) {
        if (mIvIcon == null || mCategory == null) {
            return;
        }

        mIvIcon.setImageDrawable(getIcon(mCategory.getIconStringId(), selected));
    }

    /**
     * @return the icon drawable for the given id in its selected or normal state
     */
    private Drawable getIcon(String stringId, boolean isSelected) {
        // The suffix picks the selected or normal variant of the icon name, which DrawableUtil
        // then resolves to a drawable.
        String fullId = isSelected ? stringId + NativeHelper.getString(25034) : stringId +
                NativeHelper.getString(25035);
        return DrawableUtil.getDrawableById(getContext(), fullId);
    }
}
