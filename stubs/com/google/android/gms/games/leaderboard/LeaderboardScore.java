// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.leaderboard.LeaderboardScore.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

    long getRawScore();
}
