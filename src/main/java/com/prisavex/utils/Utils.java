/*
 * Converts between dp and pixels by display density and builds superscript text from HTML or from
 * spans. It also checks whether notifications are allowed, substitutes strings in HTML and fetches
 * the Firebase token. Both superscript builders size text via convertDpToPixel.
 */
package com.prisavex.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lannelor.androidpws.data.MIDataManager;

import app.guard.NativeHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Utils {

    private static final String TAG = null;

    static {
        NativeHelper.registerClass(Utils.class);
    }

    public static float convertDpToPixel(Context context, float dp) {
        // For example, 2 dp at density 3.0 gives 6 px; convertPixelsToDp divides by the same
        // factor.
        return (dp * getDensity(context));
    }

    public static float convertPixelsToDp(Context context, float pixels) {
        return (pixels / getDensity(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static CharSequence getSupCharSequence(Context context, CharSequence str, CharSequence supStr) {
        return Html.fromHtml(str + NativeHelper.getString(1589) + convertDpToPixel(context, 2) +
                NativeHelper.getString(1590) + supStr + NativeHelper.getString(1591));
    }

    public static SpannableString getSupSpannableString(Context context, String str, String supStr) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null str returns a fixed NativeHelper string and ignores supStr.
            return new SpannableString(NativeHelper.getString(1592));
        }

        String newString = str + supStr;
        SpannableString superscriptSpan = new SpannableString(newString);
        // Both spans cover only the supStr tail; for example, "Total" + "*" raises and shrinks
        // just "*" to 8 dp.
        superscriptSpan.setSpan(new SuperscriptSpan(), newString.length() - supStr.length(), newString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        superscriptSpan.setSpan(new AbsoluteSizeSpan((int) convertDpToPixel(context, 8)), newString.length() - supStr.length(), newString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return superscriptSpan;
    }

    public static boolean isNotificationEnabled(Context context) {
        // The stored preference stays the result if the reflective lookup fails; before KitKat,
        // true replaces it.
        boolean notification = MIDataManager.getInstance().getPNOSState(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String methodName = NativeHelper.getString(1593);
            String fieldName = NativeHelper.getString(1594);

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(NativeHelper.getString(1595));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            // Queries the app op state through reflection
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opCheckMethod = appOpsClass.getMethod(methodName, Integer.TYPE, Integer.TYPE, String.class);
                // The op code is read from a static field, so the argument passed to get is
                // ignored. Only MODE_ALLOWED counts as enabled.
                Field opField = appOpsClass.getDeclaredField(fieldName);

                int value = (Integer) opField.get(Integer.class);
                notification = ((Integer) opCheckMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                Log.error(TAG, e);
            }
        } else {
            notification = true;
        }

        Log.info(TAG, NativeHelper.getString(1596) + notification);
        return notification;
    }

    public static String unescapeHTML(String html) {
        // The five replacements run in order, each on the previous output, so a later pattern can
        // rewrite text an earlier one produced.
        return html.replaceAll(NativeHelper.getString(1597), NativeHelper.getString(1598))
                .replaceAll(NativeHelper.getString(1599), NativeHelper.getString(1600))
                .replaceAll(NativeHelper.getString(1601), NativeHelper.getString(1602))
                .replaceAll(NativeHelper.getString(1603), NativeHelper.getString(1604))
                .replaceAll(NativeHelper.getString(1605), NativeHelper.getString(1606));
    }

    public static String getFCMToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
