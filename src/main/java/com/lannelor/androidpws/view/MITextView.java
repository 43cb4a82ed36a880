/*
 * Shrinks the text size so the current text fits the view's width, choosing a size between the
 * size at construction and a minimum read from XML. Measuring, a text change and a width change
 * each call refitText, which binary-searches a size using a separate Paint copy and applies the
 * result in pixels. Auto-resize is off by default, and nothing happens unless it is enabled and
 * the minimum is below the starting size.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.lannelor.androidpws.R;

public class MITextView extends TextView {
   
   /**
    * Size from XML or the theme at construction; it is the upper bound of every search, so the
    * text can grow back when it gets shorter.
    */
   private final float mDefaultTextSize;
   private float mMinTextSize;
   /**
    * Scratch paint for measuring, so trial sizes never touch the paint used for drawing.
    */
   private Paint mTestPaint;
   private boolean mAutoResize;
   
   public MITextView( Context context ) {
      this( context, null );
   }
   
   public MITextView( Context context, AttributeSet attrs ) {
      super( context, attrs );
      mDefaultTextSize = getTextSize();
      TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.MITextView, 0, 0 );
      setMinTextSize( a.getDimension( R.styleable.MITextView_miMinTextSize, getTextSize() ) );
      setAutoResize( a.getBoolean( R.styleable.MITextView_miAutoResize, false ) );
      a.recycle();
      initialise();
   }
   
   private void initialise() {
      mTestPaint = new Paint();
      mTestPaint.set( this.getPaint() );
   }
   
   /*
    * Re size the font so the specified text fits in the text box
    */
   private void refitText( String text, int textWidth ) {
      if ( !mAutoResize ) {
         return;
      }
      
      if ( mMinTextSize >= mDefaultTextSize ) {
         return;
      }

      if ( textWidth <= 0 ) {
         return;
      }
      
      // Padding is removed first, e.g. a width of 300 with 10 on each side gives a target of 280.
      int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
      
      float hi = mDefaultTextSize;
      float lo = mMinTextSize;
      
      final float threshold = 0.5f; // How close we have to be
      
      // Copied again on each fit so typeface and other paint settings are current.
      mTestPaint.set( this.getPaint() );
      
      // Each pass halves the range: from 40 and 20 the gap goes 20, 10, 5, 2.5, 1.25, 0.625,
      // 0.3125, which is six measurements. Empty text measures 0, so lo climbs to just under the
      // default size.
      while ( ( hi - lo ) > threshold ) {
         float size = ( hi + lo ) / 2;
         mTestPaint.setTextSize( size );
         // A size that exactly matches the target counts as too big, so the kept size is always
         // strictly narrower.
         if ( mTestPaint.measureText( text ) >= targetWidth )
            hi = size; // too big
         else
            lo = size; // too small
      }
      
      float finalSize = ( lo < mMinTextSize ) ? mMinTextSize : lo;
      
      // Use lo so that we undershoot rather than overshoot
      this.setTextSize( TypedValue.COMPLEX_UNIT_PX, finalSize );
   }
   
   /*
    * Resize the font so the specified text fits in the text box * assuming the text box is the specified width.
    */
   @Override
   protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
      super.onMeasure( widthMeasureSpec, heightMeasureSpec );
      // Takes the spec's size whatever its mode, and the measured width is then fixed to it.
      int parentWidth = MeasureSpec.getSize( widthMeasureSpec );
      int height = getMeasuredHeight();
      refitText( this.getText().toString(), parentWidth );
      this.setMeasuredDimension( parentWidth, height );
   }
   
   @Override
   protected void onTextChanged( final CharSequence text, final int start, final int before, final int after ) {
      // getWidth is 0 before the first layout, so the early return skips fitting until onMeasure
      // or onSizeChanged supplies a width.
      refitText( text.toString(), this.getWidth() );
   }
   
   @Override
   protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
      // Height-only changes skip the refit, since only width limits the text.
      if ( w != oldw ) {
         refitText( this.getText().toString(), w );
      }
   }
   
   public void setAutoResize( Boolean autoResize ) {
      mAutoResize = autoResize;
   }
   
   public void setMinTextSize( float minTextSize ) {
      this.mMinTextSize = minTextSize;
   }
   
}
