// Stand-in for Google Play Games services (play-services-games): com.google.android.gms.games.achievement.AchievementBuffer.
package com.google.android.gms.games.achievement;

/** The loaded achievements of the player; released after use. */
public interface AchievementBuffer extends Iterable<Achievement> {

    void release();
}
