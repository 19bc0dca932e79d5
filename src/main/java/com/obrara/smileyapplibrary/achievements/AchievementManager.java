/*
 * Keeps a local record of unlocked Google Play Games achievements and a running point total in the
 * widget SharedPreferences, and mirrors both to the Games achievement and leaderboard APIs when
 * the activity's game helper is signed in. All state is static: the id set, the current points and
 * a saved baseline. load, directly or through ensureLoaded, must fill the set before other code
 * reads it, and saveState and saveBaseline write the values back. Points enter through addPoints
 * or unlockAchievementWithToast. unlockProgressive records ids and reveals the next tier of the
 * newbie, beginner, expert, crazy chain.
 */
package com.obrara.smileyapplibrary.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.a.a.a.BaseGameActivity;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.obrara.smileyapplibrary.PreferenceNames;
import com.obrara.smileyapplibrary.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AchievementManager {
    /**
     * Null until load runs; ensureLoaded treats that null as the not-yet-loaded signal.
     */
    private static Set<String> unlockedAchievements;
    /**
     * Current total, persisted under "mad"; besides local gains it can be raised to the server
     * score by refreshLeaderboardScore.
     */
    private static int points = 0;
    /**
     * Baseline persisted under "pmad"; only load and saveBaseline assign it.
     */
    private static int savedPoints = 0;

    public static int getSavedPoints() {
        return savedPoints;
    }

    /**
     * Puts the separator only between items, in the set's iteration order, e.g. {"a","b"} with ","
     * gives "a,b" or "b,a"; an empty set gives "".
     */
    public static String join(final Set<String> strings, final String separator) {
        final StringBuilder sb = new StringBuilder();
        String sep = "";
        for (final String string : strings) {
            sb.append(sep).append(string);
            sep = separator;
        }
        return sb.toString();
    }

    /**
     * The set is stored natively or as one comma-joined string, depending on the API level; when
     * nothing is stored or any exception occurs, the result is an empty set, never null.
     */
    private static Set<String> readStringSet(final SharedPreferences prefs, final String key) {
        Set<String> result = new HashSet<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // A copy: the set getStringSet returns must not be modified.
                result = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
            } else {
                final String joined = prefs.getString(key, null);
                if (joined != null) {
                    // An empty stored string splits into one empty element, so the set can hold
                    // ""; pushAchievements skips such entries.
                    result = new HashSet<>(Arrays.asList(joined.split(",")));
                }
            }
        } catch (final Exception ex) {
        }
        return result;
    }

    // Always writes under the "prog" key
    private static void writeStringSet(final SharedPreferences.Editor editor, final String key, final Set<String> strings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editor.putStringSet("prog", strings);
        } else {
            editor.putString("prog", join(strings, ","));
        }
    }

    /**
     * Replaces the in-memory set and both point values with the stored ones; missing keys give an
     * empty set and zeros.
     */
    public static void load(BaseGameActivity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(PreferenceNames.widgetPreferencesName, Context.MODE_PRIVATE);

        unlockedAchievements = readStringSet(sharedPref, "prog");
        savedPoints = sharedPref.getInt("pmad", 0);
        points = sharedPref.getInt("mad", 0);

        // Resets an out-of-range stored score
        if (points > 2131361796)
            points = 60;

        // Replays each stored id so the next tier gets revealed on the server. The set is not
        // changed while it is iterated, because markUnlocked adds only ids not already present and
        // every id here is present.
        for (String achievement : unlockedAchievements) {
            unlockProgressive(activity, achievement);
        }
    }

    /**
     * Adds the multiplied points locally even when signed out; when signed in, it also increments
     * one tier of the chain and submits the total to the ranking leaderboard.
     */
    public static void submitProgress(BaseGameActivity activity, int gained) {
        // addPoints saves through saveState, whose ensureLoaded makes sure the set is loaded
        // before the contains checks below. Example: gained 5 with a bonus multiplier of 2 returns
        // 10, so points rise by 10 and the open tier is incremented by 10.
        int realPoints = addPoints(activity, gained);

        if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn()) {
            String newbie = activity.getString(R.string.achievement_newbie);
            String beginner = activity.getString(R.string.achievement_beginner);
            String expert = activity.getString(R.string.achievement_expert);
            String crazy = activity.getString(R.string.achievement_crazy);

            // The else-if chain picks exactly one tier per call, the first not yet recorded: with
            // newbie and beginner recorded, only expert is incremented.
            if (!unlockedAchievements.contains(newbie)) //Step 1
                com.google.android.gms.games.Games.Achievements.increment(activity.getGameHelper().getApiClient(), newbie, realPoints);
            else if (!unlockedAchievements.contains(beginner)) //Step 2
                com.google.android.gms.games.Games.Achievements.increment(activity.getGameHelper().getApiClient(), beginner, realPoints);
            else if (!unlockedAchievements.contains(expert)) //Step 3
                com.google.android.gms.games.Games.Achievements.increment(activity.getGameHelper().getApiClient(), expert, realPoints);
            else if (!unlockedAchievements.contains(crazy)) //Step 4
                com.google.android.gms.games.Games.Achievements.increment(activity.getGameHelper().getApiClient(), crazy, realPoints);

            // Submits the whole running total, not this call's gain.
            com.google.android.gms.games.Games.Leaderboards.submitScore(activity.getGameHelper().getApiClient(), activity.getString(R.string.leaderboard_ranking),
                    points);
        }
    }

    /**
     * The contains check leaves the set untouched for known ids, which the iteration in load
     * relies on.
     */
    private static void markUnlocked(String achievement) {
        if (!unlockedAchievements.contains(achievement)) {
            unlockedAchievements.add(achievement);
        }
    }

    /** Unlocks an achievement with the default toast text. */
    public static boolean unlockAchievement(BaseGameActivity activity, int eventID, int achievementID, int reward) {
        // Short-circuits: when isSubscribedAndNotAdFree is false, nothing is unlocked, saved or
        // shown, and false is returned.
        return activity.isSubscribedAndNotAdFree() && unlockAchievementWithToast(activity, eventID, achievementID, R.string.achievements_done, reward);
    }

    /** Unlocks an achievement, adds its reward points and may show a toast text */
    public static boolean unlockAchievementWithToast(BaseGameActivity activity, int eventID, int achievementID, int textID, int reward) {
        // Loads the set on first use so the contains check below has data.
        ensureLoaded(activity);
        boolean changed = false;
        // reward is an integer resource id; its value is added as is, without the bonus multiplier
        // addPoints applies and without an onPointsChanged call.
        int gainedPoints = activity.getResources().getInteger(reward);
        String achievement = activity.getString(achievementID);
        String event = activity.getString(eventID);

        // Only the first unlock of a recorded id awards points, saves, shows the toast and logs
        // the event; later calls return false.
        if (!unlockedAchievements.contains(achievement)) {
            changed = true;

            points += gainedPoints;

            // The id enters the set here, and only if unlockProgressive lists it; that call also
            // reveals the next tier when one follows.
            unlockProgressive(activity, achievement);

            if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn()) {
                com.google.android.gms.games.Games.Achievements.unlock(activity.getGameHelper().getApiClient(), achievement);

                com.google.android.gms.games.Games.Leaderboards.submitScore(activity.getGameHelper().getApiClient(), activity.getString(R.string.leaderboard_ranking),
                        points);
            }

            // Persists the new set and points whether or not the player is signed in.
            saveState(activity);

            if (!activity.shouldOpenWebStore())
                Toast.makeText(activity, textID, Toast.LENGTH_SHORT).show();

            activity.logAchievementUnlocked(event, gainedPoints);
        }

        return changed;
    }

    /** Points of the current chain of achievements */
    public static int getPoints() {
        return points;
    }

    /** Adds points to the current chain of achievement. */
    public static int addPoints(BaseGameActivity activity, int gainedPoints) {
        int realPoints = gainedPoints;

        if (activity.isPointsBonusActive())
            realPoints *= activity.getPointsMultiplier();

        points += realPoints;

        saveState(activity);

        activity.onPointsChanged(points);

        return realPoints;
    }

    /** Sync achievements with those on Google Games. */
    public static void syncAchievements(final BaseGameActivity activity) {
        // Only achievements whose getState() is 0 are recorded. They pass through unlockProgressive, so
        // IDs it does not list are ignored. The merged set is saved after the loop.
        if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn()) {
            // Loads the set before the asynchronous request so the callback merges into it instead
            // of finding it null.
            ensureLoaded(activity);

            com.google.android.gms.games.Games.Achievements.load(activity.getGameHelper().getApiClient(), false).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                @Override
                public void onResult(Achievements.LoadAchievementsResult result) {
                    AchievementBuffer buffer = result.getAchievements();

                    for (com.google.android.gms.games.achievement.Achievement achievement : buffer) {
                        if (achievement.getState() == 0) {
                            unlockProgressive(activity, achievement.getAchievementId());
                        }
                    }

                    // Releases the buffer once iteration is done; its achievements must not be
                    // read after this.
                    buffer.release();
                    saveState(activity);
                }
            });
        }
    }

    /**
     * Maps an id to its place in the chain. Four standalone ids are only recorded. Newbie also
     * reveals beginner, beginner reveals expert, and expert or crazy are recorded with no reveal.
     * Reveals happen only when signed in, and any other id is ignored.
     */
    private static void unlockProgressive(BaseGameActivity activity, String achievement) {
        if (achievement.equals(activity.getString(R.string.achievement_first_mood_smiley_ever)) ||
                achievement.equals(activity.getString(R.string.achievement_rate_application_click)) ||
                achievement.equals(activity.getString(R.string.achievement_hidden_smiley_1)) ||
                achievement.equals(activity.getString(R.string.achievement_hidden_smiley_2))) {

            markUnlocked(achievement);
        } else if (achievement.equals(activity.getString(R.string.achievement_newbie))) {
            markUnlocked(achievement); // Step 1

            if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn())
                com.google.android.gms.games.Games.Achievements.reveal(activity.getGameHelper().getApiClient(),
                        activity.getString(R.string.achievement_beginner));

        } else if (achievement.equals(activity.getString(R.string.achievement_beginner))) {
            markUnlocked(achievement); // Step 2

            if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn())
                com.google.android.gms.games.Games.Achievements.reveal(activity.getGameHelper().getApiClient(),
                        activity.getString(R.string.achievement_expert));

        } else if (achievement.equals(activity.getString(R.string.achievement_expert)) ||
                achievement.equals(activity.getString(R.string.achievement_crazy))
                ) {

            markUnlocked(achievement); // Step 3 and 4
        }
    }

    /**
     * True only for a non-null result with status code 0 and a score object, so the callback can
     * dereference getScore().
     */
    private static boolean isValidScore(Leaderboards.LoadPlayerScoreResult result) {
        return result != null && result.getStatus().getStatusCode() == 0 && result.getScore() != null;
    }

    /**
     * Writes the set, the points and activity.getAppVersion() under "version". The "pmad" baseline
     * is written only by saveBaseline. apply() commits in the background.
     */
    public static void saveState(BaseGameActivity activity) {
        // Makes sure the set is non-null before it is written.
        ensureLoaded(activity);

        //Save the points on the application
        SharedPreferences.Editor editor = activity.getSharedPreferences(PreferenceNames.widgetPreferencesName, Context.MODE_PRIVATE).edit();

        writeStringSet(editor, "prog", unlockedAchievements);

        editor.putInt("mad", points);
        editor.putString("version", activity.getAppVersion());

        editor.apply();
    }

    /**
     * Unlocks every stored non-empty id on the server when signed in, then pulls the player's
     * leaderboard score.
     */
    public static void pushAchievements(BaseGameActivity activity) {
        for (String achievement : unlockedAchievements) {
            if (activity.getGameHelper() != null && activity.getGameHelper().isSignedIn()
                    && !TextUtils.isEmpty(achievement))
                com.google.android.gms.games.Games.Achievements.unlock(activity.getGameHelper().getApiClient(), achievement);
        }

        refreshLeaderboardScore(activity);
    }

    /** Saves the current points as the baseline. */
    public static void saveBaseline(BaseGameActivity activity) {
        // Only the baseline key is written; the current points are written by saveState.
        savedPoints = points;

        //Save the points on the application
        SharedPreferences.Editor editor = activity.getSharedPreferences(PreferenceNames.widgetPreferencesName, Context.MODE_PRIVATE).edit();

        editor.putInt("pmad", points);

        editor.apply();
    }

    /**
     * Loads from preferences only while the set is still null; later calls reuse the in-memory
     * state.
     */
    private static void ensureLoaded(BaseGameActivity activity) {
        if (unlockedAchievements == null)
            load(activity);
    }

    /**
     * Asks the Games API for the current player's ranking score. When the callback gets a valid
     * result, points are raised to that score if it is higher, and never lowered. Example: local
     * 120 and server 150 give 150, while local 200 stays 200. This method does not save the raised
     * value.
     */
    private static void refreshLeaderboardScore(final BaseGameActivity activity) {
        com.google.android.gms.games.Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.getGameHelper().getApiClient(),
                activity.getString(R.string.leaderboard_ranking),
                2,
                0)
        .setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
            @Override
            public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                if (isValidScore(result)) {
                    // The raw score is a long and is narrowed to int here.
                    int scoreResult = (int) result.getScore().getRawScore();

                    if (scoreResult > points)
                        points = scoreResult;
                }
            }
        });
    }
}
