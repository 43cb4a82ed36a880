package com.ixmefen.android.automatic;

/**
 * Marks the agent's own wrappers, so that a view is never wrapped twice and a wrapper can be told
 * from the app's own listener.
 */
interface WrappedListener {
}
