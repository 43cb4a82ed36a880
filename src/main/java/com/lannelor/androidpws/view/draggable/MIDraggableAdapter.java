/*
 * Base RecyclerView adapter for rows that may show a delete button and a drag handle. It holds the
 * data list and two visibility flags, applies the flags to each holder on bind, sends a delete
 * click to onItemDismiss, and sends a touch-down on the handle to the drag-start listener.
 * onItemMove reorders the list when the touch helper reports a move. MIDraggableListView sets the
 * drag-start listener when it is given this adapter.
 */
package com.lannelor.androidpws.view.draggable;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.prisavex.view.recycler.ItemTouchHelperAdapter;
import com.prisavex.view.recycler.OnStartDragListener;

import app.guard.NativeHelper;

import java.util.List;

public abstract class MIDraggableAdapter< VH extends MIDraggableItemViewHolder > extends RecyclerView.Adapter< VH > implements ItemTouchHelperAdapter {
   
   private static final String TAG = null;
   private OnStartDragListener mDragStartListener;
   
   protected Context mContext;
   /**
    * Raw list that may be null; the item count is then 0.
    */
   protected List mDataList;
   protected boolean mIsShowDeleteView = true;
   protected boolean mIsShowHandleView = true;
   
   static {
      NativeHelper.initClass( MIDraggableAdapter.class );
   }
   
   public MIDraggableAdapter( Context context ) {
      mContext = context;
   }
   
   public void setDeleteViewVisible( boolean isShow ) {
      mIsShowDeleteView = isShow;
   }
   
   public void setHandleViewVisible( boolean isShow ) {
      mIsShowHandleView = isShow;
   }
   
   public void setDragStartListener( OnStartDragListener listener ) {
      mDragStartListener = listener;
   }
   
   public void setDataList( List dataList ) {
      mDataList = dataList;
   }
   
   public List getDataList() {
      return mDataList;
   }
   
   @Override
   public int getItemCount() {
      if ( mDataList == null ) {
         return 0;
      }
      return mDataList.size();
   }
   
   @Override
   public void onBindViewHolder( final VH holder, int position ) {
      // The flags are read on each bind, so changing them shows only as rows are bound again.
      holder.setDeleteViewVisible( mIsShowDeleteView );
      holder.setHandleViewVisible( mIsShowHandleView );

      if ( holder.deleteView != null ) {
         holder.deleteView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
               // The position is read at click time because the row may have moved since it was
               // bound.
               onItemDismiss( holder.getAdapterPosition() );
            }
         } );
      }

      if ( holder.handleView != null ) {
         holder.handleView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
               if ( MotionEventCompat.getActionMasked( event ) == MotionEvent.ACTION_DOWN ) {
                  // The listener is set through setDragStartListener, which
                  // MIDraggableListView.setAdapter calls with itself.
                  mDragStartListener.onStartDrag( holder );
               }
               // Returning false lets the touch go on to the view's other handlers.
               return false;
            }
         } );
      }
   }

   @Override
   public boolean onItemMove( int fromPosition, int toPosition ) {
      // The item is taken out and put back at the new position, so the items between shift by one.
      mDataList.add( toPosition, mDataList.remove( fromPosition ) );
      
      // Returning true tells the caller the move was accepted.
      notifyItemMoved( fromPosition, toPosition );
      return true;
   }
}
