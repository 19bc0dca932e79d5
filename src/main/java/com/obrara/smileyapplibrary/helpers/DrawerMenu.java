/*
 * Builds the navigation drawer's list of ActionItem entries once and keeps both the list and a
 * reference to each entry in public fields, so callers can reach a specific item directly. Each
 * entry pairs an ActionTarget with an icon, a label, a string key and the activity class it opens.
 * Two entries also carry a request code from SmileyMainActivity. The flags passed on the first
 * call decide which entries exist, and later calls return that same list unchanged.
 */
package com.obrara.smileyapplibrary.helpers;

import com.obrara.smileyapplibrary.ActionItem;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.AboutActivity;
import com.obrara.smileyapplibrary.activities.FloatingIconSettingsActivity;
import com.obrara.smileyapplibrary.activities.GameActivity;
import com.obrara.smileyapplibrary.activities.HelpActivity;
import com.obrara.smileyapplibrary.activities.InviteFriendsActivity;
import com.obrara.smileyapplibrary.activities.OtherAppsActivity;
import com.obrara.smileyapplibrary.activities.PackageActivity;
import com.obrara.smileyapplibrary.activities.SettingsActivity;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.activities.StoreActivity;
import com.obrara.smileyapplibrary.activities.YouLikeItActivity;
import com.obrara.smileyapplibrary.enums.ActionTarget;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenu {
    /**
     * Every call after the first returns the cached list, so flags passed later are ignored. A
     * change in online or no-ads status only shows up with a new DrawerMenu or after items is set
     * back to null.
     */
    public List<ActionItem> buildMenuItems(final boolean isSmileyAppsOnline, boolean isNoAdsActive) {
        if (items == null) {
            items = new ArrayList<>();

            inviteFriendsItem = new ActionItem(ActionTarget.INVITE_FRIENDS, R.drawable.share_variant,
                    R.string.invite_friends,
                    "invite-friends", InviteFriendsActivity.class);
            items.add(inviteFriendsItem);
            youLikeItItem = new ActionItem(ActionTarget.YOU_LIKE_IT, R.drawable.heart_box, R.string.you_like_it, "you-like-it", YouLikeItActivity.class);
            items.add(youLikeItItem);
            // With ads on, the list can hold nine entries: invite, like, novelties, game (only
            // when online), premium, settings, help, other apps and about. With no-ads active it
            // holds six.
            if (!isNoAdsActive) {
                newPackagesItem = new ActionItem(ActionTarget.NEW, R.drawable.new_box, R.string.novelties, "packages", PackageActivity.class, SmileyMainActivity.REQUEST_PACKAGE);
                items.add(newPackagesItem);
            }
            if (isSmileyAppsOnline && !isNoAdsActive) {
                gameItem = new ActionItem(ActionTarget.GAME, R.drawable.gamepad, R.string.play, "game", GameActivity.class);
                items.add(gameItem);
            }
            if (!isNoAdsActive) {
                storeItem = new ActionItem(ActionTarget.NO_ADS, R.drawable.cake_variant, R.string.premium_version, "store", StoreActivity.class);
                items.add(storeItem);
            }
            settingsItem = new ActionItem(ActionTarget.SETTINGS, R.drawable.phonelink_setup, R.string.settings, "settings", SettingsActivity.class, SmileyMainActivity.REQUEST_SETTINGS);
            items.add(settingsItem);
            helpItem = new ActionItem(ActionTarget.HELP, R.drawable.help_circle_outline, R.string.help, "help", HelpActivity.class);
            items.add(helpItem);
            otherAppsItem = new ActionItem(ActionTarget.OTHER_APPS, R.drawable.approval, R.string.other_apps, "other-apps", OtherAppsActivity.class);
            items.add(otherAppsItem);
            aboutItem = new ActionItem(ActionTarget.ABOUT, R.drawable.information_variant, R.string.about, "about", AboutActivity.class);
            items.add(aboutItem);
            // Built but not listed in the menu
            floatingIconSettingsItem = new ActionItem(ActionTarget.FLOATING_ICON_SETTINGS, R.drawable.ghost_vector, R.string.floating_icon_settings, "floating-icon-settings", FloatingIconSettingsActivity.class);
        }
        return items;
    }

    // Drawer menu items
    public List<ActionItem> items;
    /**
     * Each of these fields stays null until buildMenuItems runs. newPackagesItem, gameItem and
     * storeItem also stay null when their condition was false on that first call.
     */
    public ActionItem inviteFriendsItem;
    public ActionItem youLikeItItem;
    public ActionItem newPackagesItem;
    public ActionItem gameItem;
    public ActionItem storeItem;
    public ActionItem settingsItem;
    public ActionItem helpItem;
    public ActionItem otherAppsItem;
    public ActionItem aboutItem;
    public ActionItem floatingIconSettingsItem;
}
