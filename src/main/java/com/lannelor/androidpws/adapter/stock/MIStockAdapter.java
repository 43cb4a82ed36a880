package com.lannelor.androidpws.adapter.stock;

import com.lannelor.androidpws.common.enums.MIStockDisplayNameType;

/**
 * Adapter whose stock items can be shown with different display names.
 */

public interface MIStockAdapter {
    /**
     * Sets how the name of each stock item should be displayed.
     *
     * @param displayNameType the {@link Enum} representing how the stock item should be displayed.
     */
    void setDisplayNameType(MIStockDisplayNameType displayNameType);
}
