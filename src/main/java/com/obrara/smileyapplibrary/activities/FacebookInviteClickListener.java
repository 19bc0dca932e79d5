/*
 * Handles a tap on the Facebook invite button: it logs the open, builds an app invite from the app
 * link and preview image resources, and shows the Facebook invite dialog. The dialog's outcome
 * comes back through the CallbackManager stored on the activity, whose onActivityResult forwards
 * results to it, and each outcome is logged as an analytics event.
 */
package com.obrara.smileyapplibrary.activities;

import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.obrara.smileyapplibrary.R;

class FacebookInviteClickListener implements View.OnClickListener {

    final InviteFriendsActivity activity;

    FacebookInviteClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logAnalyticsEvent("invite", "facebook", "open", "invite-friends");

        com.facebook.share.model.AppInviteContent content = new com.facebook.share.model.AppInviteContent.Builder()
                .setApplinkUrl(activity.getString(R.string.facebook_app_link_url))
                .setPreviewImageUrl(activity.getString(R.string.facebook_app_link_preview_url))
                .build();

        com.facebook.share.widget.AppInviteDialog dialog = new com.facebook.share.widget.AppInviteDialog(activity);

        // A new manager replaces the activity's previous one on every tap, so results go to the
        // dialog opened last; it must be set before registerCallback and show.
        activity.callbackManager = CallbackManager.Factory.create();
        dialog.registerCallback(activity.callbackManager, new FacebookCallback<com.facebook.share.widget.AppInviteDialog.Result>() {
            @Override
            public void onSuccess(com.facebook.share.widget.AppInviteDialog.Result result) {
                activity.logAnalyticsEvent("invite", "facebook", "success", "invite-friends");
            }

            @Override
            public void onCancel() {
                activity.logAnalyticsEvent("invite", "facebook", "cancel", "invite-friends");
            }

            @Override
            public void onError(FacebookException error) {
                activity.logAnalyticsEvent("invite", "facebook", "error", "invite-friends");
            }
        });

        dialog.show(content);
    }
}
