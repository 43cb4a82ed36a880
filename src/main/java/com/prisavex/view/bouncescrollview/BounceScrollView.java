/*
 * Extends ScrollView so content can be dragged past its top or bottom edge by up to
 * maxYOverScrollDistance pixels, with the drag damped and pulling/bouncing listeners told of each
 * step. When a release listener is set, controlStatus runs a cycle: reaching the limit during a
 * drag sets 2 in onOverScrolled, lifting the finger sets 1 in the touch listener, which pins the
 * content at the limit; bounceBack() sets 3 and animates back to the edge, and the animation's end
 * returns it to 0. overScrollBy records the scroll range that onOverScrolled and the animation
 * frames read later.
 */
package com.prisavex.view.bouncescrollview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class BounceScrollView extends ScrollView
{
    static
    {
        NativeHelper.verifyClass(BounceScrollView.class);
    }
	private static final int defaultMaxYOverScrollDistance = 0;

	public static final int DIRECTION_UP = 0;
	public static final int DIRECTION_DOWN = 0;

	// control scroll status
	private static final int STATUS_NORMAL = 0;
	private static final int STATUS_CLAMPED = 0;
	private static final int STATUS_ENDED = 0;
	private static final int STATUS_LOADING = 0;

	// density of the phone screen 
	private float density;

	// control property
	private int maxYOverScrollDistance;
	/**
	 * Scroll range from the latest overScrollBy call, so onOverScrolled and animation frames can
	 * place the bottom limit at lastScrollRangeY + maxYOverScrollDistance.
	 */
	private int lastScrollRangeY;
	/**
	 * 0 free, 2 at the limit while touched, 1 released and held at the limit, 3 animating back;
	 * only used when a release listener is set.
	 */
	private int controlStatus ;
	/**
	 * Bit mask: value 1 enables over-scroll at the top, value 2 at the bottom; the default 3
	 * enables both.
	 */
	private int overScrollDirection;
	/**
	 * Moves the content from the held position back to the edge; its values are reset by
	 * overScrollBy while holding.
	 */
	private ValueAnimator resumeAnimation;
	/**
	 * Multiplies deltaY while over-scrolling; with the default 5/9 a 10px drag moves (int)5.55 =
	 * 5px.
	 */
	private double overScrollDamping;

	// views
	private Context mContext;
	/**
	 * Caller's touch listener, kept here because super's slot holds the internal listener that
	 * forwards to it.
	 */
	private OnTouchListener onTouchListener;
	/**
	 * Ancestors registered through addParentView, told not to intercept touches while this view
	 * scrolls normally.
	 */
	private ArrayList<ViewParent> viewParents;

	// listeners
	private OnOverScrollListener onPullingListener;
	private OnOverScrollListener onBouncingListener;
	private OnOverScrollListener onOverScrollListener;
	private OnOverScrollEventListener onOverScrollReleasedListener;
	private OnOverScrollEventListener onOverScrollClampedListener;
	private OnOverScrollEventListener onOverScrollUnclampedListener;
	
	
	public BounceScrollView(Context context) 
	{
		super(context);
		density = 0.0f;
		lastScrollRangeY = 0;
		controlStatus = 0;
		overScrollDirection = 3;
		resumeAnimation = null;
		overScrollDamping = 5 / 9.0;
		onTouchListener = null;
		viewParents = new ArrayList();
		onPullingListener = null;
		onBouncingListener = null;
		onOverScrollListener = null;
		onOverScrollReleasedListener = null;
		onOverScrollClampedListener = null;
		onOverScrollUnclampedListener = null;
		// Must be set before initBounceScrollView, which reads display metrics through it.
		mContext = context;
		initBounceScrollView();
	}

	public BounceScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		density = 0.0f;
		lastScrollRangeY = 0;
		controlStatus = 0;
		overScrollDirection = 3;
		resumeAnimation = null;
		overScrollDamping = 5 / 9.0;
		onTouchListener = null;
		viewParents = new ArrayList();
		onPullingListener = null;
		onBouncingListener = null;
		onOverScrollListener = null;
		onOverScrollReleasedListener = null;
		onOverScrollClampedListener = null;
		onOverScrollUnclampedListener = null;
		mContext = context;
		initBounceScrollView();
	}

	public BounceScrollView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		density = 0.0f;
		lastScrollRangeY = 0;
		controlStatus = 0;
		overScrollDirection = 3;
		resumeAnimation = null;
		overScrollDamping = 5 / 9.0;
		onTouchListener = null;
		viewParents = new ArrayList();
		onPullingListener = null;
		onBouncingListener = null;
		onOverScrollListener = null;
		onOverScrollReleasedListener = null;
		onOverScrollClampedListener = null;
		onOverScrollUnclampedListener = null;
		mContext = context;
		initBounceScrollView();
	}

	// init the ScrollView properties
	private void initBounceScrollView() 
	{
		// holding the density of the device screen
		density = mContext.getResources().getDisplayMetrics().density;
		// initialize the maxYOverScrollDistance from the screen density
		maxYOverScrollDistance = (int)(density * 80.0f);

		// With density 2.0 the limit is 160px, so the animator starts as 0..160.
		resumeAnimation = ValueAnimator.ofInt(0, maxYOverScrollDistance);
		resumeAnimation.setDuration(250L);
		resumeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				int offset = ((Integer)animation.getAnimatedValue()).intValue();
				// Each frame sets scrollY = offset - max: for the top, values 0..max give -max..0;
				// for the bottom, range+2max..range+max give range+max..range. deltaY 1 damps to
				// (int)0.55 = 0, so the position comes only from the animated scrollY.
				BounceScrollView.this.overScrollBy(0, 1, 0, -BounceScrollView.this.maxYOverScrollDistance + offset, 0, 
						BounceScrollView.this.lastScrollRangeY, 0, BounceScrollView.this.maxYOverScrollDistance, false);
			}
		});
		this.resumeAnimation.addListener(new Animator.AnimatorListener() {
			public void onAnimationStart(Animator animation) {
			}
			public void onAnimationEnd(Animator animation) {
				// Returning to 0 lets the next pull reach the limit and clamp again.
				BounceScrollView.this.controlStatus = 0;
			}
			public void onAnimationCancel(Animator animation) {
			}
			public void onAnimationRepeat(Animator animation) {
			}
		});
		// Registered on super because this class's setOnTouchListener only stores the listener.
		super.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Action 1 is ACTION_UP: lifting the finger while at the limit moves state 2 to 1,
				// so overScrollBy starts holding the content there.
				if ((event.getActionMasked() == 1) && (BounceScrollView.this.onOverScrollReleasedListener != null) && 
						(BounceScrollView.this.controlStatus == 2)) {
					BounceScrollView.this.controlStatus = 1;
					BounceScrollView.this.onOverScrollReleasedListener.onEvent();
				}
				// Each touch on this view stops the registered parents from intercepting, so they
				// cannot take over the vertical drag.
				for (Iterator localIterator = BounceScrollView.this.viewParents.iterator(); localIterator.hasNext(); ) { 
					ViewParent viewParent = (ViewParent)localIterator.next();
					viewParent.requestDisallowInterceptTouchEvent(true);
				}
				if (BounceScrollView.this.onTouchListener != null) {
					BounceScrollView.this.onTouchListener.onTouch(v, event);
				}
				// Returns false so ScrollView still handles the event; the caller's listener
				// result is ignored.
				return false;
			}
		});
	}

	public void setMaxYOverScrollDistance(int maxYOverScrollDistance)
	{
		// Direction 3 enables over-scroll at both edges.
		setMaxYOverScrollDistance(maxYOverScrollDistance, 3);
	}

	public void setMaxYOverScrollDistance(int maxYOverScrollDistance, int direction) 
	{
		overScrollDirection = direction;
		this.maxYOverScrollDistance = maxYOverScrollDistance;
	}

	public void setOnPullingListener(OnOverScrollListener onPullingListener)
	{
		this.onPullingListener = onPullingListener;
	}

	public void setOnBouncingListener(OnOverScrollListener onBouncingListener)
	{
		this.onBouncingListener = onBouncingListener;
	}

	public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener)
	{
		this.onOverScrollListener = onOverScrollListener;
	}

	public void setOnOverScrollReleasedListener(OnOverScrollEventListener onOverScrollReleasedListener)
	{
		this.onOverScrollReleasedListener = onOverScrollReleasedListener;
	}

	public void setOnOverScrollClampedListener(OnOverScrollEventListener onOverScrollClampedListener)
	{
		this.onOverScrollClampedListener = onOverScrollClampedListener;
	}

	public void setOnOverScrollUnclampedListener(OnOverScrollEventListener onOverScrollUnclampedListener)
	{
		this.onOverScrollUnclampedListener = onOverScrollUnclampedListener;
	}

	public void setOverScrollDamping(double overScrollDamping)
	{
		this.overScrollDamping = overScrollDamping;
	}

	public void addParentView(View parentView)
	{
		// The cast throws ClassCastException unless the view is also a ViewParent, such as a
		// ViewGroup.
		ViewParent parent = (ViewParent)parentView;
		viewParents.add(parent);
		// Replaces any touch listener the parent had; a touch on the parent lets it intercept
		// again.
		parentView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ViewParent parent = (ViewParent)v;
				parent.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
	}

	public void setOnTouchListener(OnTouchListener t) 
	{
		onTouchListener = t;
	}

	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
	{
		// Recorded on every call, including animation frames.
		lastScrollRangeY = scrollRangeY;

		// At the bottom with bottom over-scroll disabled: deltaY 0 and scrollY pinned at the range
		// keep the content at the edge.
		if((scrollY >= scrollRangeY) && (deltaY > 0) && ((overScrollDirection & 0x2) != 2)) {
			return super.overScrollBy(deltaX, 0, scrollX, scrollRangeY, scrollRangeX, scrollRangeY, maxOverScrollX, maxYOverScrollDistance, isTouchEvent);
		}

		// Same for the top edge when the top bit is not set.
		if((scrollY <= 0) && (deltaY < 0) && ((overScrollDirection & 0x1) != 1)) {
			return super.overScrollBy(deltaX, 0, scrollX, 0, scrollRangeX, scrollRangeY, maxOverScrollX, maxYOverScrollDistance, isTouchEvent);
		}
		boolean isOverScrolling = false;
		// Pulling further past an edge; parents may intercept again from here.
		if(((scrollY <= 0) && (deltaY < 0)) || ((scrollY >= scrollRangeY) && (deltaY > 0)))
		{
			for (ViewParent viewParent : viewParents) {
				viewParent.requestDisallowInterceptTouchEvent(false);
			}
			// overScroll from pulling
			isOverScrolling = true;
			if (onPullingListener != null) {
				onPullingListener.OnOverScroll(this, deltaY, scrollY, scrollRangeY);
			}
			if (onOverScrollListener != null) {
				onOverScrollListener.OnOverScroll(this, deltaY, scrollY, scrollRangeY);
			}
		}
		else if (((scrollY <= 0) && (deltaY > 0)) || ((scrollY >= scrollRangeY) && (deltaY < 0)))
		{
			// overScroll from bouncing
			isOverScrolling = true;
			// Moving back toward the content while past an edge.
			if (onBouncingListener != null) {
				onBouncingListener.OnOverScroll(this, deltaY, scrollY, scrollRangeY);
			}
			if (onOverScrollListener != null) {
				onOverScrollListener.OnOverScroll(this, deltaY, scrollY, scrollRangeY);
			}
		}

		// Released at the limit: the drag is ignored and scrollY pinned to the full limit on that
		// side, and the animator is pointed from there to the edge. With range 1000 and limit 160
		// at the bottom, scrollY is 1160 and the animator runs 1320 to 1160.
		if ((onOverScrollReleasedListener != null) && (controlStatus == 1)) 
		{
			// released while clamped: hold the position until bounceBack() is called
			deltaY = 0;
			if (scrollY < 0) 
			{
				scrollY = -maxYOverScrollDistance;
				resumeAnimation.setIntValues(0, maxYOverScrollDistance);
			} 
			else 
			{
				scrollY = maxYOverScrollDistance + scrollRangeY;
				resumeAnimation.setIntValues(scrollRangeY + maxYOverScrollDistance * 2, maxYOverScrollDistance + scrollRangeY);
			}
		}
		// Damping applies only past an edge; the caller's maxOverScrollY is replaced by this
		// view's limit.
		return super.overScrollBy(deltaX, isOverScrolling ? (int)(deltaY * overScrollDamping) : deltaY, 
				scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxYOverScrollDistance, isTouchEvent);
	}

	/**
	 * paramInt2 is the new scrollY; state is only tracked when a release listener is set.
	 */
	protected void onOverScrolled(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2) 
	{
		if (onOverScrollReleasedListener != null) 
		{
			if (controlStatus == 0) 
			{
				// Reaching the full limit on an enabled side while free marks state 2 and fires
				// the clamped event.
				if (((paramInt2 <= -maxYOverScrollDistance) && ((overScrollDirection & 0x1) == 1)) 
						|| ((paramInt2 >= lastScrollRangeY + maxYOverScrollDistance) && ((overScrollDirection & 0x2) == 2))) 
				{
					controlStatus = 2;
					if (onOverScrollClampedListener != null) {
						onOverScrollClampedListener.onEvent();
					}
				}
			} 
			else if (controlStatus == 2) 
			{
				// Moving back inside the limit before release returns to state 0 and fires the
				// unclamped event.
				if (((paramInt2 > -maxYOverScrollDistance) && (paramInt2 < 0)) 
						|| ((paramInt2 > 0) && (paramInt2 < lastScrollRangeY + maxYOverScrollDistance))) 
				{
					controlStatus = 0;
					if (onOverScrollUnclampedListener != null) {
						onOverScrollUnclampedListener.onEvent();
					}
				}
			}
		}
		super.onOverScrolled(paramInt1, paramInt2, paramBoolean1, paramBoolean2);
	}

	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		// With over-scroll mode 0 (OVER_SCROLL_ALWAYS) and an unconsumed fling, this view flings
		// itself and reports the fling handled.
		if ((getOverScrollMode() == 0) && (!consumed)) {
			fling((int)velocityY);
			return true;
		}
		return super.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	/**
	 * Acts only in state 1; state 3 blocks repeat calls and the hold in overScrollBy until the
	 * animation ends.
	 */
	public void bounceBack() {
		if ((onOverScrollReleasedListener != null) && (controlStatus == 1)) {
			controlStatus = 3;
			resumeAnimation.start();
		}
	}
}
