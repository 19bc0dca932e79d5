// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.Games.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * The games API. Its calls need a connected client, and sign-in never succeeds here, so each call
 * fails as the library's does on a client that is not connected (IllegalStateException).
 */
public final class Games {

    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    /**
     * Returns nothing here; the library's signOut returns a PendingResult<Status>.
     */
    public static void signOut(GoogleApiClient client) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
