/*
 * Asks for the draw-over-other-apps permission and then forwards to
 * PermissionAccessibilityServiceActivity. On API 23 and later, onCreate either forwards at once
 * when the permission is already granted, or starts the request with code 1234. When that request
 * returns, checkOverlayPermission forwards or blinks the status text. Below API 23, onCreate does
 * neither and just shows the page.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.animation.ViewAnimations;
import com.obrara.smileyapplibrary.util.PermissionUtils;

@SuppressWarnings("unused")
public class PermissionOverlayActivity extends BaseToolbarActivity {

    private TextView statusText;


    private void openAccessibilityActivity() {
        Intent intent = new Intent(this, PermissionAccessibilityServiceActivity.class);
        startActivity(intent);
        // Finishing means Back from the accessibility page does not return here.
        finish();
    }


    public void cancelClick(View v) {
        finish();
    }


    /**
     * Settings.canDrawOverlays exists only from API 23, so every caller guards with an SDK check
     * first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            ViewAnimations.blink(statusText, 250, 1500);
        }
        else {
            openAccessibilityActivity();
        }
    }


    public void nextClick(View v) {
        PermissionUtils.requestOverlayPermission(this, 1234);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkOverlayPermission();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_permission_overlay_layout, R.string.permissions);

        boolean debugMode = false;
        // A true "debugMode" extra forces the permission request even when overlay drawing is
        // already allowed.
        if (getIntent() != null)
            debugMode = getIntent().getBooleanExtra("debugMode", false);

        statusText = findViewById(R.id.text_authorization_needed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this) && !debugMode) {
                openAccessibilityActivity();
            }
            else {
                // Passing null works because nextClick ignores its view argument.
                nextClick(null);
            }
        }
    }

}
