/*
 * Cycles a tutorial image through an array of drawable resource ids, cross-fading each change over
 * 500 ms with a TransitionDrawable. setImageToShow copies the array and resets to the first image,
 * or the last when reverting. startAnimation then posts a self-rescheduling Runnable that steps
 * one index forward or backward per delay. mAnimationGeneration is bumped on every start and stop
 * so Runnables posted earlier return instead of running a second chain, and without repeating the
 * cycle stops after wrapping past the end.
 */
package com.lannelor.androidpws.view.tutorial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.guard.NativeHelper;

public class MITutorialImageView extends ImageView {

    @SuppressWarnings("unused")
    private static final String TAG = null;
    /**
     * Index of the image to show next; reset leaves it one past the shown image, or one before it
     * when reverting.
     */
    private int mCurrentImageIndex;
    private boolean isAnimating;
    private boolean isReverting;
    private boolean isRepeating;
    private int[] mImageToShow;
    private int mAnimationGeneration;

    static {
        NativeHelper.verifyClass(MITutorialImageView.class);
    }

    public MITutorialImageView(Context context) {
        this(context, null);
    }

    public MITutorialImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flag makes any pending Runnable return on its next run instead of swapping
        // drawables on a detached view.
        isAnimating = false;
    }

    /**
     * Sets an array of images to be shown
     */
    public void setImageToShow(int[] images) {
        // Cloned so later changes to the caller's array do not alter the sequence; a null argument
        // throws here.
        this.mImageToShow = images.clone();
        reset();
    }

    /**
     * Starts cycling images with the given delay in the main thread
     */
    public void startAnimation(int defaultUIUpdateFrequency) {
        // Needs at least two images; with zero or one there is nothing to cycle and isAnimating is
        // left as it was.
        if (mImageToShow == null || mImageToShow.length <= 1)
            return;
        isAnimating = true;
        // Bumping the generation orphans Runnables from an earlier start, so calling start twice
        // does not double the step rate.
        mAnimationGeneration++;
        if (!isReverting) {
            showNexImageDelayed(defaultUIUpdateFrequency);
        } else {
            showPreviousImageDelayed(defaultUIUpdateFrequency);
        }
    }

    /**
     * Stops cycling images in the main thread
     */
    public void stopAnimation() {
        isAnimating = false;
        mAnimationGeneration++;
    }

    /**
     * Shows the first image, or the last one when reverting
     */
    public void reset() {
        stopAnimation();
        if (mImageToShow == null || mImageToShow.length == 0)
            return;
        mCurrentImageIndex = 0;
        // Forward shows index 0 and leaves the index at 1; reverting shows the last image and
        // leaves the index at length - 2.
        if (!isReverting)
            setImageResource(mImageToShow[mCurrentImageIndex++]);
        else {
            mCurrentImageIndex = mImageToShow.length - 1;
            setImageResource(mImageToShow[mCurrentImageIndex--]);
        }
    }

    public void setReverting(boolean isReverting) {
        this.isReverting = isReverting;
    }

    public void setRepeating(boolean isRepeating) {
        this.isRepeating = isRepeating;
    }

    private void showNexImageDelayed(final int defaultUIUpdateFrequency) {
        if (!isAnimating)
            return;
        // Captured so a Runnable from an older start/stop cycle can tell it is stale.
        final int generation = mAnimationGeneration;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAnimating || generation != mAnimationGeneration)
                    return;
                showNextImage();
                showNexImageDelayed(defaultUIUpdateFrequency);
            }
        }, defaultUIUpdateFrequency);
    }

    private void showPreviousImageDelayed(final int defaultUIUpdateFrequency) {
        if (!isAnimating)
            return;
        final int generation = mAnimationGeneration;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAnimating || generation != mAnimationGeneration)
                    return;
                showPreviousImage();
                showPreviousImageDelayed(defaultUIUpdateFrequency);
            }
        }, defaultUIUpdateFrequency);
    }

    private void showNextImage() {
        if (mImageToShow == null || mImageToShow.length <= 1) {
            return;
        }
        // With three images after reset the index is 1: ticks show images 1 and 2, and the second
        // tick leaves the index at 3, which wraps to 0 and, without repeating, stops on the last
        // image.
        switchImageWithAnimation(getImageResIdByIndex(mCurrentImageIndex++));
        if (mCurrentImageIndex == mImageToShow.length) {
            mCurrentImageIndex = 0;
            if (!isRepeating)
                stopAnimation();
        }
    }

    private void showPreviousImage() {
        if (mImageToShow == null || mImageToShow.length <= 1) {
            return;
        }
        // Mirror of showNextImage: the index wraps from -1 back to length - 1, stopping there
        // unless repeating.
        switchImageWithAnimation(getImageResIdByIndex(mCurrentImageIndex--));
        if (mCurrentImageIndex < 0) {
            mCurrentImageIndex = mImageToShow.length - 1;
            if (!isRepeating)
                stopAnimation();
        }
    }

    private void switchImageWithAnimation(int toDrawableResId) {
        Drawable[] drawables = new Drawable[2];
        Drawable current = getDrawable();
        // If a transition is already on screen, its end layer becomes the new start layer so
        // transitions are not nested inside each other.
        if (current instanceof TransitionDrawable)
            current = ((TransitionDrawable) current).getDrawable(1);
        drawables[0] = current;
        drawables[1] = ContextCompat.getDrawable(getContext(), toDrawableResId);
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
    }

    private int getImageResIdByIndex(int index) {
        // Returns 0 when the index is at or past the end of the array.
        if (mImageToShow == null || mImageToShow.length <= index) {
            return 0;
        }
        return mImageToShow[index];
    }
}
