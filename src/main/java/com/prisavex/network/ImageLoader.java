/*
 * Loads images from URLs into ImageViews through a lazily created shared instance. A load first
 * checks the memory cache when shouldUseCache is set. On a miss it shows an optional placeholder
 * and runs an ImageRequest on a DownloadTask in the thread pool. The request's callback caches and
 * shows the bitmap, then notifies the ImageCallback. mTargetToAction keeps the latest request per
 * view, so a new load for a view cancels the older one; clear cancels them all.
 */
package com.prisavex.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageLoader {
	private static final String TAG = null;

	/**
	 * Read both when looking up and when storing, so the cache is consulted only while it is set.
	 */
	public static boolean shouldUseCache;

	private static ImageLoader instance;
	private MemoryCache mCache;
	/**
	 * Maps each target view to its latest request; every access is guarded by synchronizing on the
	 * map except the lookup in enqueueAndExecute.
	 */
	private HashMap<Object, ImageRequest> mTargetToAction = new HashMap<>();

	static {
		NativeHelper.register(ImageLoader.class);
	}

	private ImageLoader() {
	}

	private ImageLoader(Context context) {
		mCache = new MemoryCache(context);
	}

	private static ImageLoader create(Context context) {
		return new ImageLoader(context);
	}

	public static void load(Context context, final String url,
			final ImageView target) {
		// -1 means no placeholder, since only positive resource ids are applied.
		load(context, url, target, -1);
	}

	public static void load(Context context, final String url,
			final ImageView target, @DrawableRes int placeholderRes) {
		load(context, url, target, placeholderRes, null);
	}

	public static void load(Context context, final String url,
			final ImageView target, @DrawableRes int placeholderRes,
			@Nullable final ImageCallback callback) {
		// The context is used only when the shared instance is created, so later calls' contexts
		// are ignored.
		if (context == null)
			throw new IllegalArgumentException(NativeHelper.getString(11061));
		if (instance == null) {
			synchronized (ImageLoader.class) {
				instance = ImageLoader.create(context);
			}
		}
		instance.loadImage(url, target, placeholderRes, callback);
	}

	private void loadImage(final String url, final ImageView target,
			int placeholderRes, final ImageCallback callback) {
		// A null or empty URL returns silently: no placeholder, request or callback.
		if (StringUtil.isNullOrEmpty(url)) return;

		if (shouldUseCache) {
			Bitmap bitmap = mCache.get(url);
			if (bitmap != null) {
				// On a cache hit the callback runs before the bitmap is set and no request is
				// made.
				if (callback != null) callback.onSuccess();
				target.setImageBitmap(bitmap);
				return;
			}
		}

		if (placeholderRes > 0) {
			target.setImageResource(placeholderRes);
		}
		ImageRequest req = new ImageRequest(url, new HttpCallback<Bitmap>() {
			@Override
			public void onResponse(Bitmap data) {
				// A null bitmap or any exception while caching or displaying ends in onError
				// rather than propagating.
				try {
					if (data == null) {
						if (callback != null) callback.onError();
						return;
					}
					if (shouldUseCache)
						ImageLoader.this.mCache.add(url, data);
					if (target != null)
						target.setImageBitmap(data);
					if (callback != null) callback.onSuccess();
				} catch (Exception e) {
					Log.error(TAG, NativeHelper.getString(3738) + e.getMessage());
					if (callback != null) callback.onError();
				}
			}

			@Override
			public void onFailure(HttpError error) {
				Log.debug(TAG, NativeHelper.getString(3737));
				if (callback != null) callback.onError();
			}
		}, target);

		enqueueAndExecute(req);
	}

	public void execute(ImageRequest request) {
		synchronized (mTargetToAction) {
			// Replaces any earlier entry for the same view; cancelling the earlier request is done
			// beforehand by enqueueAndExecute.
			mTargetToAction.put(request.getTargetImageView(), request);
		}
		new DownloadTask(request).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}

	void enqueueAndExecute(ImageRequest request) {
		final ImageView targetIV = request.getTargetImageView();
		if(targetIV != null){
			// The request was just created and cannot be in the map yet, so any earlier request
			// for this view is always cancelled.
			if(mTargetToAction.get(targetIV) != request){
				cancel(targetIV);
			}
		}
		execute(request);
	}

	public static void clear() {
		if (instance != null)
			instance.cancelAll();
	}

	public void cancelAll() {
		synchronized (mTargetToAction) {
			// Cancels every tracked request while holding the lock, then empties the map.
			Iterator<Map.Entry<Object, ImageRequest>> iterator = mTargetToAction
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Object, ImageRequest> entry = iterator.next();
				entry.getValue().cancel();
			}
			mTargetToAction.clear();
		}
	}

	public void cancel(Object target) {
		synchronized (mTargetToAction) {
			ImageRequest request = mTargetToAction.get(target);
			if (request != null) {
				request.cancel();
			}
			// Removes the entry even when no request was found.
			mTargetToAction.remove(target);
		}
	}
}
