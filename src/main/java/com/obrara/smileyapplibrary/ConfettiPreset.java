package com.obrara.smileyapplibrary;

/**
 * Mutable settings for one confetti animation, filled by the factory methods. The size, velocity
 * and revealMode fields hold resource ids, not resolved values.
 */
public class ConfettiPreset
{
    public static enum ConfettiType {
        CONFETTI,
        FALLING_CUSTOM,
        MERRY_CHRISTMAS,
        HAPPY_NEW_YEAR,
        SPIRAL
    }

    public String fontPath;
    public int titleResId;
    public boolean repeat;
    public float density;
    public int normalVelocity;
    public int slowVelocity;
    public float minAngle;
    public float maxAngle;
    public boolean rotates;
    public int particleCount;
    public int gifResId;
    public ConfettiType type;
    public int iconResId;
    public int size;
    public int revealMode;
    public int textSize;
    public int colorResId;
    public int offset;
    public int yOffset;
    public int layout;
    public String soundPath;

    public static ConfettiPreset christmasPreset()
    {
        ConfettiPreset result = new ConfettiPreset();
        result.type = ConfettiType.MERRY_CHRISTMAS;
        result.particleCount = -1;
        result.density = 20.0f;

        result.iconResId = R.drawable.snowflake_gold;
        // A dimen resource id that the caller still has to resolve, not a pixel size.
        result.size = R.dimen.big_confetti_size;
        result.normalVelocity = R.dimen.default_velocity_normal;
        result.slowVelocity = R.dimen.default_velocity_slow;
        result.minAngle = 180.0f;
        result.maxAngle = 90.0f;
        result.rotates = false;
        result.titleResId = R.string.merry_christmas;
        result.fontPath = "fonts/permanent_marker.ttf";
        result.textSize = 48;
        result.colorResId = R.color.christmas_red;
        result.yOffset = -15;
        result.repeat = true;
        result.revealMode = R.anim.reveal;

        result.gifResId = R.drawable.gif_santa_anim;

        result.layout = 2;

        return result;
    }

    /**
     * Same as the Christmas preset but with no icon or size, yOffset 0, and its own gif and
     * layout. Fields left unset stay 0, false or null.
     */
    public static ConfettiPreset newYearPreset()
    {
        ConfettiPreset result = new ConfettiPreset();
        result.type = ConfettiType.HAPPY_NEW_YEAR;
        result.particleCount = -1;
        result.density = 20.0f;

        result.normalVelocity = R.dimen.default_velocity_normal;
        result.slowVelocity = R.dimen.default_velocity_slow;
        result.minAngle = 180.0f;
        result.maxAngle = 90.0f;
        result.rotates = false;
        result.titleResId = R.string.happy_new_year;
        result.fontPath = "fonts/permanent_marker.ttf";
        result.textSize = 48;
        result.colorResId = R.color.christmas_red;
        result.yOffset = 0;

        result.repeat = true;
        result.revealMode = R.anim.reveal;

        result.gifResId = R.drawable.gif_celebrate_anim;

        result.layout = 3;

        return result;
    }
}
