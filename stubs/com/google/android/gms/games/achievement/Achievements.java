// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.achievement.Achievements.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * The player's achievements (Games.Achievements). Every call needs a connected client, which never
 * exists here (sign-in never succeeds): each fails with IllegalStateException, as in the library.
 */
public final class Achievements {

    public interface LoadAchievementsResult {
        AchievementBuffer getAchievements();
    }

    /**
     * A class here; in the library Achievements is an interface, reached through
     * Games.Achievements.
     */
    public Achievements() {
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        throw notConnected();
    }

    public void unlock(GoogleApiClient client, String id) {
        throw notConnected();
    }

    public void reveal(GoogleApiClient client, String id) {
        throw notConnected();
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        throw notConnected();
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
