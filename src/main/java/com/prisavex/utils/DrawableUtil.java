/*
 * Turns drawable resource names into Drawables and combines them into selector drawables that
 * switch image for the selected and pressed states. It also sets a view's background on any API
 * level. getDrawableById falls back to ic_image_blank when the name is empty or unresolved, or
 * when no drawable loads. The String-based createSelectorDrawable relies on that fallback and
 * delegates to the Drawable-based overload, which fixes the state order.
 */
package com.prisavex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.guard.NativeHelper;

public class DrawableUtil {
    private static final int DEFAULT_IMAGE = 0;

    static {
        NativeHelper.registerClass(DrawableUtil.class);
    }

    private static final int[] EMPTY_STATE = {};
    private static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    private static final int[] SELECTED_STATE = {android.R.attr.state_selected};

    public static Drawable getDrawableById(Context context, String id) {
        if (StringUtil.isNullOrEmpty(id)) {
            return ContextCompat.getDrawable(context, R.drawable.ic_image_blank);
        }

        Resources res = context.getResources();
        // getIdentifier returns 0 when no resource of that name and type exists in this package,
        // which is why only a positive id is loaded.
        int drawableId = res.getIdentifier(id, NativeHelper.getString(24356), context.getPackageName());
        if (drawableId > 0) {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            if (drawable != null) {
                return drawable;
            }
        }

        return ContextCompat.getDrawable(context, R.drawable.ic_image_blank);
    }

    public static StateListDrawable createSelectorDrawable(final Context context, final String defaultImageId,
                                                           final String pressedImageId, final String selectedImageId) {
        final Drawable defaultDrawable = getDrawableById(context, defaultImageId);
        final Drawable pressedDrawable = getDrawableById(context, pressedImageId);
        final Drawable selectedDrawable = getDrawableById(context, selectedImageId);

        return createSelectorDrawable(defaultDrawable, pressedDrawable, selectedDrawable);
    }

    public static StateListDrawable createSelectorDrawable(final Drawable defaultDrawable, final Drawable pressedDrawable, final Drawable selectedDrawable) {
        StateListDrawable collection = new StateListDrawable();

        // StateListDrawable uses the first entry whose state set matches, so selected wins over
        // pressed. The empty set matches every state, so it must be added last or it would hide
        // the other two.
        collection.addState(SELECTED_STATE, selectedDrawable);
        collection.addState(PRESSED_STATE, pressedDrawable);
        collection.addState(EMPTY_STATE, defaultDrawable);

        return collection;
    }

    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }
    }

    public static void setViewBackground(View view, int imageResourceId) {
        // A non-positive id can't name a resource, so the call returns and leaves the background
        // as it was.
        if (view == null || imageResourceId <= 0) {
            return;
        }

        Drawable background = ContextCompat.getDrawable(view.getContext(), imageResourceId);
        setViewBackground(view, background);
    }

    public static void setViewBackground(View view, Drawable background) {
        if (view == null || background == null) {
            return;
        }

        // setBackground exists only from Jelly Bean (API 16) on, so older devices need
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }
}
