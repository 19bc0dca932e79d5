/*
 * Plain list of the four follow-up actions, with no fields or behaviour of its own.
 */
package com.obrara.smileyapplibrary.enums;

/**
 * What the edit screen asks the main screen to do next (extra "editResult"): start a new
 * selection, add more smileys, share to the chosen app, or share through the system chooser.
 */
public enum EditResult {
    NEW_SELECTION,
    ADD_MORE,
    SHARE,
    SHARE_WITH_SYSTEM_CHOOSER
}
