/*
 * Holds Bitmaps in memory under string keys in an LruCache that drops the least recently used ones
 * once their total size in kilobytes passes its limit.
 */
package com.prisavex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import app.guard.NativeHelper;

public class MemoryCache {
    private static final String TAG = null;

    private LruCache<String, Bitmap> mMemoryCache;

    static {
        NativeHelper.registerClass(MemoryCache.class);
    }

    public MemoryCache(Context context) {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The limit is an eighth of the heap ceiling in kilobytes. For example, a 256 MB ceiling
        // gives 262144 KB here and a cache of 32768 KB.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void add(String key, Bitmap bitmap) {
        mMemoryCache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return mMemoryCache.get(key);
    }

}
