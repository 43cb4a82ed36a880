/*
 * Checks MIFormatHelper's number shortening, news paragraph joining, date and thousands
 * formatting, and MIDateCalculationHelper's year offset. Each test starts the guard first. Where a
 * format comes from a hidden string, the test checks which s-numbered string comes back.
 */
package com.lannelor.androidpws.common.util;

import static org.junit.Assert.assertEquals;

import app.guard.GuardInitializer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The formatting rules behind the quote, news, FX and fund screens. Patterns that the code hides
 * come out as the guard stand-in's placeholders, which still tell the branches apart.
 */
@RunWith(RobolectricTestRunner.class)
public class MIFormatHelperTest {

    @Before
    public void startGuard() {
        GuardInitializer.startDefault();
    }

    @Test
    public void turnoverIsShortenedByItsSize() {
        // 2500 and -2500 give the same result, so the size band is chosen on the magnitude. Each
        // thousandfold step from 2500 to 1.5E12 lands in a different branch.
        assertEquals("s23153", MIFormatHelper.shortNumber(2500));
        assertEquals("s23153", MIFormatHelper.shortNumber(-2500));
        assertEquals("s23154", MIFormatHelper.shortNumber(3.2E6));
        assertEquals("s23155", MIFormatHelper.shortNumber(85E9));
        assertEquals("s23156", MIFormatHelper.shortNumber(1.5E12));
    }

    @Test
    public void paragraphsAreSeparatedOnlyBetweenEachOther() {
        // The separator goes only between items: two paragraphs get one, a single paragraph gets
        // none, and an empty list gives an empty string.
        assertEquals("First.s23150Second.", MIFormatHelper.formatNewsParagraph(Arrays.asList("First.", "Second.")));
        assertEquals("Only.", MIFormatHelper.formatNewsParagraph(Collections.singletonList("Only.")));
        assertEquals("", MIFormatHelper.formatNewsParagraph(Collections.<String>emptyList()));
    }

    @Test
    public void datesAndAmountsAreRewritten() throws Exception {
        // The default locale is set for the whole JVM here, so it stays set for any later test in
        // the same run.
        Locale.setDefault(Locale.US);
        // Seconds are dropped ("16:08:30" becomes "16:08"), and the month name comes from the
        // explicit ENGLISH locale, not the default.
        assertEquals("02 Jan 2024 16:08", MIFormatHelper.convertDateTimeFormat("2024-01-02 16:08:30",
                "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy HH:mm", Locale.ENGLISH));
        // Groups of three are split by commas, and the single decimal is kept as ".5" with no
        // padding.
        assertEquals("1,234,567.5", MIFormatHelper.convertToCommaThousands(1234567.5));

        // The expected year is computed at run time, so the check holds in any year:
        // getCalculatedDate with -3 gives the current year minus three.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year - 3), MIDateCalculationHelper.getCalculatedDate("yyyy", -3));
    }
}
