/*
 * Builds the help screen's FAQ at runtime: for each question and answer pair of string resources
 * it appends a bold question, an answer with clickable web links, and a thin separator to the FAQ
 * layout. Both strings are formatted with the app name, and any mention of the privacy policy in
 * an answer gets the policy URL appended. A hidden spot unlocks an achievement and, on its fifth
 * tap, sends debug info.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.achievements.AchievementManager;
import com.obrara.smileyapplibrary.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpActivity extends BaseToolbarActivity {

    private LinearLayout faqLayout;

    /**
     * Filled by buildFaq in the same order as the id lists, so index i of each list refers to the
     * same entry.
     */
    protected List<TextView> questionViews;
    protected List<TextView> answerViews;

    private int pendingIndex = 0;

    /**
     * questionIds and answerIds are parallel, so entry i of each makes one FAQ item. buildFaq
     * loops over questionIds, so answerIds needs at least as many entries; both are mutable
     * protected lists that can be changed before buildFaq runs.
     */
    protected List<Integer> questionIds = new ArrayList<>(Arrays.asList(
            R.string.question_images,
            R.string.question_how_to,
            R.string.question_background,
            R.string.question_permissions,
            R.string.question_remove_ads,
            R.string.question_send_multiple,
            R.string.question_save_gallery));

    protected List<Integer> answerIds = new ArrayList<>(Arrays.asList(
            R.string.answer_images,
            R.string.answer_how_to,
            R.string.answer_background,
            R.string.answer_permissions,
            R.string.answer_remove_ads,
            R.string.answer_send_multiple,
            R.string.answer_save_gallery));

    /**
     * Appends three views per entry, so seven entries add 21 children after whatever the layout
     * already holds; the layout is not cleared, so a second call would add the FAQ again.
     */
    private void buildFaq() {
        questionViews = new ArrayList<>();
        answerViews = new ArrayList<>();

        for (int i = 0 ; i<questionIds.size() ; i++) {
            TextView question = new TextView(this);
            // The app name is passed as the format argument, so a string with a placeholder gets
            // the name inserted.
            question.setText(getString(questionIds.get(i), getString(R.string.app_name)));

            question.setTextColor(ContextCompat.getColor(this, R.color.colorDarkerGrayText));
            question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            question.setTypeface(Typeface.DEFAULT_BOLD);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(
                    BitmapUtils.dpToPx(this, 24),
                    BitmapUtils.dpToPx(this, 8),
                    BitmapUtils.dpToPx(this, 24),
                    BitmapUtils.dpToPx(this, 4));

            question.setLayoutParams(params);
            questionViews.add(question);
            faqLayout.addView(question);

            TextView answer = new TextView(this);
            String answerText = getString(answerIds.get(i), getString(R.string.app_name));

            answer.setAutoLinkMask(Linkify.WEB_URLS);
            // Every occurrence of the exact lowercase phrase is expanded with the policy URL,
            // which the WEB_URLS auto-link mask then turns into a link.
            answer.setText(answerText.replace("privacy policy", "privacy policy: " + getSmileyApplication().getPrivacyPolicyUrl()));
            answer.setTextColor(ContextCompat.getColor(this, R.color.colorDarkerGrayText));
            answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            answer.setLineSpacing(0f, 1.1f);

            LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            answerParams.setMargins(
                    BitmapUtils.dpToPx(this, 24),
                    BitmapUtils.dpToPx(this, 4),
                    BitmapUtils.dpToPx(this, 24),
                    BitmapUtils.dpToPx(this, 8));

            answer.setLayoutParams(answerParams);
            // LinkMovementMethod is what makes the auto-linked URLs respond to taps.
            answer.setMovementMethod(LinkMovementMethod.getInstance());

            answerViews.add(answer);
            faqLayout.addView(answer);

            // Separator
            View separator = new View(this);
            // The separator height is 2 raw pixels on any screen density, unlike the dp margins.
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    2
            );
            separatorParams.setMargins(0, BitmapUtils.dpToPx(this, 8), 0, BitmapUtils.dpToPx(this, 8));
            separator.setLayoutParams(separatorParams);
            separator.setBackgroundColor(ContextCompat.getColor(this, R.color.colorDarkGrayText));

            faqLayout.addView(separator);
        }
    }

    /**
     * Counts taps on the hidden spot; it only grows, so debug info is sent exactly once, on the
     * fifth tap.
     */
    private int secretClickCount = 0;

    public void contactClick(View view) {
        openNeedHelp();
    }

    /**
     * onCreateSettingSkipGameHelper stands in for super.onCreate, hence the suppressed lint check.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_help_layout, R.string.help);
        faqLayout = (LinearLayout) findViewById(R.id.layout_faq);
        // faqLayout must be found before buildFaq, which adds all its views to it.
        buildFaq();
    }

    public void secretSpotClick(View view)
    {
        // The achievement unlock is requested on every tap, not just the first.
        AchievementManager.unlockAchievement(this, R.string.achievement_hidden_smiley_2_name, R.string.achievement_hidden_smiley_2, R.integer.achievement_hidden_smiley_2_score);

        secretClickCount++;

        if (secretClickCount == 5) {
            sendDebugInfo();
        }
    }
}
