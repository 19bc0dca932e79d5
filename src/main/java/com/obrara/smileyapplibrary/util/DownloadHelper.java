/*
 * Turns the DownloadManager record of a package's stored download id into a DownloadState. The id
 * is read from the PreferenceStore, the manager is queried for that id alone, and the status
 * column is mapped to the enum. The cursor is closed in finally on every return path.
 */
package com.obrara.smileyapplibrary.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/**
 * State of a package download enqueued in Android's DownloadManager. The download id is the one
 * stored under "pack_download_<package id>" in the PreferenceStore.
 */
public class DownloadHelper {

    public enum DownloadState {
        /** No download stored for the package, or the DownloadManager no longer knows it. */
        NONE,
        /** Pending, running or paused. */
        IN_PROGRESS,
        SUCCESSFUL,
        FAILED
    }

    public static DownloadState getDownloadStatus(Context context, PreferenceStore preferences, String packageId) {
        // -1 as the default marks a package that has no stored download.
        long downloadId = preferences.getLong("pack_download_" + packageId, -1);
        if (downloadId < 0) {
            return DownloadState.NONE;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // A null cursor is treated the same as an unknown download.
        if (cursor == null) {
            return DownloadState.NONE;
        }
        try {
            // An empty cursor means the manager has no record for that id any more.
            if (!cursor.moveToFirst()) {
                return DownloadState.NONE;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_PAUSED:
                    return DownloadState.IN_PROGRESS;
                case DownloadManager.STATUS_SUCCESSFUL:
                    return DownloadState.SUCCESSFUL;
                default:
                    // Every other status, STATUS_FAILED included, maps to FAILED.
                    return DownloadState.FAILED;
            }
        } finally {
            cursor.close();
        }
    }
}
