/*
 * Downloads text from the URL in the first argument on a background thread and reports it to a
 * callback on the UI thread. doInBackground calls downloadText, and onPostExecute passes the
 * result to notifyListener. Any failure is kept in the exception field and results in null, which
 * the callback receives as success false. The steps are protected so subclasses can override them.
 */
package com.obrara.smileyapplibrary.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Void, String> {
    protected final DownloadCallback listener;
    protected Activity activity;
    protected Exception exception;

    /**
     * Callback result when the download is completed.
     */
    public interface DownloadCallback {
        void onResult(boolean success, String result);
    }

    public DownloadTask(Activity activity, DownloadCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    protected String downloadText(String... params) {
        String line;
        // Starting from an empty string means an empty body gives "" and counts as success.
        String msg = "";

        try {
            URL url = new URL(params[0]);
            URLConnection conn;
            conn = url.openConnection();
            // Turns off caching for this connection and for the default of later connections.
            conn.setDefaultUseCaches(false);
            conn.setUseCaches(false);

            // try-with-resources closes the reader even when reading throws.
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                while ((line = rd.readLine()) != null) {
                    // readLine strips line terminators, so lines are joined without separators;
                    // "a\nb" becomes "ab".
                    msg += line;
                }
            }
        } catch (Exception e) {
            // This catches any exception, including a malformed URL or an empty params array.
            exception = e;
            return null;
        }
        return msg;
    }

    protected void notifyListener(String result) {
        // Success is derived only from whether the result is non-null.
        listener.onResult(result != null, result);
    }

    @Override
    protected String doInBackground(String... params) {
        return downloadText(params);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyListener(result);
    }
}
