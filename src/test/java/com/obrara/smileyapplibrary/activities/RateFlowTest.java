/*
 * Drives the rate path end to end under Robolectric: the main screen's drawer row starts
 * YouLikeItActivity, its yes label starts ThankYouActivity and finishes the question screen, and
 * the thank-you screen shows its LikeView and sends its rate button to a market URI. Each screen
 * is built from the intent captured from the previous one, so the steps only work in this order.
 * The click helper finds a view by its visible text, climbs to the nearest ancestor with a click
 * listener and then idles the main looper.
 */
package com.obrara.smileyapplibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;
import com.obrara.mymoodsmiley.WhatsSmileyMainActivity;
import com.obrara.smileyapplibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RateFlowTest {

    /** Clicks the view showing this text (a drawer row or a button). */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is on text content, so the label must be the current localized string; if
        // nothing shows it, found.get(0) throws and the test fails.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Labels usually sit in a TextView inside a clickable row or button, so the climb reaches
        // the view that actually owns the listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs the work the click posted, such as starting an activity, before the caller
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawersYouLikeItLeadsToThankYouWhoseLikeViewAndRateButtonsWork() {
        WhatsSmileyMainActivity main = Robolectric.buildActivity(WhatsSmileyMainActivity.class).setup().get();
        click(main.findViewById(R.id.main_drawer_items), main.getString(R.string.you_like_it));
        // Robolectric records started activities instead of launching them; this pops the one the
        // drawer row asked for.
        Intent youLikeIt = shadowOf(main).getNextStartedActivity();
        assertEquals(YouLikeItActivity.class.getName(), youLikeIt.getComponent().getClassName());

        // Building from the captured intent keeps any extras the main screen put on it.
        YouLikeItActivity question = Robolectric.buildActivity(YouLikeItActivity.class, youLikeIt).setup().get();
        click(question.findViewById(R.id.main_view_group), question.getString(R.string.label_yes_i_like_it));
        Intent thanks = shadowOf(question).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(question.isFinishing());

        // visible() attaches the window, and the idle that follows lets posted layout work finish
        // before the LikeView's visibility is read.
        ThankYouActivity thankYou = Robolectric.buildActivity(ThankYouActivity.class, thanks).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        LikeView like = thankYou.findViewById(R.id.like_view);
        assertEquals(View.VISIBLE, like.getVisibility());
        click(thankYou.findViewById(R.id.main_view_group), thankYou.getString(R.string.label_rate));
        // The expected URI is built from the package name, so it holds under any application id.
        assertEquals("market://details?id=" + thankYou.getPackageName(), shadowOf(thankYou).getNextStartedActivity().getDataString());
    }
}
