/*
 * Number pad callbacks: each digit with its value, plus left and right function keys.
 */
package com.lannelor.androidpws.listener;

import android.view.View;

public interface OnNumberPadClickListener {

    void onLeftFunctionKeyClick(View view);

    void onDigitClick(View view, int digit);

    void onRightFunctionKeyClick(View view);
}
