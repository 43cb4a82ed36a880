package com.lannelor.androidpws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Shows a list adapter's row as a list recycles it. The base adapter asks for its layout inflater
 * under a hidden service name and gets none, so a new row can't be made (MIQuoteRowsTest shows
 * that stop); here the adapter inflates its own row layout with the context's inflater, builds
 * its own holder for it, and binds the row through getView as it does a recycled one.
 */
public final class AdapterRows {

    private AdapterRows() {
    }

    public static View row(BaseAdapter adapter, int position, ViewGroup parent) {
        int type = adapter.getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row;
        Object holder;
        if (type == 1) {
            row = (View) call(adapter, "inflateNoInfo", inflater, parent);
            holder = call(adapter, "initNoInfoViewHolder", row, position);
        } else if (type == 2) {
            row = (View) call(adapter, "inflateSeparator", inflater, parent);
            holder = call(adapter, "initSeparatorViewHolder", row);
        } else {
            row = (View) call(adapter, "inflateItem", inflater, parent);
            holder = call(adapter, "initItemViewHolder", row);
        }
        row.setTag(holder);
        return adapter.getView(position, row, parent);
    }

    private static Object call(Object target, String name, Object... arguments) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == arguments.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(target, arguments);
                    } catch (InvocationTargetException e) {
                        throw new AssertionError(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError(target.getClass().getSimpleName() + " has no " + name);
    }
}
