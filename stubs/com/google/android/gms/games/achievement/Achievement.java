// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.achievement.Achievement.
package com.google.android.gms.games.achievement;

public interface Achievement {

    /** 0 = unlocked. */
    int getState();

    String getAchievementId();
}
