/*
 * Runs HTTP requests for a fragment and turns the responses into data for the subclass. Each
 * callAPI or callMultipleAPIs call checks connectivity, locks the screen to getDisplayOrientation
 * and optionally shows the progress bar. It then calls mHttpClient with a wrapper that passes the
 * result to the caller's callback and then restores getSupportedOrientation. When the fragment is
 * its own callback, onResponse parses with mParser and passes the result to onDataReady, and
 * onFailure shows the no-info views and an alert. Subclasses must call setParser before a response
 * arrives, and onViewCreated must run before the no-info views exist.
 */
package com.lannelor.androidpws.fragment.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lannelor.androidpws.R;
import com.lannelor.androidpws.common.MIProgressBarHelper;
import com.lannelor.androidpws.data.model.MIBaseData;
import com.lannelor.androidpws.data.parser.MIParser;
import com.lannelor.androidpws.dialog.MIDialogBuilder;
import com.prisavex.network.Connectivity;
import com.prisavex.network.HttpCallback;
import com.prisavex.network.HttpError;
import com.prisavex.network.HttpRequestData;
import com.prisavex.utils.Log;
import com.prisavex.utils.StringUtil;

import app.guard.NativeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API-calling fragment class. Call API if necessary and parse API response.
 *
 */
public abstract class MIApiFragment extends MIRotationIconFragment implements
        HttpCallback<String> {
    private static final String TAG = null;

    /**
     * MIParser object
     */
    protected MIParser mParser;
    /**
     * Views shown by onFailure and hidden once a response parses. The list is filled in
     * onViewCreated and emptied in onDestroyView, so views from a destroyed hierarchy are never
     * toggled. Subclasses may add their own views after super.onViewCreated.
     */
    protected List<View> mNoInfoView = new ArrayList<>();
    /**
     * True from onResume until onDestroyView; onPause does not reset it. onResponse drops any
     * result that arrives while it is false.
     */
    private boolean isVisible = false;

    static {
        NativeHelper.verifyClass(MIApiFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViewById returns null if the layout has no such view; the show and hide loops skip
        // null entries, so adding it is harmless.
        mNoInfoView.add(view.findViewById(R.id.no_info_text_view));
    }

    /**
     * Resume API-calling fragment. Mark it visible and remove PDF files.
     */
    @Override
    public void onResume() {
        isVisible = true;
        super.onResume();
        getMIActivity().removePDFFiles();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the views are released, so a request still in flight ends in onResponse's
        // early return and is not parsed.
        isVisible = false;
        mNoInfoView.clear();
        super.onDestroyView();
    }


    /**
     * Call API with the default base URL. Progress bar shows.
     *
     * @param uri    API URI
     */
    protected void callAPI(String uri) {
        // Makes a GET with no query parameter against the base URL given by the resolved string,
        // with this fragment as the callback and the progress bar shown.
        callAPI(NativeHelper.getString(20079), uri, this, true, null, null);
    }

    /**
     * Call API only. Progress bar shows.
     *
     * @param url API URI
     * @param uri API URI
     */
    protected void callAPI(String url, String uri) {
        callAPI(url, uri, this, true, null, null);
    }

    /**
     * Call API only.
     *
     * @param uri    API URI
     */
    protected void callAPI(String url, String uri, String param) {
        // The third argument goes into the query-value slot, so this makes a GET with one query
        // parameter, not a POST.
        callAPI(url, uri, this, true, null, param);
    }

    /**
     * Call API only.
     *
     * @param uri    API URI
     * @param value  Body to be posted
     */
    protected void callAPI(String url, String uri, String para, String value) {
        // value is passed as the body, so a non-null value makes a POST to url + uri.
        callAPI(url, uri, this, true, value, null);
    }

    /**
     * Call API and return data to specified callback.
     *
     * @param uri      API URI
     * @param callback Callback
     */
    protected void callAPI(String url, String uri, HttpCallback<String> callback, boolean isProgressBarRequired) {
        callAPI(url, uri, callback, isProgressBarRequired, null, null);
    }

    protected void callAPI(String url, String uri, String para,
                           HttpCallback<String> callback, boolean isProgressBarRequired) {
        // para becomes the single query parameter of a GET sent to the given callback.
        callAPI(url, uri, callback, isProgressBarRequired, null, para);
    }

    /**
     * Call API and return data to specified callback.
     *
     * @param uri      API URI
     * @param param    Body to be posted; a GET request is made if null
     * @param value    Query Parameter value
     * @param callback Callback
     */
    protected void callAPI(String url, String uri, HttpCallback<String> callback, boolean isProgressBarRequired, String param, String value) {
        // The request is logged before the uri check. A null or empty uri returns without calling
        // the callback, locking orientation or showing progress, so the caller gets no result at
        // all.
        Log.debug(NativeHelper.getString(20080), NativeHelper.getString(20081) + url + uri);
        if (StringUtil.isNullOrEmpty(uri)) {
            return;
        }
        // When offline, the callback gets NO_NETWORK at once, with no orientation lock or progress
        // bar to undo.
        if (Connectivity.isConnected(getMIActivity())) {
            // Keeps the screen in the display orientation until the wrapper releases it on
            // completion.
            lockOrientation(getDisplayOrientation());
            if (isProgressBarRequired) {
                showProgressBar();
            }

            // The wrapper calls the caller's callback first and then restores the supported
            // orientation, for both success and failure. It does not hide the progress bar; that
            // is left to the callback.
            HttpCallback<String> callbackWrapper = new HttpCallback<String>() {
                @Override
                public void onResponse(String result) {
                    callback.onResponse(result);

                    lockOrientation(getSupportedOrientation());
                }

                @Override
                public void onFailure(HttpError error) {
                    callback.onFailure(error);

                    lockOrientation(getSupportedOrientation());
                }
            };

            if (param != null) {
                // A non-null param always makes a POST whose body is param; in that case value is
                // not sent.
                this.mHttpClient.post(url + uri,NativeHelper.getString(20082),param,callbackWrapper);
            } else {
                // params stays null when value is null, so the GET carries no query string. For
                // example, value "x" yields a map with one entry whose key is the resolved name.
                Map<String, String> params = null;
                if (value != null) {
                    params = new HashMap<>();
                    params.put(NativeHelper.getString(20083), value);
                }
                this.mHttpClient.get(url + uri, params, callbackWrapper);
            }

        } else {
            Log.error(NativeHelper.getString(20084), NativeHelper.getString(20085));
            callback.onFailure(HttpError.NO_NETWORK);
        }
    }

    /**
     * Call multiple APIs.
     *
     * @param uris     API URIs
     * @param callback Callback
     */
    protected void callMultipleAPIs(final String[] uris, HttpCallback<List<String>> callback, boolean isProgressBarRequired) {
        callMultipleAPIs(uris, callback, isProgressBarRequired, null);
    }

    protected void callMultipleAPIs(final String[] uris, HttpCallback<List<String>> callback, boolean isProgressBarRequired,
                                    String value) {
        callMultipleAPIs(uris, callback, isProgressBarRequired, value, false);
    }

    /**
     * Call multiple APIs and return sequence of data to specified callback.
     *
     * @param uris     API URIs
     * @param callback Callback
     */
    protected void callMultipleAPIs(final String[] uris, HttpCallback<List<String>> callback, boolean isProgressBarRequired,
                                    String value, boolean isEnvChangeable) {
        // A null or empty array returns without calling the callback.
        if (uris == null || uris.length == 0) {
            return;
        }

        if (Connectivity.isConnected(getMIActivity())) {
            lockOrientation(getDisplayOrientation());
            if (isProgressBarRequired) {
                showProgressBar();
            }

            // A single map is built and passed with the whole batch, not one map per URI.
            Map<String, String> params = null;
            if (value != null) {
                params = new HashMap<>();
                params.put(NativeHelper.getString(20088), value);
            }

            HttpCallback<List<String>> callbackWrapper = new HttpCallback<List<String>>() {
                @Override
                public void onResponse(List<String> result) {
                    callback.onResponse(result);
                    lockOrientation(getSupportedOrientation());
                }

                @Override
                public void onFailure(HttpError error) {
                    callback.onFailure(error);
                    lockOrientation(getSupportedOrientation());
                }
            };
            // isEnvChangeable is passed through to the client unchanged. The callback gets all
            // results as one list.
            mHttpClient.get(uris, params, callbackWrapper, isEnvChangeable);
        } else {
            Log.error(NativeHelper.getString(20089), NativeHelper.getString(20090));
            callback.onFailure(HttpError.NO_NETWORK);
        }
    }

    /**
     * Call multiple APIs and return sequence of data to specified callback.
     *
     * @param uriDatas    : API URIs and data
     * @param callback    Callback
     * @param isProgressBarRequired   show or hide progress bar
     */
    protected void callMultipleAPIs(final HttpRequestData[] uriDatas, HttpCallback<List<String>> callback, boolean isProgressBarRequired) {
        // A null or empty array returns silently; the callback is never called.
        if (uriDatas == null || uriDatas.length == 0) {
            return;
        }

        if (Connectivity.isConnected(getMIActivity())) {
            lockOrientation(getDisplayOrientation());
            if (isProgressBarRequired) {
                showProgressBar();
            }

            HttpCallback<List<String>> callbackWrapper = new HttpCallback<List<String>>() {
                @Override
                public void onResponse(List<String> result) {
                    callback.onResponse(result);

                    lockOrientation(getSupportedOrientation());
                }

                @Override
                public void onFailure(HttpError error) {
                    callback.onFailure(error);

                    lockOrientation(getSupportedOrientation());
                }
            };

            // Each HttpRequestData item carries its own URI and data; the client decides between
            // GET and POST and returns one list of results.
            this.mHttpClient.getAndPost(uriDatas, callbackWrapper);
        } else {
            Log.error(NativeHelper.getString(20086), NativeHelper.getString(20087));
            callback.onFailure(HttpError.NO_NETWORK);
        }
    }

    public final MIParser getParser() {
        return mParser;
    }

    /**
     * Set response parser.
     *
     * @param parser Response parser to be set
     */
    protected final void setParser(MIParser parser) {
        // parser must be non-null, since toString is called for the log line before it is stored.
        Log.debug(NativeHelper.getString(20100), parser.toString());
        this.mParser = parser;
    }

    /**
     * Default failure handling when the fragment is its own callback. The progress bar is hidden
     * and the no-info views are shown before the attachment check, so they update even if no alert
     * follows.
     */
    @Override
    public void onFailure(HttpError error) {
        //null checking to avoid crash
        Log.error(NativeHelper.getString(20091), error.toString());
        hideProgressBar();
        showNoInfoViews();

        String title = NativeHelper.getString(20092);
        String message = NativeHelper.getString(20093);
        // getString and the dialog need a host activity, so a detached fragment stops here.
        if (getMIActivity() == null) {
            return;
        }
        // NO_NETWORK, TIME_OUT and SERVER_ERROR replace the default message with the no-service
        // text; any other error keeps the default message.
        switch (error) {
            case NO_NETWORK:
            case TIME_OUT:
            case SERVER_ERROR:
                message = getString(R.string.achq_alert_no_service);
                break;
            default:
                break;
        }

        MIDialogBuilder.createAlertDialog(getMIActivity(), title, message, R.string.dialog_ok, 0,null,false).show();
    }

    @Override
    public void onResponse(String response) {
        // Drops the response when there is no parser, no activity or no visible view. Each cause
        // is logged on its own, and only the progress bar is hidden; the no-info views are left as
        // they are.
        if (mParser == null || getActivity() == null || !isVisible) {
            if (!isVisible) {
                Log.error(NativeHelper.getString(20094), NativeHelper.getString(20095));
            }
            if (getActivity() == null) {
                Log.error(NativeHelper.getString(20096), NativeHelper.getString(20097));
            }
            if (mParser == null) {
                Log.error(NativeHelper.getString(20098), NativeHelper.getString(20099));
            }
            hideProgressBar();
            return;
        }

        if (getMIActivity() != null) {
            // Reapplies the app language to the activity before parsing and onDataReady.
            getMIActivity().setLanguageToActivity();
        }

        // A null parse result is treated as SERVER_ERROR, so it goes through onFailure and shows
        // the no-service alert.
        MIBaseData data = mParser.parse(response);
        if (data == null) {
            onFailure(HttpError.SERVER_ERROR);
        } else {
            // On success the no-info views are hidden, but the progress bar is not; hiding it is
            // up to onDataReady.
            hideNoInfoViews();
            onDataReady(data);
        }
    }

    /**
     * Callback to process data parsed from API response.
     *
     * @param data Data parsed from API response
     */
    protected abstract void onDataReady(MIBaseData data);

    /**
     * Always posts to the main looper, even when already on the main thread, so the runnable runs
     * later and not inline.
     */
    protected final void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Show progress bar of specified view.
     */
    protected void showProgressBar() {
        // The progress bar is attached to the parent of the fragment's view. Before the view
        // exists, or while it has no parent, nothing is shown.
        if (getView() != null && getView().getParent() != null) {
            MIProgressBarHelper.show(getMIActivity(), (ViewGroup) getView().getParent());
        }
    }


    /**
     * Hide Progress Bar.
     */
    protected void hideProgressBar() {

        // Takes no view, so it can be called whether or not the bar was ever shown.
        MIProgressBarHelper.hide();

    }

    /**
     * Show no information View.
     */
    protected  void showNoInfoViews() {
        // Sets every non-null registered view to VISIBLE.
        if(mNoInfoView == null) {
            return;
        }
        for (View view : mNoInfoView) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hide no information Views.
     */
    protected  void hideNoInfoViews() {
        if(mNoInfoView == null) {
            return;
        }
        // Uses GONE rather than INVISIBLE, so the hidden views take no layout space.
        for (View view :mNoInfoView) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.GONE);
        }
    }

}
