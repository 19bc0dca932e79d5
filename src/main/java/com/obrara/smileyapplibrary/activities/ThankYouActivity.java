/*
 * Thank-you screen with social links, a newsletter link and rating buttons, logging an analytics
 * event for each action except the two profile links. onCreate builds the layout with a shared
 * transition and points the like view at the page from the obrara_facebook_url string. It
 * registers this activity as the like view's click listener, so onClick can log likes.
 */
package com.obrara.smileyapplibrary.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.share.widget.LikeView;
import com.obrara.smileyapplibrary.R;

public class ThankYouActivity extends BaseToolbarActivity implements View.OnClickListener {
    private LikeView likeView;

    public void facebookClick(View view) {
       openUrl(getString(R.string.obrara_facebook_url));
    }


    public void instagramClick(View view) {
        openInstagram(getString(R.string.obrara_instagram_profile));
    }

    public void newsletterClick(View view) {
        logAnalyticsEvent("contact", "newsletter", getAppCodename(), "thank-you");
        openNewsletter();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the like view are logged, since no other view registers this listener
        // here.
        if (v == likeView) {
            logAnalyticsEvent("like", "facebook", getAppCodename(), "thank-you");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_thank_you_layout, R.string.thank_you);
        LinearLayout likeLayout = (LinearLayout)findViewById(R.id.linear_layout_like);
        likeView = (LikeView) findViewById(R.id.like_view);
        likeView.setObjectIdAndType(getString(R.string.obrara_facebook_url), LikeView.ObjectType.PAGE);
        likeView.setOnClickListener(this);
    }

    /**
     * rateClick and smiley5Click both call rateApplication(false) and differ only in the label
     * they log.
     */
    public void rateClick(View view) {
        logAnalyticsEvent("recommend", "rate", "rate-button", "thank-you");
        rateApplication(false);
    }

    public void smiley5Click(View view) {
        logAnalyticsEvent("recommend", "rate", "rate-smiley-5", "thank-you");
        rateApplication(false);
    }
}
