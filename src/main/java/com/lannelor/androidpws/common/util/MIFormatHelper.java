/*
 * Static helpers that format numbers, percentages, stock codes, timestamps and dates, most of them
 * using patterns fetched from NativeHelper at call time. shortNumber and getFormattedPctChange
 * reuse formatDecimal, and convertDateTimeFormat parses through getDateFromString before
 * formatting again. Each formatter is created inside the call that uses it, so no formatter state
 * is shared between calls.
 */
package com.lannelor.androidpws.common.util;

import app.guard.NativeHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MIFormatHelper {

    private static final String TAG = null;

    private static final String GENERAL_DATE_FORMAT = null;
    private static final String GENERAL_DECIMAL_FORMAT = null;
    private static final String STOCK_CODE_FORMAT = null;
    private static final String QUOTE_LAST_UPDATE_DATE_FORMAT = null;

    private static final long ONE_THOUSAND = 0L;
    private static final long ONE_MILLION = 0L;
    private static final long ONE_BILLION = 0L;
    private static final long ONE_TRILLION = 0L;

    // The constants above are filled in at class load
    static {
        NativeHelper.initClass(MIFormatHelper.class);
    }

    public static String formatDecimal(double amount){
        return String.format(NativeHelper.getString(23147), amount);
    }

    public static String formatDecimal(double amount, int decimal) {
        return String.format(NativeHelper.getString(23148) + decimal + NativeHelper.getString(23149), amount);
    }

    // Abbreviates by thousand, million, billion or trillion
    public static String shortNumber(double num) {
        // Thresholds compare the absolute value, so negatives scale the same way: -2500 falls in
        // the thousands band and is passed on as -2.5.
        double absNum = Math.abs(num);
        if (absNum < 1000.0) {
            return formatDecimal(num, 2);
        } else if (absNum < 1E06) {
            return String.format(NativeHelper.getString(23153), num / 1000.0);
        } else if (absNum < 1E09) {
            return String.format(NativeHelper.getString(23154), num / 1E06);
        } else if (absNum < 1E12) {
            return String.format(NativeHelper.getString(23155), num / 1E09);
        } else {
            return String.format(NativeHelper.getString(23156), num / 1E12);
        }
    }

    /**
     * Puts the separator between items only, never after the last. An empty list gives an empty
     * string, and a single item comes back unchanged.
     */
    public static String formatNewsParagraph(List<String> paragraphs) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < paragraphs.size(); i++) {
            result.append(paragraphs.get(i));
            if (i != paragraphs.size() - 1) {
                result.append(NativeHelper.getString(23150));
            }
        }
        return result.toString();
    }

    public static String covertToValidStockCode(int code) {
        return String.format(NativeHelper.getString(23146), code);
    }

    /**
     * US grouping and decimal symbols are used regardless of device locale. The default number
     * instance keeps at most three fraction digits, so 1234567.8912 becomes 1,234,567.891.
     */
    public static String convertToCommaThousands(double num){
        return NumberFormat.getNumberInstance(Locale.US).format(num);
    }

    public static String convertDateTimeFormat(String dateStr, String formatSrc, String formatDst) throws ParseException {
        Date date = getDateFromString(dateStr, formatSrc);
        SimpleDateFormat formatter2 = new SimpleDateFormat(formatDst, Locale.getDefault());
        return formatter2.format(date);
    }

    /**
     * The locale argument applies only to parsing the source text; the output still uses the
     * default locale.
     */
    public static String convertDateTimeFormat(String dateStr, String formatSrc, String formatDst, Locale localeDst) throws ParseException {
        Date date = getDateFromString(dateStr, formatSrc, localeDst);
        SimpleDateFormat formatter2 = new SimpleDateFormat(formatDst, Locale.getDefault());
        return formatter2.format(date);
    }

    /**
     * Parsing starts at the beginning of the text and may ignore trailing characters. A
     * ParseException is thrown only when the start cannot be parsed.
     */
    public static Date getDateFromString(String dateStr, String formatSrc) throws ParseException {
        SimpleDateFormat formatter1 = new SimpleDateFormat(formatSrc, Locale.getDefault());
        return formatter1.parse(dateStr);
    }

    public static Date getDateFromString(String dateStr, String formatSrc, Locale localeSrc) throws ParseException {
        SimpleDateFormat formatter1 = new SimpleDateFormat(formatSrc, localeSrc);
        return formatter1.parse(dateStr);
    }

    /**
     * Gives whole seconds since the epoch with milliseconds truncated, so 12,999 ms gives 12.
     */
    public static String getTimestamp() {
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
    }

    /**
     * Because of the absolute value the sign is dropped, so 1.5 and -1.5 give the same text.
     */
    public static String getFormattedPctChange(double pctChange, int decimal) {
        return NativeHelper.getString(23151) +
                formatDecimal(Math.abs(pctChange), decimal) +
                NativeHelper.getString(23152);
    }

    public static String convertCommaThousandsWithDecimal(String number,int decimalPoints){
        String basePattern = NativeHelper.getString(23143);
        StringBuilder pattern = new StringBuilder(basePattern);

        // The separator piece is appended only when decimals are requested, then one piece per
        // decimal place, so 0 leaves the base pattern unchanged.
        if(decimalPoints > 0)  pattern.append(NativeHelper.getString(23144));

        for(int i=0;i<decimalPoints;i++)
            pattern.append(NativeHelper.getString(23145));

        DecimalFormat myFormatter = new DecimalFormat(pattern.toString());

        // Uses the default locale's symbols, unlike convertToCommaThousands. A non-numeric string
        // throws NumberFormatException from parseDouble.
        String output = myFormatter.format(Double.parseDouble(number));
        return output;
    }
}
