package com.lannelor.androidpws.data.model;

import com.lannelor.androidpws.data.model.menu.MIMenuSection;

/**
 * A menu section used for bookmarked menu items.
 */
public class MIBookmark extends MIMenuSection {
    /**
     * Always passes true as the final superclass argument, so every bookmark carries that flag.
     */
    public MIBookmark(int position, String title, String imgFile, int level) {
        super(position, title, imgFile, level, true);
    }
}
