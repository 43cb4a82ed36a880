/*
 * Builds a horizontal row of equally wide buttons from a list of titles and marks the button at
 * the chosen position as selected. setTabTitles stores the list and rebuilds the buttons through
 * setTabTitle, wiring each button to onTabChange, which updates mCurrentTab and the selected
 * states and then tells the listener. setTabPosition does the same update without calling the
 * listener. The background colour and text size are read from XML attributes in the constructor,
 * and the text size is applied only while buttons are built, so setTabTextSize must come before
 * setTabTitles to take effect.
 */
package com.lannelor.androidpws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.listener.OnTabChangeListener;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.List;

/**
 * A multi-tabs single selection Button group
 * 
 */

public class MITabContainerView extends LinearLayout {
   
   private static final String TAG = null;
   
   protected List<String> mTabTitles;
   protected OnTabChangeListener mListener;
   /**
    * Index of the selected tab; it starts at 0, but no button is marked selected until onTabChange
    * or setTabPosition runs.
    */
   protected int mCurrentTab;
   /**
    * Size in pixels, used with COMPLEX_UNIT_PX when buttons are built.
    */
   private float mTabTextSize;
   
   static {
      NativeHelper.initClass( MITabContainerView.class );
   }
   
   /**
    * setTabTitle casts the inflated root to Button, so an override must return a Button.
    */
   protected View inflateTabView( LayoutInflater inflater ) {
      return inflater.inflate( R.layout.tab_button_view, null );
   }
   
   public int getCurrentTab() {
      return mCurrentTab;
   }
   
   public MITabContainerView( Context context ) {
      this( context, null );
   }
   
   public MITabContainerView( Context context, AttributeSet attrs ) {
      super( context, attrs );
      
      // Pixel size used when the tabTextSize attribute is absent.
      float defaultSize = getResources().getDimension( R.dimen.small_text_size_key );
      TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.MITabContainerView, 0, 0 );
      
      setBackgroundColor( a.getColor( R.styleable.MITabContainerView_contentListBackgroundColor, getResources().getColor( R.color.color_222222 ) ) );
      mTabTextSize = a.getDimension( R.styleable.MITabContainerView_tabTextSize, defaultSize );
      a.recycle();
   }
   
   protected void setTabTitle() {
      // Clears the old buttons so a second call replaces the row instead of adding to it.
      this.removeAllViews();
      LayoutInflater inflater = (LayoutInflater)getContext().getSystemService( NativeHelper.getString(120  ));
      
      for ( int i = 0; i < mTabTitles.size(); i++ ) {
         Button button = (Button)inflateTabView( inflater );
         
         button.setText( mTabTitles.get( i ) );
         button.setTextSize( TypedValue.COMPLEX_UNIT_PX, mTabTextSize );
         
         // Copy of i so each click handler reports its own index rather than the loop's final
         // value.
         final int position = i;
         button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
               onTabChange( position );
            }
         } );
         
         // Width 0 with weight 1 splits the row evenly, so three tabs each get a third of the
         // width.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, 1f );
         
         // One-pixel margins on inner edges only give a two-pixel gap between neighbours and none
         // at the outer ends; a single tab takes this first branch and keeps a one-pixel right
         // margin.
         if ( i == 0 ) {
            params.setMargins( 0, 0, 1, 0 );
         }
         else if ( i == mTabTitles.size() - 1 ) {
            params.setMargins( 1, 0, 0, 0 );
         }
         else {
            params.setMargins( 1, 0, 1, 0 );
         }

         button.setLayoutParams( params );
         // Clearing the transformation method shows each title exactly as given, not as the button
         // style would transform it, such as upper-cased.
         button.setTransformationMethod( null );
         this.addView( button, i );
      }
   }
   
   public void setTabTextSize( float textSize) {
      mTabTextSize = textSize;
   }
   
   public void setOnTabChangeListener( OnTabChangeListener listener ) {
      mListener = listener;
   }
   
   public final void setTabTitles( List<String> tabs ) {
      mTabTitles = tabs;
      setTabTitle();
   }
   
   /**
    * An out-of-range position leaves every button unselected but is still stored and passed to the
    * listener.
    */
   public void onTabChange( int position ) {
      mCurrentTab = position;
      for ( int i = 0; i < this.getChildCount(); i++ ) {
         Button button = (Button)this.getChildAt( i );
         button.setSelected( i == position );
      }

      if ( mListener != null ) {
         mListener.onTabChange( position );
      }
   }
   
   /**
    * Applies the same selection update as onTabChange, but the listener is not called.
    */
   public void setTabPosition( int position ) {
      Log.debug( TAG, position + NativeHelper.getString( 119 ) );
      mCurrentTab = position;
      for ( int i = 0; i < this.getChildCount(); i++ ) {
         Button button = (Button)this.getChildAt( i );
         button.setSelected( i == position );
      }
   }
   
}
