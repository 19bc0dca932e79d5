/*
 * Shows the game screen and switches between a signed-out view (sign-in button, start-playing
 * text, ghost image) and a signed-in view (score, achievements and leaderboard buttons, sign-out).
 * refreshButtons drives that switch from isSignedIn and, on Lollipop and later, plays a reveal
 * when the state differs from the one it saw last. After a successful sign-in, showScore first
 * shows the saved points and then counts up to the current points. Results from the achievements
 * and leaderboard screens come back through onActivityResult, which disconnects when a reconnect
 * is required.
 */
package com.obrara.smileyapplibrary.activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.a.a.a.GameHelper;
import com.google.android.gms.common.SignInButton;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.components.dialogs.AppEventTracker;
import com.obrara.smileyapplibrary.achievements.AchievementManager;

public class GameActivity extends BaseToolbarActivity {

    private TextView scoreText;
    private LinearLayout scoreLayout;
    private LinearLayout gameButtonsLayout;
    private ImageView ghostImage;
    private SignInButton signInButton;
    private Button signOutButton;
    private TextView startPlayingTitle;
    private TextView startPlayingDesc;
    /**
     * Sign-in state seen by the last refreshButtons call; it is null until the first call, so the
     * first refresh never animates.
     */
    private Boolean signedInState = null;

    /**
     * Counts the score text from startScore to endScore over one second, slowing toward the end,
     * and stores the achievement baseline as soon as the animation starts rather than when it
     * ends.
     */
    private void animateScore(int startScore, int endScore) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(new DecelerateInterpolator(1f));
        valueAnimator.setObjectValues(startScore, endScore);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scoreText.setText("" + (int) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
        AchievementManager.saveBaseline(GameActivity.this);
    }

    /**
     * Shows the saved points at once; if the current points differ, it waits one second and then
     * animates. Example: saved 40 and current 55 shows 40, then counts up to 55 during the next
     * second.
     */
    @SuppressLint("SetTextI18n")
    private void showScore() {
        scoreText.setText("" + AchievementManager.getSavedPoints());

        if (AchievementManager.getSavedPoints() != AchievementManager.getPoints()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateScore(AchievementManager.getSavedPoints(), AchievementManager.getPoints());
                }
            }, 1000);
        } else {
            scoreText.setText("" + AchievementManager.getPoints());
        }
    }

    private void refreshButtons() {
        // On Lollipop and later, a changed state hides the whole view group first so the new
        // buttons do not flash before the reveal below.
        if (signedInState != null && isSignedIn() != signedInState && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainViewGroup.setVisibility(View.INVISIBLE);
        }

        signInButton.setVisibility(isSignedIn() ? View.GONE : View.VISIBLE);
        signOutButton.setVisibility(isSignedIn() ? View.VISIBLE : View.GONE);
        startPlayingTitle.setVisibility(isSignedIn() ? View.GONE : View.VISIBLE);
        startPlayingDesc.setVisibility(isSignedIn() ? View.GONE : View.VISIBLE);
        scoreLayout.setVisibility(isSignedIn() ? View.VISIBLE : View.GONE);
        gameButtonsLayout.setVisibility(isSignedIn() ? View.VISIBLE : View.GONE);
        ghostImage.setVisibility(isSignedIn() ? View.GONE : View.VISIBLE);

        // The reveal is posted so it runs after the new visibilities are applied; if revealView
        // throws, the group is simply made visible again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (signedInState != null && signedInState != isSignedIn()) {
                mainViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            revealView(mainViewGroup, 1000);
                        } catch (Exception e) {
                            mainViewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        // Recorded last so both checks above compare against the previous call's state.
        signedInState = isSignedIn();
    }

    @Override
    public void onSignInFailed() {
        refreshButtons();
    }

    @Override
    public void onSignInSucceeded() {
        // After the parent's handling, the view switches to signed in, the score is shown, and the
        // user is marked as a gamer in analytics.
        super.onSignInSucceeded();
        refreshButtons();
        showScore();
        logSignUpEvent();

        analytics.setUserProperty("gamer", "true");
    }

    @Override
    protected boolean isSignedIn() {
        return super.isSignedIn();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Codes 0 and 1 are the achievements and leaderboard screens started in onCreate; when
        // they report that a reconnect is required, the helper is disconnected and the buttons are
        // refreshed. Every other result goes to the game helper.
        if ((requestCode == 1 || requestCode == 0) && responseCode == GameHelper.RESULT_RECONNECT_REQUIRED) {
            gameHelper.disconnect();
            refreshButtons();
        } else {
            gameHelper.onActivityResult(requestCode, responseCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayoutRes(R.layout.activity_game_layout, R.string.play, false);

        signInButton = (SignInButton) findViewById(R.id.button_sign_in);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in is only offered from Gingerbread on; older devices get a toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    beginUserInitiatedSignIn();
                } else {
                    Toast.makeText(GameActivity.this, "Sorry, too old device, incompatible with Google Play Services ;-)", Toast.LENGTH_LONG).show();
                }
            }
        });

        signOutButton = (Button) findViewById(R.id.button_sign_out);
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOut();
                // The buttons are refreshed right after signOut so the new state shows without
                // waiting for another callback.
                refreshButtons();
            }
        });

        startPlayingTitle = (TextView) findViewById(R.id.text_start_playing_title);
        startPlayingDesc = (TextView) findViewById(R.id.text_start_playing_desc);

        scoreText = (TextView) findViewById(R.id.text_score);
        scoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Tapping the score replays the count from zero up to the current points.
                animateScore(0, AchievementManager.getPoints());
            }
        });

        scoreLayout = (LinearLayout) findViewById(R.id.layout_score);
        gameButtonsLayout = (LinearLayout) findViewById(R.id.layout_game_buttons);

        Button achievementButton = (Button) findViewById(R.id.button_achievements);
        achievementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(com.google.android.gms.games.Games.Achievements.getAchievementsIntent(getApiClient()), 0);
            }
        });

        Button playersButton = (Button) findViewById(R.id.button_players);
        playersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(com.google.android.gms.games.Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_ranking)), 1);
            }
        });
        ghostImage = (ImageView) findViewById(R.id.image_ghost_unsigned);

        TextView newToWinTitle = (TextView) findViewById(R.id.text_new_to_win_title);
        TextView newToWinText = (TextView) findViewById(R.id.text_new_to_win_text);

        // The prize title and text are hidden when premium is unlocked or isWin10SmileysEligible
        // holds; both lines use the same test.
        newToWinTitle.setVisibility(premiumUnlocked || AppEventTracker.getInstance().isWin10SmileysEligible(this) ? View.GONE : View.VISIBLE);
        newToWinText.setVisibility(premiumUnlocked || AppEventTracker.getInstance().isWin10SmileysEligible(this) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the buttons in step with a sign-in change made while
        // the activity was hidden.
        refreshButtons();
    }

}
