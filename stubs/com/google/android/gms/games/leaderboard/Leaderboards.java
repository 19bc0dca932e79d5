// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.leaderboard.Leaderboards.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * The leaderboards (Games.Leaderboards). Every call needs a connected client, which never exists
 * here (sign-in never succeeds): each fails with IllegalStateException, as in the library.
 */
public final class Leaderboards {

    public interface LoadPlayerScoreResult {
        Status getStatus();

        LeaderboardScore getScore();
    }

    /**
     * A class here; in the library Leaderboards is an interface, reached through
     * Games.Leaderboards.
     */
    public Leaderboards() {
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        throw notConnected();
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        throw notConnected();
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
