/*
 * About screen that builds the styled explanation text, a like button and the version line, and
 * hides the logo of whichever of three sibling apps matches this app's package. Its click handlers
 * open external pages, the rating flow or newsletter, start the splash screen for a result, and
 * run a tap sequence across two views that toggles a stored debug flag. Returning from the splash
 * with request code 1239 unlocks an achievement.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.achievements.AchievementManager;

public class AboutActivity extends BaseToolbarActivity {
    private int tapCount = 0;
    private boolean tapArmed = false;

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle savedInstanceState) {
        // onCreateSettingSkipGameHelper stands in for super.onCreate, hence the lint suppression.
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        this.setupLayout(R.layout.activity_about_layout, R.string.about);

        TextView explanationText = (TextView) findViewById(R.id.text_french_couple);
        String style = "<b>" + getString(R.string.we_are_p_and_j) + "</b> ";
        String explenation = style + getString(R.string.a_fench_couple);

        // The escaped character sequence is appended only on LOLLIPOP_MR1 and later; older builds
        // get the text without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            explenation += " \uD83C\uDDEB\uD83C\uDDF7";
        }

        explenation += ".";

        CharSequence styledText;
        // Nougat added the flags overload of Html.fromHtml, so older releases fall back to the
        // one-argument form; both render the bold markup built above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            styledText = Html.fromHtml(explenation, Html.FROM_HTML_MODE_LEGACY);
        } else {
            styledText = Html.fromHtml(explenation);
        }

        explanationText.setText(styledText);

        com.facebook.share.widget.LikeView likeView = (com.facebook.share.widget.LikeView) findViewById(R.id.like_view);
        likeView.setObjectIdAndType(getString(R.string.obrara_facebook_url), LikeView.ObjectType.PAGE);
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logAnalyticsEvent("like", "facebook", AboutActivity.this.getAppCodename(), "about");
            }
        });

        TextView versionText = (TextView) findViewById(R.id.text_version);
        versionText.setText(getString(R.string.app_name) + " Version " + this.getAppVersion());

        String packageName = this.getPackageName();
        int imgResId = 0;
        // Only the logo matching this app's own package is hidden; any other package returns
        // before setVisibility, leaving all three logos shown.
        if (packageName.equals(getString(R.string.whatsmileyPackagename))) {
            imgResId = R.id.whatsmiley_logo;
        } else if (packageName.equals(getString(R.string.whatslovePackagename))) {
            imgResId = R.id.whatslov_logo;
        } else if (packageName.equals(getString(R.string.whatsbigPackagename))) {
            imgResId = R.id.whatsbig_logo;
        } else {
            return;
        }

        ((ImageView) findViewById(imgResId)).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void facebookClick(View view) {
        openUrl(getString(R.string.obrara_facebook_url));
    }

    // Alternating taps with clickPL; five in a row offer to toggle debug mode
    public void clickJR(View view) {
        // Counts a tap only when the previous counted tap was on clickPL's view: JR 1, PL 2, JR 3,
        // PL 4, JR 5 opens the dialog. Tapping JR twice in a row resets the count.
        if (!tapArmed) {
            tapArmed = true;
            tapCount++;
            if (tapCount >= 5) {
                // The count resets but tapArmed stays true, so the next sequence has to start with
                // a clickPL tap.
                tapCount = 0;
                final boolean debugDisabled = preferences.getBoolean("debug_mode_disabled");
                new AlertDialog.Builder(this)
                        .setMessage("Do you want to " + (debugDisabled ? "enable" : "disable") + " debug mode?")
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes flips both values: a stored disabled flag of true turns
                                // debugMode on and stores false, and a stored false does the
                                // reverse.
                                SmileyAppActivity.debugMode = debugDisabled;
                                preferences.putBoolean("debug_mode_disabled", !debugDisabled);
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        } else {
            tapCount = 0;
        }
    }

    public void clickPL(View view) {
        // Mirror of clickJR: counts and disarms only when armed; an unarmed tap resets the count.
        if (tapArmed) {
            tapArmed = false;
            tapCount++;
        } else {
            tapCount = 0;
        }
    }

    public void rateClick(View view) {
        rateApplication(false);
    }

    public void newsletterClick(View view) {
        this.logAnalyticsEvent("contact", "newsletter", getAppCodename(), "about");
        openNewsletter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1239 is the request code startSplashAnim uses, and the achievement unlocks whatever the
        // result code.
        if (requestCode == 1239) {
            AchievementManager.unlockAchievement(this, R.string.achievement_hidden_smiley_1_name, R.string.achievement_hidden_smiley_1, R.integer.achievement_hidden_smiley_1_score);
        }
    }

    public void startSplashAnim(View view) {
        this.trackScreen("startSplash");

        try {
            Intent intent = new Intent(this, SplashActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("fromHelp", true);
            intent.putExtras(extras);
            startActivityForResult(intent, 1239);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void instagramClick(View view) {
        openInstagram(this.getString(R.string.obrara_instagram_profile));
    }

    public void whatsbigClick(View view) {
        openMarketPage(this.getString(R.string.whatsbigPackagename));
    }

    public void whatsloveClick(View view) {
        openMarketPage(this.getString(R.string.whatslovePackagename));
    }

    public void whatsmileyClick(View view) {
        openMarketPage(this.getString(R.string.whatsmileyPackagename));
    }
}
