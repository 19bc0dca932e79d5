/*
 * Lists the floating icon kinds and maps each one to the key of its on/off switch. When
 * ShareHelper knows an app for that kind, the key is borrowed from it, so both places read the
 * same preference.
 */
package com.obrara.smileyapplibrary.enums;

import android.content.Context;

import com.obrara.smileyapplibrary.SmileyPack;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.util.Locale;

/**
 * Kind of floating icon shown over the foreground app. The ordinal is stored in the overlay
 * preferences (position keys) and the name is sent as the "OverlayService" extra, so constants
 * are only ever added at the end and never renamed or reordered.
 */
public enum OverlayType {
    NONE,
    ALL,
    OTHER,
    MESSENGER_CHAT_HEADS,
    MESSENGER,
    WHATSAPP,
    FACEBOOK,
    INSTAGRAM,
    VK,
    MESSAGING,
    MESSAGING_NEW,
    GOOGLE_MESSENGER,
    GOOGLE_ALLO,
    HANGOUTS,
    SNAPCHAT,
    TWITTER,
    WECHAT,
    LINE,
    KIK,
    VIBER,
    SKYPE,
    IMO,
    YAHOO_MESSENGER,
    TELEGRAM,
    CHOMP_SMS,
    TEXTRA,
    GMAIL,
    EMAIL,
    EMAIL_AMAZON,
    EMAIL_SAMSUNG,
    GOOGLE_PLUS,
    BBM,
    VERIZON,
    KAKAO,
    HIKE,
    VOXOFON,
    TEXTME,
    HANDCENT,
    VERIZON_MESSAGE;

    /**
     * Default-preferences key of the on/off switch for this kind of app: the key of the known
     * app of this category (the same key ShareHelper reads for it), else "show_overlay_" plus
     * the lower-case name.
     */
    public String getPreferenceKey(Context context) {
        SmileyPack app = ShareHelper.findAppByType(this);
        if (app != null) {
            return app.getPreferenceKey(context);
        }
        return "show_overlay_" + name().toLowerCase(Locale.US);
    }
}
