package com.lannelor.androidpws.listener;

/**
 * Listener for click event of menu item.
 *
 */
public interface OnMenuClickedListener {

    /**
     * The callback to be invoked if the user clicks a menu item.
     *
     * @param groupPosition The position of the group for which the menu item was clicked.
     * @param childPosition The position of the menu item within the group.
     * @return {@code true} if the click was handled.
     */
    boolean onItemClick(int groupPosition, int childPosition, int listPosition);
}
