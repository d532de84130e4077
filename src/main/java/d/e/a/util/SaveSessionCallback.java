/*
 * Reports the server's answer to a session token save only to logcat, under the tag that
 * AppUtilsTest reads back.
 */
package d.e.a.util;

import android.util.Log;

import app.map.options.data.network.HttpClient;

import org.json.JSONObject;

/**
 * Logs the outcome of AppUtils.saveSessionToken.
 */
public final class SaveSessionCallback implements HttpClient.Callback {

    @Override
    public final void onSuccess(JSONObject answer) {
        Log.d("LOG - AppUtils", "saveSessionToken: " + answer);
    }

    @Override
    public final void onError(String message) {
        Log.e("LOG - AppUtils", "saveSessionToken error: " + message);
    }
}
