package com.obrara.smileyapplibrary.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.obrara.smileyapplibrary.SmileyApplication;

/**
 * Background task loading the share target app lists in advance on a background thread.
 */
public class PreloadTask extends AsyncTask<Void, Void, Void> {

    protected Activity activity;

    public PreloadTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread. The getters are called only to load their app lists ahead of
     * time; their results are discarded.
     */
    protected Void preloadData(Void... params) {
        SmileyApplication.getInstalledApps(this.activity);
        SmileyApplication.getImageShareTargets(this.activity);
        SmileyApplication.getTextShareTargets(this.activity);
        SmileyApplication.getOtherApps(this.activity);

        return null;
    }

    /**
     * Hook for subclasses, run on the UI thread after preloading. It does nothing here.
     */
    protected void onPreloadDone(Void v) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return preloadData(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        onPreloadDone(v);
    }
}
