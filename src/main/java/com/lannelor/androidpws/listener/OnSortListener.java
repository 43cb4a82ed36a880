package com.lannelor.androidpws.listener;

import java.util.List;

/**
 * Callback receiving a list to be sorted.
 *
 * @param <T>
 */
public interface OnSortListener<T> {

    void onSort(List<T> list);
}
