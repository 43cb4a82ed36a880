package com.prisavex.network;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.IBinder;

import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A Http client which can issue a http request. The class should
 * initialize before use. The class is a singleton which can be called from
 * anywhere requires to make network call.
 *
 * It can run in 2 mode. one is use a service to make http request. Another
 * is using an AsyncTask. By default, it is using a
 * service.
 */
public class MHKHttpClient {
	private static final String TAG = null;
	
	//service
	private static final MHKHttpClient instance;
	private static Context mContext;
	private NetworkService mService = null;
	/**
	 * Becomes true only in onServiceConnected. Until then, GET requests run through DownloadTask
	 * even when the service is wanted.
	 */
	private boolean mServiceBound = false;
	private boolean mBindRequested = false;
	private boolean mUseService = true;
	private final Set<Request<?>> mRequests = new HashSet<>();
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {			
			// After a disconnect, GET requests fall back to DownloadTask until the service
			// reconnects.
			mServiceBound = false;
		}
		
		public void onServiceConnected(ComponentName name, IBinder service) {			
			// The cast requires the binder to come from NetworkService in this process.
			NetworkService.MyBinder binder = (NetworkService.MyBinder) service;
			mService = binder.getService();
			mServiceBound = true;
		}
	};
	
	//cache
	private static final long DEFAULT_CACHE_SIZE = 0L;
	private static final String DEFAULT_CACHE_DIR_NAME = null;
	private long mCacheSize;

	static {
		NativeHelper.register(MHKHttpClient.class);
		// The instance exists from class load, but getInstance refuses it until initialize() has
		// stored a context.
		instance = new MHKHttpClient();
	}
	
	/**
	 * A private constructor as a singleton
	 */
	private MHKHttpClient(){
	}
	
	/**
	 * Get the singleton of the http client.
	 * 
	 * @return A http client.
	 * @throws IllegalArgumentException thrown when the http client is not initialized.
	 */
	public static MHKHttpClient getInstance() throws IllegalArgumentException{
		if(initialized()){
			return instance;
		}else{
			throw new IllegalArgumentException(NativeHelper.getString(10794));
		}
	}
	
	/**
	 * check if the http client is initialized
	 * @return initialize state
	 */
	public static boolean initialized(){
		// Initialization means only that a context has been stored.
		return mContext != null;
	}
	
	/**
	 * initialize the http client with a application context and
	 * start a http service(default mode).
	 * 
	 * @param appContext application context
	 */
	public synchronized static void initialize(Context appContext){
		initialize(appContext, true);
	}
	
	/**
	 * Initialize the http client with a application context and
	 * a boolean indicates whether to start the http service.
	 * 
	 * @param appContext application context
	 * @param useService use the service to issue a http request
	 */
	public synchronized static void initialize(Context appContext, boolean useService){
		// Only the first call has any effect; later calls with a different useService are ignored.
		// setUseService switches the mode afterwards.
		if(!initialized()){
			// Kept in a static field for the rest of the process.
			mContext = appContext;
			instance.setUseService(useService);
			instance.installCache();
		}
	}
	
	/**
	 * check if the http client is using the http service
	 * @return boolean indicates whether to use the http service
	 */
	public boolean useService(){
		return mUseService;
	}
	
	/**
	 * set whether to use the http service when making a http request.
	 * if true, the http service will be bound, otherwise it is unbound.
	 * 
	 * @param flag a boolean indicates whether to use the http service
	 */
	public void setUseService(boolean flag){
		mUseService = flag;
		// Binding is asynchronous, so mServiceBound changes only when the connection callback
		// runs.
		if(mUseService){
			//need service
			instance.bind();
		}else{
			//do not use service
			instance.unbind();
		}
	}
	
	/**
	 * This will install a default cache with 20mb.
	 */
	public void installCache(){
		// 20971520 bytes = 20 × 1024 × 1024.
		installCache(20971520L);
	}
	
	/**
	 * This will install a default cache with specified size.
	 * <p>
	 * If {@link #cacheInstalled()} is true, this method will do nothing.
	 * @param size size of cache
	 */
	public void installCache(long size){
		if(!cacheInstalled()){
			// A size of zero or less installs nothing and leaves mCacheSize unchanged.
			if(size > 0){
				mCacheSize = size;
				try {
					HttpResponseCache.install(
							new File(mContext.getCacheDir(), NativeHelper.getString(10804)), 
							mCacheSize);
				} catch (IOException e) {
					Log.error(NativeHelper.getString(10805), NativeHelper.getString(10806) + e);
				}
			}
		}else{
			Log.error(NativeHelper.getString(10807), NativeHelper.getString(10808));
		}
	}
	
	/**
	 * sync the cached data to disk
	 */
	public void flushCache(){
		if(cacheInstalled()){
			final HttpResponseCache cache = HttpResponseCache.getInstalled();
			cache.flush();
		}
	}
	
	/**
	 * check if there is a cache in place
	 * @return boolean indicate is there a cache
	 */
	public boolean cacheInstalled(){
		// HttpResponseCache is process-wide, so this is true for any installed cache, not only one
		// installed here.
		final HttpResponseCache c = HttpResponseCache.getInstalled(); 
		return c != null;
	}
	
	/**
	 * Binds the http service(class {@link NetworkService}) if it is not bound yet.
	 */
	private void bind(){		
		if(!mServiceBound){
			Intent serviceIntent = new Intent(mContext, NetworkService.class);
			boolean bindSuc = mContext.bindService(serviceIntent, 
					mServiceConnection, Context.BIND_AUTO_CREATE);
			// A failed bind is only logged. GET requests then keep using DownloadTask.
			if(!bindSuc){
				Log.error(NativeHelper.getString(10792), NativeHelper.getString(10793));
			}else{
				mBindRequested = true;
			}
		}
	}
	
	/**
	 * if the service is bound or being bound, unbind the service and flush the cache.
	 */
	private void unbind(){
		// The cache is flushed only when a service binding is being released.
		if(mServiceBound || mBindRequested){			
			mContext.unbindService(mServiceConnection);
			mServiceBound = false;
			mBindRequested = false;
			flushCache();
		}
	}

    /**
     * Start HTTP GET call to retrieve a string from the specified url.
     * If there is an error during the call, onFailure() of the
     * HTTPCallback will be called. Otherwise, onResponse() will be called.
     *
     * @param url The url to issue a GET call
     * @param callback HTTPCallback which listens on the success and failure of the call
     * @see HttpCallback
     */
	public void get(String url, HttpCallback<String> callback){
		get(url, null, callback);
	}
	
	public void get(String url, Map<String, String> headers, HttpCallback<String> callback){
		// With no callback nothing is sent; the call is only logged.
		if(callback == null){
			Log.error(NativeHelper.getString(10797), NativeHelper.getString(10798));
			return;
		}
		
		Request<String> request = new StringRequest(url, callback);

		if (headers != null) {
			request.setRequestHeader(headers);
		}
		
		execute(request);
	}
	
	/**
	 * Get a set of url resources at once
	 * <p>
	 * An example usage
	 * <pre class="prettyprint">
	 * MHKHttpClient client = MHKHttpClient.getInstance();
	 * String[] urls = new String[]{.....};
	 * 
	 * client.get(urls, new HttpCallback&lt;List&lt;String&gt;&gt;(){
	 * 	public void onResponse(List&lt;String&gt; data) {
	 * 		//do something if all url calls are done.
	 * 	}
	 * 
	 * 	public void onFailure(HttpError error) {
	 * 		//do something if failed
	 * 	}
	 * });
	 * </pre>
	 * @param url - An array of url to get content
	 * @param callback - To indicate when to done.
	 */
	public void get(final String[] url, HttpCallback<List<String>> callback){
		get(url, null, callback);
	}
	
	public void get(final String[] url, Map<String, String> headers, HttpCallback<List<String>> callback){
		get(url, headers, callback, false);
	}
	
	public void get(final String[] url, Map<String, String> headers, HttpCallback<List<String>> callback, boolean forceSequentialExecution){
		if(callback == null){
			Log.debug(NativeHelper.getString(10799), NativeHelper.getString(10800));
			return;
		}
		
		final int size = url.length;
		final List requests = new ArrayList<>(size);
		for(int i = 0; i < size; i++){
			// Each request has no callback of its own. Results reach the caller through the
			// group's callback.
			Request<String> request = new StringRequest(Request.Method.GET, url[i],null);
			if (headers != null) {
				request.setRequestHeader(headers);
			}
			requests.add(request);
		}
		
		final RequestGroup<String> group = new RequestGroup<String>(requests, callback);
		
		execute(group, forceSequentialExecution);
	}
	public void getAndPost(HttpRequestData[] pars, final HttpCallback<List<String>> callback) {
		if (callback == null) {
			Log.debug(NativeHelper.getString(10801), NativeHelper.getString(10802));
			return;
		}

		final int size = pars.length;
		final List requests = new ArrayList<>(size);
		for (int i = 0; i < size; i++) {
			Request<String> request;
			// Non-GET entries become POST. The body is set only when content is non-null, and the
			// fixed content type is always applied.
			if (pars[i].getMethod() == Request.Method.GET) {
				request = new StringRequest(Request.Method.GET, pars[i].getUrl(), null);
			} else {
				request = new StringRequest(Request.Method.POST, pars[i].getUrl(), null, 0);
				if (pars[i].getContent() != null) {
					request.setRequestBody(pars[i].getContent());
				}
				request.setContentType(NativeHelper.getString(10803));
			}
			requests.add(request);
		}

		final RequestGroup<String> group = new RequestGroup<String>(requests, callback);

		execute(group);
	}
    /**
     * Start HTTP POST call and execute it in the background.
     * This method will create a new Request object and execute it in the background.
     * The thread which invokes this method is not affected.
     */
    public void post(String url, String mediaType, HttpCallback<String> callback){
        post(url, mediaType, null, callback);
    }

    /**
     * Start HTTP POST call and execute it in the background.
     * This method will create a new Request object and execute it in the background.
     * The thread which invokes this method is not affected.
     *
     * @param url the url to post HTTP request to
     * @param mediaType media type of HTTP request
     * @param data String type of request body
     * @param callback HTTPCallback
     */
    public void post(String url, String mediaType, String data, HttpCallback<String> callback){
        post(url, mediaType, null, data, callback);
    }

    /**
     * Start HTTP POST call and execute it in the background.
     * This method will create a new Request object and execute it in the background.
     * The thread which invokes this method is not affected.
     *
     * @param url the url to post HTTP request to
     * @param mediaType media type of HTTP request
     * @param header HTTP header of request
     * @param data String type of request body
     * @param callback HTTPCallback
     */
    public void post(String url, String mediaType, HashMap<String, String> header, String data, HttpCallback<String> callback){
        if(callback == null){
            Log.error(NativeHelper.getString(10809), NativeHelper.getString(10810));
            return;
        }

        // This path never goes through the service: POST always runs in an HttpBodyTask.
        Request<String> request = new StringRequest(Request.Method.POST, url, callback, 0);

        if (header != null) {
            request.setRequestHeader(header);
        }

        request.setRequestBody(data);

        request.setContentType(mediaType);

        // Registered under the lock so that cancelAll and onRequestFinish see it. Both of them
        // clear the client link again.
        synchronized (mRequests) {
            request.setHttpClient(this);
            mRequests.add(request);
        }
        Log.debug(NativeHelper.getString(10811), NativeHelper.getString(10812) + request.mMethod);
        new HttpBodyTask(request).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
	
	
	/**
	 * Add a request object to the request queue and execute it in the background.
	 * This method will execute the request in the background. The thread
	 * which invokes this method is not affected.
	 * 
	 * @param request the request object to be executed
	 * @see Request 
	 */
	public void execute(Request request){
		execute(request, false);
	}
	
	public void execute(Request request, boolean forceSequentialExecution){
		synchronized (mRequests) {
			request.setHttpClient(this);
			mRequests.add(request);
		}
		Log.debug(NativeHelper.getString(10795), NativeHelper.getString(10796) + request.mMethod);
		// POST always uses HttpBodyTask. Other methods use the service only when it is both bound
		// and enabled. forceSequentialExecution matters only on the service path.
		if (Request.Method.POST.equals(request.mMethod)) {
			//execute by local async task
			new HttpBodyTask(request).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			if(mServiceBound && mUseService){
				mService.execute(request, forceSequentialExecution);
			}else{
				new DownloadTask(request).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
		}
	}

	/**
	 * Execute a group of Request.
	 * @see RequestGroup
	 * @param requestGroup the requestGroup to be executed
	 */
	public <T> void execute(RequestGroup<T> requestGroup){
		execute(requestGroup, false);
	}
	
	public <T> void execute(RequestGroup<T> requestGroup, boolean forceSequentialExecution){
		if(requestGroup != null){
			for(Request<T> r : requestGroup.getRequests()){
				// Each member is registered and started on its own; the group only fans them out.
				execute(r, forceSequentialExecution);
			}
		}
	}
	
	/**
	 * Stop all running Request
	 */
	public void cancelAll(){
		synchronized (mRequests) {
			// Every request is cancelled and detached first, and the set is cleared after the
			// loop, so it is never modified while being iterated.
			for(Request<?> req : mRequests){
				req.cancel();
				req.setHttpClient(null);
			}
			mRequests.clear();
		}
	}
	
	public <T> void onRequestFinish(Request<T> req){
		synchronized (mRequests) {
			// Removing a request already cleared by cancelAll has no effect.
			mRequests.remove(req);
			req.setHttpClient(null);
		}
	}
}
