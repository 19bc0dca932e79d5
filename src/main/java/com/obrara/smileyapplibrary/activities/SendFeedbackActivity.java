/*
 * Shows the feedback page; sendFeedback logs a contact analytics event and then calls
 * openMyFeedbacks.
 */
package com.obrara.smileyapplibrary.activities;

import android.os.Bundle;
import android.view.View;

import com.obrara.smileyapplibrary.R;

@SuppressWarnings("unused")
public class SendFeedbackActivity extends BaseToolbarActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_send_feedback_layout, R.string.send_feedback);
    }


    public void sendFeedback(View v) {
        logAnalyticsEvent("contact", "mail", "mail", "send-feedback");
        openMyFeedbacks();
    }

}
