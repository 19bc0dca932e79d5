/*
 * Mutable holder for an image resource id plus text, font, colour, size, position and rotation
 * settings.
 */
package com.obrara.smileyapplibrary;

public class SmileyImage {
    public int textY;
    public int textX;
    public boolean thumbnail;
    public String fontPath;
    public int textRotation;
    public int textColor;
    public int maxWidthPercent;
    public String text;
    public int imageResId;
    public float textSize;
}
