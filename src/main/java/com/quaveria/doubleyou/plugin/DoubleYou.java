/*
 * Reports a game score to a remote HTTP endpoint as a JSON POST, tagged with the device's Android
 * ID and the app's package name. initialize caches those two identifiers in static fields, so it
 * has to run before sendScore. sendScore then hands the score to an AsyncTask, whose background
 * thread builds the JSON body and posts it. Failures at each stage are only logged, and the
 * response is ignored.
 */
package com.quaveria.doubleyou.plugin;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class DoubleYou {
    /**
     * Set only by initialize, so both stay null until it has run.
     */
    private static String androidId;
    private static String packageId;

    public static void initialize(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        packageId = context.getPackageName();
    }

    public static void sendScore(int score) {
        // An AsyncTask instance can execute only once, so each score gets a fresh task.
        new SendScoreTask().execute(score);
    }

    public static class SendScoreTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            // For a score of 42 the body is {"android_id":..., "app_id":...,
            // "event_value":{"SCORE":42}}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("android_id", androidId);
                jsonObject.put("app_id", packageId);
                JSONObject eventValue = new JSONObject();
                eventValue.put("SCORE", params[0]);
                jsonObject.put("event_value", eventValue);
            } catch (JSONException e) {
                // If a put fails, the partly built object is still posted below.
                Log.e("Error", e.getMessage());
            }

            // Create a new HttpClient and Post Header
            int TIMEOUT_MILLISEC = 10000;
            // The connect timeout and the socket read timeout are each 10 seconds, which bounds
            // how long the background thread blocks at each stage.
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MILLISEC);
            HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MILLISEC);
            DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
            // The system property doubleyou.score_url points the report at another server.
            HttpPost httppost = new HttpPost(System.getProperty("doubleyou.score_url", "https://score-service.example/_ah/spi/score_event"));

            try {
                // If encoding fails, no entity is set and the POST goes out with an empty body.
                httppost.setEntity(new ByteArrayEntity(jsonObject.toString().getBytes("UTF8")));
            } catch (UnsupportedEncodingException e) {
                Log.e("Error", e.getMessage());
            }

            // Execute HTTP Post Request
            try {
                // The response is neither read nor checked, so any status counts as done.
                httpClient.execute(httppost);
            } catch (IOException e) {
                Log.e("Error", e.getMessage());
            }
            return null;
        }
    }
}
