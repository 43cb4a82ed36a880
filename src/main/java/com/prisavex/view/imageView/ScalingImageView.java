/*
 * Measures its height from the given width so the drawable keeps its aspect ratio.
 */
package com.prisavex.view.imageView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalingImageView extends ImageView {

    public ScalingImageView(Context context) {
        super(context);
    }

    public ScalingImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ScalingImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final Drawable d = getDrawable();

        // Without a drawable the default ImageView measuring applies.
        if (d != null) {

            // fix the height to the drawable's aspect ratio at the given width
            final float ratio = (float) d.getIntrinsicWidth() / d.getIntrinsicHeight();
            // Width 600 with a 300x200 drawable gives ratio 1.5 and exact height 400; an intrinsic
            // height of 0 makes the ratio infinite and the height 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);

        }

        // The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
