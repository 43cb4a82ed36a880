/*
 * Joins several Requests into one result. The group becomes the listener of each request, counts
 * their responses, and once all have arrived calls its own listener on the main thread with every
 * parsed response in request order. The first failure, or a cancel, marks the group cancelled,
 * after which later responses and failures are ignored. The count and the cancelled flag are
 * changed only while holding the group's own lock.
 */
package com.prisavex.network;

import android.os.Handler;
import android.os.Looper;

import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RequestGroup is a group of Requests.
 * No matter which of those Requests fails or cancels, the whole group will be treated as failed.
 *
 * @param <T> the type of the response result
 */
public class RequestGroup<T> implements HttpCallback<T> {
    private static final String TAG = null;


    protected final List<Request<T>> mRequests;
    protected final int mGroupSize;

    protected boolean mCancelled = false;
    protected HttpCallback<List<T>> mListener;
    protected List<T> mResponses = null;
    /**
     * The number of responses received so far, compared with mGroupSize under the lock.
     */
    protected int numFinish = 0;

    static {
        NativeHelper.registerClass(RequestGroup.class);
    }

    public RequestGroup(Request<T>[] requests, HttpCallback<List<T>> listener) {
        // Copies the array into an ArrayList so the group holds its own list.
        this(new ArrayList<>(Arrays.asList(requests)), listener);
    }

    /**
     * Each request is marked as belonging to a group and sends its results to this group instead
     * of a caller's listener.
     */
    public RequestGroup(List<Request<T>> requests, HttpCallback<List<T>> listener) {
        for(Request<T> request : requests) {
            request.setBelongToGroup(true);
            request.setListener(RequestGroup.this);
        }
        mRequests = requests;
        // With no requests, nothing ever calls back, so the listener never fires.
        mGroupSize = requests.size();
        mResponses = new ArrayList<>(mGroupSize); //List is not a thread-safe structure
        mListener = listener;
    }

    public List<Request<T>> getRequests() {
        return mRequests;
    }

    public void setListener(HttpCallback<List<T>> listener) {
        mListener = listener;
    }

    public HttpCallback<List<T>> getListener() {
        return mListener;
    }

    public void cancel() {
        synchronized (RequestGroup.this) {
            if (!mCancelled) {
                for(Request<T> request : mRequests) {
                    request.cancel();
                }
                mCancelled = true;
            }
        }
    }

    @Override
    public void onResponse(T result) {
        synchronized (RequestGroup.this) {
            ++numFinish;
            Log.debug(NativeHelper.getString(6337), NativeHelper.getString(6338) + numFinish + NativeHelper.getString(6339) + mGroupSize);
            // Results are read from each request only when the last one arrives, so their order
            // follows mRequests, not arrival. For example, with 3 requests, the third response
            // collects all three.
            if (!mCancelled && numFinish==mGroupSize) {
                for (int i=0;i<mGroupSize;++i) {
                    mResponses.add(mRequests.get(i).getParsedResponse()); //add() is not thread-safe
                }

                if (mListener != null) {
                    // The listener runs later on the main thread, after the lock has been
                    // released.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onResponse(mResponses);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailure(HttpError error) {
        synchronized (RequestGroup.this) {
            if (!mCancelled) {
                // Only the first failure reaches the listener. After it, onResponse never collects
                // results.
                mCancelled = true;

                if (mListener != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onFailure(error);
                        }
                    });
                }
            }
        }
    }

    /**
     * Creates a Handler on the main looper each time. post queues the runnable and returns without
     * waiting.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
