/*
 * Tags each share request with where it came from: the main screen, an image request from another
 * app, or a floating icon over a given kind of app. hidesMoreSmileys answers whether that origin
 * allows more than one smiley.
 */
package com.obrara.smileyapplibrary.enums;

/**
 * Where a share request came from: the app's own main screen, an app that asked for an image,
 * or the floating icon shown over another app. The names are stored in preference keys
 * ("app_event_floating_<NAME>"), so they must not be renamed.
 */
public enum PackSource {
    MAIN,
    SHARE_IMAGE,
    FROM_OTHER,
    FROM_MESSENGER,
    FROM_WHATSAPP,
    FROM_FACEBOOK,
    FROM_INSTAGRAM,
    FROM_VK,
    FROM_MESSAGING,
    FROM_MESSAGING_NEW,
    FROM_GOOGLE_MESSENGER,
    FROM_GOOGLE_ALLO,
    FROM_HANGOUTS,
    FROM_SNAPCHAT,
    FROM_TWITTER,
    FROM_WECHAT,
    FROM_LINE,
    FROM_KIK,
    FROM_VIBER,
    FROM_SKYPE,
    FROM_IMO,
    FROM_YAHOO_MESSENGER,
    FROM_TELEGRAM,
    FROM_SHOMP,
    FROM_TEXTRA,
    FROM_GMAIL,
    FROM_EMAIL,
    FROM_EMAIL_AMAZON,
    FROM_EMAIL_SAMSUNG,
    FROM_GOOGLE_PLUS,
    FROM_BBM,
    FROM_VERIZON,
    FROM_KAKAO,
    FROM_HIKE,
    FROM_VOXOFON,
    FROM_TEXTME,
    FROM_HANDCENT,
    FROM_VERIZON_MESSAGE;

    /**
     * True when the request can take back only one picture: an app that asked for an image
     * (SHARE_IMAGE) gets a single result, so adding more smileys to the selection is not offered.
     * A null source (the edit screen started without one) hides nothing.
     */
    public static boolean hidesMoreSmileys(PackSource source) {
        // Comparing with == handles null without a check, so a null source gives false. Every
        // source other than SHARE_IMAGE also gives false, the floating-icon ones included.
        return source == SHARE_IMAGE;
    }
}
