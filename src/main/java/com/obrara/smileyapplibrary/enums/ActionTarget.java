/*
 * Lists ten drawer destinations as plain constants with no data of their own.
 */
package com.obrara.smileyapplibrary.enums;

/**
 * Screen or action a drawer menu entry leads to.
 */
public enum ActionTarget {
    INVITE_FRIENDS,
    YOU_LIKE_IT,
    NEW,
    GAME,
    NO_ADS,
    SETTINGS,
    HELP,
    OTHER_APPS,
    ABOUT,
    FLOATING_ICON_SETTINGS
}
