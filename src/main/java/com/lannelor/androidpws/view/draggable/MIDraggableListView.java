/*
 * RecyclerView with a vertical linear layout that acts as the drag-start listener for its
 * MIDraggableAdapter. setAdapter registers this view with the adapter, and
 * setItemTouchHelperCallback creates an ItemTouchHelper attached to this view, which onStartDrag
 * uses when a handle is pressed. setEditable turns delete buttons, handles and swiping on or off
 * from three flags. It needs the adapter set first and reads the flags only when called, so
 * setDeletable, setDraggable and setSwipeable should be called before it.
 */
package com.lannelor.androidpws.view.draggable;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.prisavex.utils.Log;
import com.prisavex.view.recycler.ItemTouchHelperCallback;
import com.prisavex.view.recycler.OnStartDragListener;

import app.guard.NativeHelper;

public class MIDraggableListView extends RecyclerView implements OnStartDragListener {
   private static final String TAG = null;
   
   /**
    * Changes only when setEditable runs with an adapter present.
    */
   private boolean mIsEditable = false;
   private boolean mIsSwipeable = false;
   private boolean mIsDeletable = true;
   private boolean mIsDraggable = true;
   private LinearLayoutManager mLinearLayoutManager;
   private ItemTouchHelperCallback mCallback;
   private ItemTouchHelper mItemTouchHelper;
   
   static {
      NativeHelper.initClass( MIDraggableListView.class );
   }
   
   public MIDraggableListView( Context context, AttributeSet attrs ) {
      super( context, attrs );
      init();
   }
   
   public MIDraggableListView( Context context ) {
      this( context, null );
      init();
   }
   
   public LinearLayoutManager getLinearLayoutManager() {
      return mLinearLayoutManager;
   }
   
   public void setEditable( boolean isEditable ) {
      // The cast throws if the adapter is of another type.
      MIDraggableAdapter adapter = (MIDraggableAdapter)this.getAdapter();
      
      // With no adapter, mIsEditable keeps its old value.
      if ( adapter == null) {
         return;
      }
      
      mIsEditable = isEditable;
      
      if ( isEditable ) {
         // In edit mode each control is shown only if its flag allows it; leaving edit mode hides
         // both whatever the flags say.
         adapter.setDeleteViewVisible( mIsDeletable );
         adapter.setHandleViewVisible( mIsDraggable );
         if ( mCallback != null ) {
            mCallback.setSwipe( mIsSwipeable );
         }
      }
      else {
         adapter.setDeleteViewVisible( false );
         adapter.setHandleViewVisible( false );

         if ( mCallback != null ) {
            mCallback.setSwipe( false );
         }
      }
   }
   
   public boolean isEditable() {
      return mIsEditable;
   }
   
   public void setSwipeable( boolean isSwipeble ) {
      mIsSwipeable = isSwipeble;
   }
   
   public void setDeletable( boolean isDeletable ) {
      mIsDeletable = isDeletable;
   }
   
   public void setDraggable( boolean isDraggable ) {
      mIsDraggable = isDraggable;
   }
   
   public void setItemTouchHelperCallback( ItemTouchHelperCallback callback ) {
      mCallback = callback;
      mItemTouchHelper = new ItemTouchHelper( mCallback );
      mItemTouchHelper.attachToRecyclerView( this );
   }
   
   public ItemTouchHelperCallback getItemTouchHelperCallback() {
      return mCallback;
   }
   
   private void init() {
      mLinearLayoutManager = new LinearLayoutManager( getContext() );

      // Tells RecyclerView that adapter changes can change this view's size, so it lays out again.
      this.setHasFixedSize( false );
      this.setLayoutManager( mLinearLayoutManager );
   }
   
   @Override
   public void setAdapter( Adapter adapter ) {
      super.setAdapter( adapter );
      
      // An adapter of another type raises ClassCastException and a null adapter raises
      // NullPointerException; both are caught and logged, and the adapter stays set but no longer
      // reports handle touches here.
      try {
         ( (MIDraggableAdapter)adapter ).setDragStartListener( this );
      }
      catch (Exception ex) {
         Log.error( TAG, NativeHelper.getString(12504) );
         Log.error( TAG, ex );
      }
   }

   @Override
   public void onStartDrag( ViewHolder viewHolder ) {
      if ( mIsDraggable ) {
         // mItemTouchHelper is created only in setItemTouchHelperCallback, so that must run before
         // any drag starts.
         mItemTouchHelper.startDrag( viewHolder );
      }
   }
}
