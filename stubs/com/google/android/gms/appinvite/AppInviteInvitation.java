// Stand-in for Google Play services App Invites (play-services-appinvite):
// com.google.android.gms.appinvite.AppInviteInvitation.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent of the Play services invitation screen and reads the ids of the invitations it
 * sent. The screen belongs to the Play services app; where that app is missing nothing answers it.
 */
public final class AppInviteInvitation {

    private static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    private AppInviteInvitation() {
    }

    /** The ids of the sent invitations, or null when the screen did not end with RESULT_OK. */
    public static String[] getInvitationIds(int resultCode, Intent result) {
        if (resultCode != Activity.RESULT_OK || result == null) {
            return null;
        }
        return result.getStringArrayExtra(EXTRA_INVITATION_IDS);
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                .setPackage("com.google.android.gms");

        public IntentBuilder(CharSequence title) {
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri imageUri) {
            intent.putExtra("com.google.android.gms.appinvite.CUSTOM_IMAGE", imageUri);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence callToActionText) {
            intent.putExtra("com.google.android.gms.appinvite.BUTTON_TEXT", callToActionText);
            return this;
        }

        public Intent build() {
            return new Intent(intent);
        }
    }
}
