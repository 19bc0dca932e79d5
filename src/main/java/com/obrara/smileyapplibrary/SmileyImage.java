package com.obrara.smileyapplibrary;

/**
 * Plain mutable holder, so unset fields stay 0, false or null.
 */
public class SmileyImage {
    public int height;
    public int width;
    public boolean selected;
    public String title;
    public int resId;
    public int rows;
    public int columns;
    public String path;
    public int index;
    public float scale;
}
