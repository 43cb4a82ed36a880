/*
 * Builds unstarted view animations with a caller-given duration: fade-ins that slow down at the
 * end, fade-outs that speed up, and plain rotations.
 */
package com.prisavex.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import app.guard.NativeHelper;

public class AnimationBuilder {
    private static final String TAG = null;

    private static final int OPACITY_TRANSPARENT = 0;
    private static final int OPACITY_SOLID = 0;

    static {
        NativeHelper.registerClass(AnimationBuilder.class);
    }

    public static Animation prepareFadeInAnimation(long durationMillis){
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // Deceleration makes the fade change fastest at first and settle gently as the view
        // reaches full opacity.
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(durationMillis);

        return fadeIn;
    }

    public static Animation prepareFadeOutAnimation(long durationMillis){
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(durationMillis);

        return fadeOut;
    }

    public static Animation prepareRotateAnimation(long durationMillis, float fromDegree, float toDegree){
        // The two-argument constructor puts the pivot at the view's top-left corner (0, 0), so the
        // view swings around that corner rather than its center.
        Animation rotate = new RotateAnimation(fromDegree, toDegree);
        rotate.setDuration(durationMillis);

        return rotate;
    }
}
