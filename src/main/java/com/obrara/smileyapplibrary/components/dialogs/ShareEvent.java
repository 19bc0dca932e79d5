/*
 * Names the counted share events; each name forms part of a stored key.
 */
package com.obrara.smileyapplibrary.components.dialogs;

public enum ShareEvent {
    SHARE_SMILEY,
    SMILEY_SENT,
    MULTIPLE_SMILEY_SENT,
    SHARE_FROM_FLOATING_ICON,
    SHARE_FROM_OTHER_APP,
    SHARE_TO_OTHER_APP,
    SHARE_MESSENGER_PICK
}
