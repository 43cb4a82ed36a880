/*
 * Callback for moving focus in an MIFocusViewChangeType direction, and for finishing.
 */
package com.lannelor.androidpws.listener;

import com.lannelor.androidpws.common.enums.MIFocusViewChangeType;

public interface OnChangeFocusViewClickListener {
    void onFocusChange(MIFocusViewChangeType focusChangeDirection);

    void onFinish();
}
