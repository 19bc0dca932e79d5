/*
 * Explains why an accessibility service must be enabled and sends the user to the system
 * accessibility settings. onCreate fills in the description and a shortened warning, then closes
 * the page at once if the service is already on. nextClick opens the settings with request code
 * 1235. When that screen returns, onActivityResult calls checkAccessibilityService, which closes
 * the page if the service is now enabled or blinks the status text if it is still off.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.animation.ViewAnimations;
import com.obrara.smileyapplibrary.util.AccessibilityHelper;

@SuppressWarnings("unused")
public class PermissionAccessibilityServiceActivity extends BaseToolbarActivity {

    /**
     * Assigned in onCreate, so it is set before checkAccessibilityService can run from
     * onActivityResult.
     */
    private TextView statusText;


    public void cancelClick(View v) {
        finish();
    }


    public void checkAccessibilityService() {
        if (!AccessibilityHelper.isServiceEnabled(this, getAccessibilityServiceName())) {
            // The page stays open, and the status text blinks to show the service is still
            // disabled.
            ViewAnimations.blink(statusText, 250, 1500);
        }
        else {
           finish();
        }
    }


    public void nextClick(View v) {
        // The request code must match the 1235 tested in onActivityResult, or the return from
        // settings is never checked.
        AccessibilityHelper.openAccessibilitySettings(this, 1235);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1235) {
            checkAccessibilityService();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_permission_accessibility_layout, R.string.permissions);
        TextView permissionsText = findViewById(R.id.text_permission_accessibility_service_desc);
        String serviceLabel = getString(R.string.accessibility_service_label);
        // From API 24 the flag-taking fromHtml overload is used; older versions fall back to the
        // one-argument form. The description is formatted with the service label first.
        permissionsText.setText(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        Html.fromHtml(getString(R.string.permission_accessibility_service_desc, serviceLabel), Html.FROM_HTML_MODE_LEGACY) :
                        Html.fromHtml(getString(R.string.permission_accessibility_service_desc, serviceLabel))
        );

        statusText = findViewById(R.id.text_service_authorization_needed);




        TextView permissionsWarning = findViewById(R.id.permissions_warning);
        String warningText = getString(R.string.answer_permissions, getString(R.string.app_name));
        // Appends the policy URL after the literal phrase "privacy policy". If a translated string
        // lacks that exact phrase, nothing is inserted.
        warningText = warningText.replace("privacy policy", "privacy policy: " + getSmileyApplication().getPrivacyPolicyUrl());
        int firstPeriod = warningText.indexOf(".");
        int lastNewline = warningText.lastIndexOf("\n");
        // Keep only the first sentence and the last line. For example, "A. B.\nC" gives firstPeriod = 1
        // and lastNewline = 5, so the text becomes "A.\n\nC". If there is no period or newline, or
        // either one is at position 0, the warning is left empty.
        if (firstPeriod <= 0 || lastNewline <= 0)
            warningText = "";
        else
            warningText = warningText.substring(0, firstPeriod + 1)
                    + "\n" + warningText.substring(lastNewline);
        permissionsWarning.setText(warningText);


        // This runs after the layout is set up, so a user who already enabled the service never
        // stays on this page.
        if (AccessibilityHelper.isServiceEnabled(this, getAccessibilityServiceName())) {
            finish();
        }
    }
}
