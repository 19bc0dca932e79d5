/*
 * Lets the user invite friends three ways: a Google Play Services contacts invite, a Facebook app
 * invite, and a grid of installed apps that accept shared text. The Google invite and the Facebook
 * dialog both return through onActivityResult, which logs the Google outcome for request code 123
 * and hands any other result to the Facebook callback manager. Each tap on a share target sends a
 * plain-text message holding the store link to that target's package.
 */
package com.obrara.smileyapplibrary.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.SmileyPack;
import com.obrara.smileyapplibrary.adapters.ShareTargetAdapter;
import com.obrara.smileyapplibrary.enums.ShareMenuType;
import com.obrara.smileyapplibrary.util.MarketUtils;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.util.List;

public class InviteFriendsActivity extends BaseToolbarActivity {

    private TextView inviteText;
    private LinearLayout inviteLayout;
    private View separatorView;
    private GridView gridView;

    /**
     * Resolved once in onCreate and shared with the grid adapter; the click listener looks up taps
     * by grid position in this same list.
     */
    public List<SmileyItem> shareTargets;

    /**
     * Set by FacebookInviteClickListener on each Facebook tap and null until then, which is why
     * results are only forwarded when it is non-null.
     */
    CallbackManager callbackManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 123 matches the request code of the Google invite intent. On success the number of sent
        // invitations is logged, for example "3" when three were sent; any other result code is
        // logged as a cancel.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                String[] invitationIds = com.google.android.gms.appinvite.AppInviteInvitation.getInvitationIds(resultCode, data);

                if (invitationIds != null) {
                    logAnalyticsEvent("invite", "invite_google_return", "" + invitationIds.length, "invite-friends");
                }
            } else {
                logAnalyticsEvent("invite", "invite_google_cancel_return", "cancel", "invite-friends");
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupGoogleInvite() {
        // Only SUCCESS counts as available; anything else hides the whole invite section.
        boolean googlePlayInstalled = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;

        if (!googlePlayInstalled) {
            inviteText.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else if (googlePlayInstalled) {
            // Inflated with the layout as parent for its layout params but not attached, then
            // added explicitly below.
            LinearLayout button = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_image_text, inviteLayout, false);

            ImageView icon = (ImageView) button.findViewById(R.id.image);
            TextView text = (TextView) button.findViewById(R.id.text);

            icon.setImageResource(R.drawable.contacts);
            text.setText(R.string.contacts);

            inviteLayout.addView(button);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logAnalyticsEvent("invite", "google", getPackageName(), "invite-friends");

                    Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder(getString(R.string.invitation_google_title))
                            .setMessage(getString(R.string.invitation_google_message))
                            .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                            .setCallToActionText(getString(R.string.invitation_calltoaction))
                            .build();
                    // The result comes back in onActivityResult under code 123.
                    startActivityForResult(intent, 123);
                }
            });
        }
    }

    private void setupShareGrid() {
        ShareTargetAdapter adapter = new ShareTargetAdapter(this, shareTargets);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The intent is limited to the target's package so only that app handles it, and
                // carries the app name as subject and a store link as text.
                SmileyItem target = shareTargets.get(position);
                SmileyPack smileyPack = target.getPack();
                final Intent intent = new Intent();

                intent.setPackage(smileyPack.getPackageName());
                intent.setAction(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, MarketUtils.buildPlayStoreUrl(InviteFriendsActivity.this, null, shouldOpenWebStore()));
                intent.setType("text/plain");

                // If the target cannot be started, a short error toast is shown instead.
                if (!tryStartActivity(intent)) {
                    Toast.makeText(InviteFriendsActivity.this, R.string.start_activity_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());
        setupLayout(R.layout.activity_invite_friends_layout, R.string.invite_friends);
        gridView = (GridView) findViewById(R.id.gridview);

        ViewCompat.setNestedScrollingEnabled(gridView, true);

        inviteText = (TextView) findViewById(R.id.text_invite);
        inviteLayout = (LinearLayout) findViewById(R.id.inviteLayout);
        separatorView = findViewById(R.id.view_separator);
        TextView noApp = (TextView) findViewById(R.id.text_no_sharing_app);
        shareTargets = ShareHelper.getSmileyTargets(this, ShareMenuType.TEXT);

        // With no share targets the grid is hidden and a notice is shown; the grid is still given
        // its empty adapter below.
        if (shareTargets.size() == 0) {
            gridView.setVisibility(View.GONE);
            noApp.setVisibility(View.VISIBLE);
        }

        // The invite views are looked up above because setupGoogleInvite shows or hides them.
        setupGoogleInvite();
        setupShareGrid();
        // One listener instance serves every tap and builds a fresh dialog each time.
        findViewById(R.id.button_facebook_invite).setOnClickListener(new FacebookInviteClickListener(this));
    }
}
