package com.obrara.smileyapplibrary.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.obrara.smileyapplibrary.SmileyApplication;

/**
 * Background task loading the pack lists in advance on a background thread.
 */
public class PreloadTask extends AsyncTask<Void, Void, Void> {

    protected Activity activity;

    public PreloadTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread. The getters are called only to load their pack lists ahead of
     * time; their results are discarded.
     */
    protected Void preloadData(Void... params) {
        SmileyApplication.getBasePacks(this.activity);
        SmileyApplication.getPremiumPacks(this.activity);
        SmileyApplication.getSeasonalPacks(this.activity);
        SmileyApplication.getHiddenPacks(this.activity);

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
