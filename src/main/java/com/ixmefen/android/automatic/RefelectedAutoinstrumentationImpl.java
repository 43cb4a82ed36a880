package com.ixmefen.android.automatic;

import android.view.ViewGroup;

/**
 * Instrumentation for views of an optional library, created by name only when that library is
 * present; see AutoInstrument.
 */
interface RefelectedAutoinstrumentationImpl {
    void instrument(ViewGroup viewGroup);
}
