/*
 * Sends the user's push-notification settings and device token to a server in one JSON POST, then
 * reports the outcome to an HttpCallback. The constructors store what to send and make sure the
 * shared MHKHttpClient is initialized. excute then builds the headers, turns the four per-product
 * flags into strings, picks a page name and transaction text from the update type, and posts if
 * the device is online. On the expected success code it also records, through MIDataManager, that
 * all settings were sent and, the first time only, when the token was sent.
 */
package com.prisavex.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lannelor.androidpws.common.MILanguageManager;
import com.lannelor.androidpws.common.enums.MIUpdateType;
import com.lannelor.androidpws.data.MIDataManager;
import com.prisavex.utils.Log;

import app.guard.NativeHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PNStatusUpdate {

    private static final String PN_REQUEST_SUCCESS = null;
    public static final String PN_REQUEST_FIELD_MISSING = null;
    public static final String PN_REQUEST_DB_ERROR = null;
    public static final String PN_REQUEST_UNKNOWN_ERROR = null;

    private static final String TAG = null;
    private static final String SETTING_PN_STATUS_PATH = null;

    private MHKHttpClient mHttpClient;
    private Context context;
    /**
     * Stays -1 unless the first constructor sets it. Only UPDATE_PRODUCT reads it, to pick which
     * flag goes into trxn. With -1 or any value outside 0 to 3, the inner switch matches nothing
     * and trxn stays null.
     */
    private int position = -1;
    private MIUpdateType miUpdateType;
    /**
     * excute reads indices 0 to 3, so the list must hold at least four entries. A null or empty
     * list is replaced with the saved states.
     */
    private List<Boolean> stateList;
    private HttpCallback<String> callback;
    private String tokenId;

    static {
        NativeHelper.registerClass(PNStatusUpdate.class);
    }

    /**
     * Only this constructor sets position, which UPDATE_PRODUCT needs to choose a product.
     */
    public PNStatusUpdate(MIUpdateType miUpdateType, List<Boolean> stateList, int position,
                          String tokenId, Context context, HttpCallback<String> callback) {
        this.miUpdateType = miUpdateType;
        this.stateList = stateList;
        this.position = position;
        this.context = context;
        this.callback = callback;
        this.tokenId = tokenId;

        // Initializes the shared client once, with the application context, which outlives the
        // caller's context.
        if(!MHKHttpClient.initialized()) {
            MHKHttpClient.initialize(context.getApplicationContext());
        }

        mHttpClient = MHKHttpClient.getInstance();
    }

    /**
     * Leaves position at -1, so it fits UPDATE_ALL and UPDATE_DEVICE, which do not read it.
     */
    public PNStatusUpdate(MIUpdateType miUpdateType, List<Boolean> stateList,
                          String tokenId, Context context, HttpCallback<String> callback) {
        this.miUpdateType = miUpdateType;
        this.stateList = stateList;
        this.context = context;
        this.callback = callback;
        this.tokenId = tokenId;

        if(!MHKHttpClient.initialized()) {
            MHKHttpClient.initialize(context.getApplicationContext());
        }

        mHttpClient = MHKHttpClient.getInstance();
    }

    /**
     * Reports through callback: NO_FCM_TOKEN for an empty token, NO_NETWORK when offline, and
     * otherwise the server's outcome, which arrives asynchronously from the post.
     */
    public void excute() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put(NativeHelper.getString(15159), NativeHelper.getString(15160));
        headers.put(NativeHelper.getString(15161), NativeHelper.getString(15162));
        headers.put(NativeHelper.getString(15163), NativeHelper.getString(15164));
        headers.put(NativeHelper.getString(15165), MILanguageManager.getInstance().getDPFundAPILangCode());
        String pageName, trxn;
        pageName = NativeHelper.getString(15166);
        trxn = null;

        // master=0; securites=1; mpf=2; insurance=3;
        String master;
        String securities;
        String mpf;
        String insurance;
        StringBuilder trxnDBFound = new StringBuilder(NativeHelper.getString(15167));
        // A caller may pass null or an empty list to send the states saved by MIDataManager
        // instead.
        if (stateList == null || stateList.isEmpty()){
            stateList = MIDataManager.getInstance().getPushNotificationStateList(context);
        }
        // Each flag becomes one of two fixed strings from NativeHelper, chosen by whether it is
        // true or false.
        if (stateList.get(0)){
            master = NativeHelper.getString(15168);
        }else{
            master = NativeHelper.getString(15169);
        }
        if (stateList.get(1)){
            securities = NativeHelper.getString(15170);
        }else{
            securities =NativeHelper.getString(15171);
        }
        if (stateList.get(2)){
            mpf = NativeHelper.getString(15172);
        }else{
            mpf = NativeHelper.getString(15173);
        }
        if (stateList.get(3)){
            insurance = NativeHelper.getString(15174);
        }else{
            insurance = NativeHelper.getString(15175);
        }

        // UPDATE_ALL puts all four flags into one trxn, UPDATE_PRODUCT puts in only the flag at
        // position, and UPDATE_DEVICE sends a fixed trxn. For example, UPDATE_PRODUCT with
        // position 2 puts only the mpf string into trxn. Any other type keeps the default pageName
        // and a null trxn.
        switch (miUpdateType) {
            case UPDATE_ALL:
                pageName = NativeHelper.getString(15183);
                trxn = NativeHelper.getString(15184) + master + NativeHelper.getString(15185) + securities + NativeHelper.getString(15186) + mpf + NativeHelper.getString(15187) + insurance;
                break;
            case UPDATE_PRODUCT:
                pageName = NativeHelper.getString(15176);
                switch (this.position) {
                    case 0:
                        trxn = NativeHelper.getString(15180) + master;
                        break;
                    case 1:
                        trxn = NativeHelper.getString(15179) + securities;
                        break;
                    case 2:
                        trxn = NativeHelper.getString(15178) + mpf;
                        break;
                    case 3:
                        trxn = NativeHelper.getString(15177) + insurance;
                        break;
                }
                break;
            case UPDATE_DEVICE:
                pageName = NativeHelper.getString(15181);
                trxn = NativeHelper.getString(15182);
                break;
        }
        Log.info(NativeHelper.getString(15188), NativeHelper.getString(15189)+tokenId);

        // Checked after the payload parts are built but before encoding. A null or empty token
        // ends the call with NO_FCM_TOKEN and sends nothing.
        if(TextUtils.isEmpty(tokenId)){
            callback.onFailure(HttpError.NO_FCM_TOKEN);
            return;
        }
        String strInputTokenBase64 = null;
        try {
            // The token is encoded with NO_WRAP, so the Base64 text has no line breaks and fits in
            // one JSON string value.
            strInputTokenBase64 = Base64.encodeToString(tokenId.getBytes(NativeHelper.getString(15190)), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            callback.onFailure(HttpError.SERVER_ERROR);
            Log.error(NativeHelper.getString(15191), e);
        }

        // JSONObject.put with a null value removes the key, so a null trxn leaves that field out
        // of the body.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(NativeHelper.getString(15192), pageName);
            jsonObj.put(NativeHelper.getString(15193), strInputTokenBase64);
            jsonObj.put(NativeHelper.getString(15194), NativeHelper.getString(15195));
            jsonObj.put(NativeHelper.getString(15196), trxn);
        } catch (JSONException e) {
            callback.onFailure(HttpError.SERVER_ERROR);
            Log.error(NativeHelper.getString(15197), e);
        }

        // Connectivity is checked once, before sending. With no connection, the callback gets
        // NO_NETWORK if one is set.
        if (Connectivity.isConnected(context)){
            mHttpClient.post(String.valueOf(trxnDBFound).trim(), NativeHelper.getString(15198), headers, jsonObj.toString(),
                    new HttpCallback<String>() {
                        @Override
                        public void onResponse(String response) {
                            String responseCode = null;
                            Log.debug(NativeHelper.getString(2697), NativeHelper.getString(2698));
                            try {
                                // The response must be a JSON object with a nested object that
                                // holds a code string. Any other shape reports SERVER_ERROR.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject responseObject = jsonObject.getJSONObject(NativeHelper.getString(2699));
                                responseCode = responseObject.getString(NativeHelper.getString(2700));
                            } catch (JSONException e) {
                                if (callback != null) {
                                    callback.onFailure(HttpError.SERVER_ERROR);
                                }
                                Log.error(NativeHelper.getString(2701), e);
                                return;
                            }

                            Log.info(NativeHelper.getString(2702), NativeHelper.getString(2703) + responseCode);
                            if(callback == null) {
                                return;
                            }
                            // Only the expected response code counts as success. Any other value
                            // reports SERVER_ERROR.
                            if(NativeHelper.getString(2704).equals(responseCode)){
                                callback.onResponse(response);
                                // Only UPDATE_ALL records that every setting reached the server.
                                if (miUpdateType == MIUpdateType.UPDATE_ALL){
                                    MIDataManager.getInstance().savePNUpdateAllState(context, true);
                                }

                                // A stored 0 means the time has never been saved, so only the
                                // first success records it and later successes keep that first
                                // time.
                                if(MIDataManager.getInstance().getPNTokenUpdateTimeMillis(context)==0){
                                    MIDataManager.getInstance().savePNTokenUpdateTimeMillis(context, System.currentTimeMillis());
                                }

                            }else{
                                callback.onFailure(HttpError.SERVER_ERROR);
                            }
                        }

                        @Override
                        public void onFailure(HttpError error) {
                            // Transport errors are passed to the caller unchanged.
                            Log.error(NativeHelper.getString(2695), NativeHelper.getString(2696) + error);
                            if (callback == null) {
                                return;
                            }
                            callback.onFailure(error);
                        }
                    });
        }else
        if (callback==null) {
            return;
        }else {
            callback.onFailure(HttpError.NO_NETWORK);
        }
    }
}
