/*
 * Checks that MIChangesColorHelper.changeColor colours the price and percentage text and picks the
 * arrow drawable from the sign of the change, the colour scheme and the last flag. setUp builds
 * one set of views per test, and every helper call writes into those same views. So each call is
 * checked with assertShown right away, before the next call overwrites the result.
 */
package com.lannelor.androidpws.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.enums.MIStockUpDownColorType;

import app.guard.GuardInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A rise is red with Hong Kong colours and green with mainland colours, a fall the other way.
 */
@RunWith(RobolectricTestRunner.class)
public class MIChangesColorHelperTest {

    private Context context;
    private ImageView arrow;
    private TextView price;
    private TextView percentage;

    @Before
    public void setUp() {
        // Started before any view or helper is used; every test class in this suite starts it in
        // its @Before method.
        GuardInitializer.startDefault();
        context = RuntimeEnvironment.getApplication();
        arrow = new ImageView(context);
        price = new TextView(context);
        percentage = new TextView(context);
    }

    /**
     * Both sides are compared as resolved colour ints, because getCurrentTextColor returns the
     * resolved value and not the resource id. The arrow is checked through the Robolectric
     * shadow's createdFromResId, which records the drawable resource that the ImageView was given.
     */
    private void assertShown(int colour, int arrowId) {
        assertEquals(ContextCompat.getColor(context, colour), price.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, colour), percentage.getCurrentTextColor());
        assertEquals(arrowId, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void colourAndArrowFollowTheSignAndTheChosenColours() {
        // With the same 1.2 magnitude, the four calls cover both signs under both schemes. A rise
        // is red under HK and green under CN, and a fall is the reverse. The drawable differs
        // between calls, for example mi_ic_filled_up_green for a CN rise with the flag true.
        MIChangesColorHelper.changeColor(context, arrow, percentage, price, 1.2, MIStockUpDownColorType.HK, false);
        assertShown(R.color.red, R.drawable.mi_ic_stockprice_up);
        MIChangesColorHelper.changeColor(context, arrow, percentage, price, -1.2, MIStockUpDownColorType.HK, true);
        assertShown(R.color.green, R.drawable.mi_ic_filled_down_green);
        MIChangesColorHelper.changeColor(context, arrow, percentage, price, 1.2, MIStockUpDownColorType.CN, true);
        assertShown(R.color.green, R.drawable.mi_ic_filled_up_green);
        MIChangesColorHelper.changeColor(context, arrow, percentage, price, -1.2, MIStockUpDownColorType.CN, false);
        assertShown(R.color.red, R.drawable.mi_ic_stockprice_down_cn);

        // No change: grey text and no arrow.
        MIChangesColorHelper.changeColor(context, arrow, percentage, price, 0, MIStockUpDownColorType.CN, false);
        assertEquals(ContextCompat.getColor(context, R.color.gray), price.getCurrentTextColor());
        assertNull(arrow.getDrawable());
    }
}
