/*
 * Holds the settings for one confetti effect in public fields, and its static factories each
 * return a new, fully set instance for a holiday, so callers can change the result freely. Several
 * int fields hold Android resource ids (drawable, dimen, string, color, anim) rather than literal
 * values, so the code that reads a preset must resolve them against resources. Other fields, such
 * as textSize, textRotation and maxLines, are plain numbers.
 */
package com.obrara.smileyapplibrary;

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
    public boolean limitLines;
    public float emissionRate;
    /**
     * The presets set normalVelocity and slowVelocity, like size, to dimension resource ids, not
     * to values in pixels.
     */
    public int normalVelocity;
    public int slowVelocity;
    public float rotationVelocity;
    public float rotationVelocityDeviation;
    public boolean touchEnabled;
    public int emissionDuration;
    public int gifResId;
    public ConfettiType type;
    public int iconResId;
    public int size;
    public int revealAnimRes;
    public int textSize;
    public int colorResId;
    public int textureResId;
    public int textRotation;
    public int maxLines;
    public String gifAssetPath;

    /**
     * Builds the Christmas preset: gold snowflake icons at the big confetti size, a red, tilted
     * title in the marker font limited to 2 lines, and the Santa gif. textureResId and
     * gifAssetPath are left at 0 and null.
     */
    public static ConfettiPreset christmasPreset()
    {
        ConfettiPreset result = new ConfettiPreset();
        result.type = ConfettiType.MERRY_CHRISTMAS;
        result.emissionDuration = -1;
        result.emissionRate = 20.0f;

        result.iconResId = R.drawable.snowflake_gold;
        result.size = R.dimen.big_confetti_size;
        result.normalVelocity = R.dimen.default_velocity_normal;
        result.slowVelocity = R.dimen.default_velocity_slow;
        result.rotationVelocity = 180.0f;
        result.rotationVelocityDeviation = 90.0f;
        result.touchEnabled = false;
        result.titleResId = R.string.merry_christmas;
        result.fontPath = "fonts/permanent_marker.ttf";
        result.textSize = 48;
        result.colorResId = R.color.christmas_red;
        // The Christmas title is tilted by -15, while the New Year preset keeps it level at 0.
        result.textRotation = -15;
        result.limitLines = true;
        result.revealAnimRes = R.anim.reveal;

        result.gifResId = R.drawable.gif_santa_anim;

        result.maxLines = 2;

        return result;
    }

    /**
     * Same as the Christmas preset but with no icon or size, textRotation 0, and its own gif and
     * maxLines. Fields left unset stay 0, false or null.
     */
    public static ConfettiPreset newYearPreset()
    {
        ConfettiPreset result = new ConfettiPreset();
        result.type = ConfettiType.HAPPY_NEW_YEAR;
        result.emissionDuration = -1;
        result.emissionRate = 20.0f;

        result.normalVelocity = R.dimen.default_velocity_normal;
        result.slowVelocity = R.dimen.default_velocity_slow;
        result.rotationVelocity = 180.0f;
        result.rotationVelocityDeviation = 90.0f;
        result.touchEnabled = false;
        result.titleResId = R.string.happy_new_year;
        result.fontPath = "fonts/permanent_marker.ttf";
        result.textSize = 48;
        // The New Year preset reuses the Christmas red colour resource.
        result.colorResId = R.color.christmas_red;
        result.textRotation = 0;

        result.limitLines = true;
        result.revealAnimRes = R.anim.reveal;

        result.gifResId = R.drawable.gif_celebrate_anim;

        result.maxLines = 3;

        return result;
    }
}
