/*
 * Manages the floating icon: a switch that may only be on while overlay and accessibility
 * permissions are both held, a checkbox list of share targets, and an all-apps checkbox. Turning
 * the switch on without permission stores false and starts the permission screens under request
 * codes 1234 or 1235. onActivityResult and onResume then re-check permissions and align the switch
 * and the stored "floatingIconEnbaled" flag. onResume rebuilds the target list each time, and
 * selecting the current target while the accessibility service is off goes through request code
 * 12351 first, with the row kept in pendingItemIndex.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.adapters.CheckboxPreferenceAdapter;
import com.obrara.smileyapplibrary.enums.ShareMenuType;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.AccessibilityHelper;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.PermissionUtils;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.util.List;

public class FloatingIconSettingsActivity extends BaseToolbarActivity {

    private SwitchCompat floatingIconSwitch;
    /**
     * Default shared preferences holding "floatingIconEnbaled" and "floatingIconMenuViewed"; set
     * in onCreate before any listener can write to them.
     */
    private SharedPreferences defaultPreferences;
    private ListView appsListView;
    private CheckboxPreferenceAdapter appsAdapter;
    /**
     * Replaced with a fresh list by each populateAppList call, so any reference to an older list
     * goes stale on resume.
     */
    public List<SmileyItem> appItems;
    private CheckBox allAppsCheckBox;
    private AppPreferenceManager settingsHelper = new AppPreferenceManager();
    /**
     * Row clicked while accessibility was off; only read when request 12351 returns with
     * permissions held.
     */
    private int pendingItemIndex;

    /**
     * Checks the all-apps box only when every item is selected, stopping at the first unselected
     * one; an empty list counts as all selected. Checking the box fires its listener, which
     * selects every item again, a no-op here.
     */
    private void updateAllAppsCheckBox() {
        boolean all = true;
        for ( SmileyItem item:appItems ) {
            if ( !item.getSelected() ) {
                all = false;
                break;
            }
        }
        allAppsCheckBox.setChecked(all);
    }

    /**
     * Enabling without both permissions stores false and starts the permission flow. The switch
     * itself stays on until onActivityResult or onResume sets it from the real permission state.
     */
    private void setFloatingIconEnabled(boolean enable) {
        if ( enable ) {

            if ( !PermissionUtils.hasOverlayAndAccessibility(this, settingsHelper, getAccessibilityServiceName())) {
                enable = false;
                startPermissionFlow();
            }
        }

        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putBoolean("floatingIconEnbaled", enable);
        editor.apply();
    }

    private void startPermissionFlow() {
        Intent intent;
        int requestCode;

        // The check below M short-circuits, so Settings.canDrawOverlays, which exists only from M,
        // is never called on older devices. With overlay available the flow goes straight to
        // accessibility (1235); otherwise the overlay screen comes first (1234).
        if (  Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||  Settings.canDrawOverlays(this) ) {
            intent = new Intent(this, PermissionAccessibilityServiceActivity.class);
            requestCode = 1235;
        } else {
            intent = new Intent(this, PermissionOverlayActivity.class);
            requestCode = 1234;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Rebuilds the targets and the adapter for the floating icon menu and attaches a click
     * listener that toggles rows.
     */
    private void populateAppList() {
        appItems = ShareHelper.getSmileyTargets(this, ShareMenuType.FLOATING_ICON);
        appsAdapter = new CheckboxPreferenceAdapter(this, appItems );
        appsListView.setAdapter(appsAdapter);

        appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                final SmileyItem item = appItems.get(position);

                // Turning on ShareHelper.currentTarget needs the accessibility service. The row is
                // only remembered here and is checked when request 12351 returns with permissions
                // held.
                if ( item == ShareHelper.currentTarget && !item.getSelected() && !AccessibilityHelper.isServiceEnabled(FloatingIconSettingsActivity.this, getAccessibilityServiceName()) ) {
                    pendingItemIndex = position;
                    Intent intent = new Intent(FloatingIconSettingsActivity.this, PermissionAccessibilityServiceActivity.class);
                    startActivityForResult(intent, 12351);
                } else {
                    appsAdapter.setCheckedAt(position, !item.getSelected());
                    updateAllAppsCheckBox();
                    appsAdapter.notifyDataSetChanged();
                }
            }
        });

        appsListView.forceLayout();
    }

    ///////////////////////////////////////////////////////
    // Debug
    ///////////////////////////////////////////////////////

    public void debugLog(View v) {
        // Logs each target's label, package name and both preference keys, to match list rows to
        // their stored settings.
        for ( SmileyItem item:appItems) {
            Log.i("DEBUG", "Label="+item.getName()+" - Pkg="+item.getPack().getPackageName()+" - PreferenceKeyString="+item.getPack().getPreferenceKey(this)+" - PreferenceKey="+item.getPack().getCategory().getPreferenceKey(this));
        }
    }


    ///////////////////////////////////////////////////////
    // Activity life cycle
    ///////////////////////////////////////////////////////

    @Override
    protected void onResume() {
        super.onResume();

        // Size the list at 64 dp per item, capped at 272 dp
        populateAppList();
        updateAllAppsCheckBox();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appsListView.getLayoutParams();
        int newHeight = appItems.size() * 64;
        // 250+22 is the 272 dp cap. Four items give 256 dp, and five items (320) are clamped to
        // 272.
        params.height = BitmapUtils.dpToPx(this, newHeight >= 250+22 ? 250+22 : newHeight);
        appsListView.setLayoutParams(params);

        // If we've returned to this page while we were trying to activate the floating view but it was impossible
        // we disable it.
        if ( !PermissionUtils.hasOverlayAndAccessibility(this, settingsHelper, getAccessibilityServiceName()) ) {
            floatingIconSwitch.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; success is judged only by re-reading the permissions.
        if (requestCode == 1234 || requestCode == 1235 || requestCode == 12351) {
            boolean floatingIconEnbaled = PermissionUtils.hasOverlayAndAccessibility(this, settingsHelper, getAccessibilityServiceName());

            if ( floatingIconEnbaled ) {
                if ( requestCode == 1235 || requestCode == 12351 ) {
                    // The analytics property is set only for the two accessibility request codes,
                    // not for the overlay one.
                    analytics.setUserProperty("accessibility_service", "true");
                }

                // If we clicked on a target we now set the pending target to on
                if ( requestCode == 12351 ) {
                    appsAdapter.setCheckedAt(pendingItemIndex, true);
                    appsAdapter.notifyDataSetChanged();
                    appsListView.forceLayout();
                    updateAllAppsCheckBox();
                }
            }

            // The switch and the stored flag both follow the re-checked state. When setChecked
            // changes the switch it also fires its listener, which writes the same flag through
            // setFloatingIconEnabled.
            floatingIconSwitch.setChecked(floatingIconEnbaled);
            floatingIconSwitch.forceLayout();
            SharedPreferences.Editor editor = defaultPreferences.edit();
            editor.putBoolean("floatingIconEnbaled", floatingIconEnbaled);
            editor.apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());

        setupLayout(R.layout.activity_floating_icon_settings_layout, R.string.floating_icon);

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to true when the flag has never been stored.
        boolean floatingIconEnabled = defaultPreferences.getBoolean("floatingIconEnbaled", true);

        SharedPreferences.Editor editor = defaultPreferences.edit();
        editor.putBoolean("floatingIconMenuViewed", true);
        editor.apply();

        // Setup the switch
        floatingIconSwitch = (SwitchCompat) findViewById(R.id.switch_floating_icon_enable);
        floatingIconSwitch.setChecked(floatingIconEnabled);

        floatingIconSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFloatingIconEnabled(isChecked);
            }
        });

        // Setup the list of available applications
        appsListView = (ListView) findViewById(R.id.listview_messaging_apps);
        ViewCompat.setNestedScrollingEnabled(appsListView, true);

        allAppsCheckBox = (CheckBox) findViewById(R.id.checkbox_all_apps);
        allAppsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking selects all; unchecking leaves every row as it is. appsAdapter and
                // appItems stay null until the first onResume, hence the null checks.
                if ( isChecked && appsAdapter != null ) {
                    if ( appItems != null ) {
                        for ( SmileyItem item:appItems )
                        {
                            appsAdapter.setChecked(item, true );
                        }
                    }
                    appsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
