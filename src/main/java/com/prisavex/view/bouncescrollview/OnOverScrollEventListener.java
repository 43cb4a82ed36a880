/*
 * One no-argument callback, used for the release, clamp and unclamp events.
 */
package com.prisavex.view.bouncescrollview;

public abstract interface OnOverScrollEventListener {
  public abstract void onEvent();
}
