/*
 * Shifts the current date by a number of years, negative for the past, and formats it with the
 * given pattern under US locale rules.
 */
package com.lannelor.androidpws.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MIDateCalculationHelper {

    public static String getCalculatedDate(String dateFormat, int years) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat, Locale.US);
        cal.add(Calendar.YEAR, years);

        return s.format(new Date(cal.getTimeInMillis()));
    }
}
