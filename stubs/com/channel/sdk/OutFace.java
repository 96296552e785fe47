/*
 * Stand-in for the channel SDK's facade, a sign-in and billing service that is not here. It
 * answers through one callback as the channel would: init succeeds when all four keys are
 * non-empty, login gives the account's user id and a new token, pay always answers unpaid, exit
 * answers confirmed. Every call is written to the log under TAG.
 */
package com.channel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OutFace {
    public static final String TAG = "OutFace";
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;

    public interface CallBack {
        void callback(int code, JSONObject data);
    }

    private final String userId = UUID.randomUUID().toString();

    public void outInit(Activity activity, String cpid, String gameid, String gamekey, String gamename, CallBack callBack) {
        Log.i(TAG, "outInit " + cpid + " " + gameid + " " + gamekey + " " + gamename);
        boolean ok = !TextUtils.isEmpty(cpid) && !TextUtils.isEmpty(gameid) && !TextUtils.isEmpty(gamekey) && !TextUtils.isEmpty(gamename);
        callBack.callback(ok ? CODE_SUCCESS : CODE_FAIL, new JSONObject());
    }

    public void outLogin(Activity activity, CallBack callBack) {
        Log.i(TAG, "outLogin");
        callBack.callback(CODE_SUCCESS, answer("userId", userId, "token", UUID.randomUUID().toString()));
    }

    public void outSubmitUserInfo(Activity activity, String userInfo) {
        Log.i(TAG, "outSubmitUserInfo " + userInfo);
    }

    public void outExit(Activity activity, CallBack callBack) {
        Log.i(TAG, "outExit");
        callBack.callback(CODE_SUCCESS, new JSONObject());
    }

    public void outPay(Activity activity, String price, String productId, String productDescription, String customInfo,
                       String customOrderId, String callbackURL, String gameKey, CallBack callBack) {
        Log.i(TAG, "outPay " + productId + " " + price + " " + customOrderId);
        callBack.callback(CODE_FAIL, answer("customOrderId", customOrderId));
    }

    public void outVPlus(Activity activity) {
        Log.i(TAG, "outVPlus");
    }

    public void outOnStart(Activity activity) {
        Log.i(TAG, "outOnStart");
    }

    public void outRestart(Activity activity) {
        Log.i(TAG, "outRestart");
    }

    public void outOnResume(Activity activity) {
        Log.i(TAG, "outOnResume");
    }

    public void outOnPause(Activity activity) {
        Log.i(TAG, "outOnPause");
    }

    public void outOnStop(Activity activity) {
        Log.i(TAG, "outOnStop");
    }

    public void outDestroy(Activity activity) {
        Log.i(TAG, "outDestroy");
    }

    public void outNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "outNewIntent " + intent);
    }

    public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "outActivityResult " + requestCode + " " + resultCode);
    }

    private static JSONObject answer(String... keysAndValues) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                data.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
