/*
 * Performs a blocking HTTP GET through OkHttp and returns the response body as text. Every outcome
 * is logged, and any non-success status, missing body or exception gives an empty string instead
 * of an error.
 */
package com.telnelix.miao.vpn.vpn;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkManager {

    private static final String TAG = "vApp";

    /**
     * Blocks the calling thread until the request completes, and builds a new client on each call;
     * an empty return cannot be told apart from a successful empty body.
     */
    public static String GET(String urlString) {
        try {
            Request request = new Request.Builder().url(urlString).get().build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                // Reading the body with string() consumes it, so only the failure branch needs the
                // explicit close below.
                String json = response.body().string();
                Log.i(TAG, "Network request:" + urlString + " => success:" + json);
                return json;
            } else {
                Log.i(TAG, "Network request:" + urlString + " => failure");
                response.close();
            }
        } catch (Exception e) {
            Log.i(TAG, "Network request:" + urlString + " => exception:" + e);
        }
        return "";
    }
}
