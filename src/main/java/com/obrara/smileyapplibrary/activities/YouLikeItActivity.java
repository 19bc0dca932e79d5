/*
 * Asks whether the user likes the app and routes the answer: yes opens ThankYouActivity,
 * could-be-better opens SendFeedbackActivity.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.obrara.smileyapplibrary.R;

public class YouLikeItActivity extends BaseToolbarActivity {

    /**
     * On API 21 and up, the big icon gets a transition name before the next screen starts; this
     * activity then finishes, so back does not return here.
     */
    public void couldBeBetterClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bigIcon.setTransitionName("COULD_BE_BETTER");
        }
        startActivity(new Intent(YouLikeItActivity.this, SendFeedbackActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_you_like_it_layout, R.string.you_like_it);
    }

    public void yesClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bigIcon.setTransitionName("YOU_LIKE_IT");
        }
        startActivity(new Intent(YouLikeItActivity.this, ThankYouActivity.class));
        finish();
    }
}
