/*
 * Explains why storage access is needed and keeps flashing the allow button until the activity is
 * destroyed. A Handler runs a self-reposting runnable once per second that toggles the button's
 * colors. okClick always closes the page, and it requests the storage permission first only when
 * the "debugMode" extra was true. onDestroy removes the pending runnable so the loop stops
 * touching the view.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.util.PermissionUtils;

public class PermissionStorageActivity extends BaseToolbarActivity {

    /**
     * Read from the "debugMode" extra in onCreate and used by okClick to decide whether to request
     * the permission.
     */
    private boolean fromDebug;
    private Handler handler;
    private Runnable blinkRunnable;
    private boolean paused = false;
    /**
     * Starts false, so the first tick after 1000 ms switches the button to the primary background.
     */
    private boolean highlighted = false;



    public void okClick(View v) {
        if (fromDebug)
            PermissionUtils.requestStoragePermission(this, true);
        finish();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_permission_storage_layout, R.string.permissions);
        ((TextView)findViewById(R.id.text_authorization_needed)).setText(
                getString(R.string.permission_storage_access_authorization, getString(R.string.app_name)));
        ((TextView) findViewById(R.id.text_permission_desc)).setText(
                getString(R.string.permission_warning_template, getString(R.string.app_name), getString(R.string.permgroupdesc_storage)));

        final TextView allowButton = (TextView)findViewById(R.id.text_button_allow);

        fromDebug = false;
        if (getIntent() != null)
            fromDebug = getIntent().getBooleanExtra("debugMode", false);

        // Captured before any toggle so the unhighlighted state restores the button's own colors,
        // not a fixed color.
        final ColorStateList defaultTextColors = allowButton.getTextColors();

        // Flip the allow button every 1000 ms between a primary background with white text and a
        // white background with the button's original colors. The runnable posts itself again and
        // stops once paused is set.
        blinkRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        highlighted = !highlighted;
                        allowButton.setBackgroundColor(ContextCompat.getColor(PermissionStorageActivity.this, highlighted ? R.color.colorPrimary : R.color.white));
                        if (highlighted) {
                            allowButton.setTextColor(ContextCompat.getColor(PermissionStorageActivity.this, R.color.white));
                        } else {
                            allowButton.setTextColor(defaultTextColors);
                        }
                        handler.postDelayed(this, 1000);
                    }
                }
            };

        // Created in onCreate with no Looper argument, so it binds to the main thread and the
        // runnable can update views.
        handler = new Handler();
        handler.postDelayed(blinkRunnable, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the runnable reposts itself, removing its pending callback is what ends the
        // loop.
        handler.removeCallbacks(blinkRunnable);
    }

}
