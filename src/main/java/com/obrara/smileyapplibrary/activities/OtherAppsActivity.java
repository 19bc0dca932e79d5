/*
 * Lists the application's additional packages in a RecyclerView, binding each one to a package
 * card along with its status. After setup it can jump to a position passed as the familyId extra.
 * The adapter marks the last item with view type 1 unless premium is unlocked or the no-ads debug
 * flag is set, though every type uses the same card layout and binding.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.packages.PackageCardBinder;
import com.obrara.smileyapplibrary.packages.PackageInfo;
import com.obrara.smileyapplibrary.packages.PackageViewHolder;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsActivity extends BaseToolbarActivity
{
    private RecyclerView appsView;
    private AppsAdapter appsAdapter;
    private List<Object> apps;
    private LinearLayoutManager layoutManager;

    /**
     * Debug switch: when true, a toast announces the mode and the last item keeps view type 0.
     */
    private static boolean debugNoAds = false;

    /**
     * Negative positions are ignored. The scroll waits 500 ms so the list has items laid out, and
     * a zero offset puts the item at the top; with no familyId extra the default 0 scrolls to the
     * first item.
     */
    private void scrollToFamily(final int position)
    {
        if (position >= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }, 500);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        getStartupController().onCreateStarted();

        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());

        // premiumUnlocked is taken from the global termsAccepted preference here.
        premiumUnlocked = new AppPreferenceManager().loadGlobalPreferences(this).termsAccepted;

        if (debugNoAds)
            Toast.makeText(this, "NO ADS DEBUG mode", Toast.LENGTH_LONG).show();

        setupLayout(R.layout.activity_other_apps_layout, R.string.other_apps);
        appsView = (RecyclerView) findViewById(R.id.main_view_group);
        layoutManager = new LinearLayoutManager(this);
        appsView.setLayoutManager(layoutManager);
        apps = new ArrayList<>();

        // If loading the package list throws, its message is shown in a dialog and no adapter is
        // set, leaving the list empty.
        try {
            ArrayList<PackageInfo> packages = ((SmileyApplication) getApplication()).getAdditionalPackagesList(this);
            apps.addAll(packages);
            appsAdapter = new AppsAdapter(apps);
            appsView.setAdapter(appsAdapter);
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setMessage(e.getMessage())
                    .show();
        }

        if (getIntent() != null)
            scrollToFamily(this.getIntent().getIntExtra("familyId", 0));
    }

    public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private List<Object> items;

        public AppsAdapter(List<Object> items)
        {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // Only the last position can get type 1, for example position 4 of five items, and
            // only when the debug flag is off and premium is not unlocked.
            if (position == items.size() - 1 && !debugNoAds)
                return isPremiumUnlocked() ? 0 : 1;

            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_package_layout, parent, false);
            return new PackageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            int type = getItemViewType(position);
            PackageViewHolder viewHolder = (PackageViewHolder) holder;
            // Every item is cast to PackageInfo, so the list must hold only PackageInfo objects
            // despite its Object type.
            PackageInfo item = (PackageInfo) items.get(position);

            PackageCardBinder.bindPackage(item, viewHolder, OtherAppsActivity.this, true);
            PackageCardBinder.bindPackageStatus(item, viewHolder, OtherAppsActivity.this);
        }
    }
}
