/*
 * A plain enum with four constants and no fields or behaviour of its own.
 */
package com.obrara.smileyapplibrary.enums;

/**
 * Which extra list of target apps ShareHelper.getSmileyTargets adds to the installed messaging
 * apps: other apps for the floating icon, text, image or GIF share targets.
 */
public enum ShareMenuType {
    FLOATING_ICON,
    TEXT,
    IMAGE,
    GIF
}
