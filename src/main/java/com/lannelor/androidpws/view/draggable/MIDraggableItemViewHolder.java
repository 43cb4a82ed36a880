/*
 * ViewHolder base with two optional image views, a delete button and a drag handle, that the
 * adapter shows or hides; subclasses assign the fields, and each setter does nothing when its view
 * was not assigned.
 */
package com.lannelor.androidpws.view.draggable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class MIDraggableItemViewHolder extends RecyclerView.ViewHolder {
   /**
    * Null until a subclass assigns it; the adapter only attaches its click handler when it is set.
    */
   public ImageView deleteView;
   public ImageView handleView;
   
   public MIDraggableItemViewHolder( View itemView ) {
      super( itemView );
   }
   
   public void setDeleteViewVisible( boolean isVisible ) {
      if ( deleteView == null ) {
         return;
      }

      if ( isVisible ) {
         deleteView.setVisibility( View.VISIBLE );
      }
      else {
         // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
         deleteView.setVisibility( View.GONE );
      }
   }
   
   public void setHandleViewVisible( boolean isVisible ) {
      if ( handleView == null ) {
         return;
      }
      
      if ( isVisible ) {
         handleView.setVisibility( View.VISIBLE );
      }
      else {
         handleView.setVisibility( View.GONE );
      }
   }
}
