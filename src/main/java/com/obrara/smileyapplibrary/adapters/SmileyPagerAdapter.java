/*
 * Drives the main view pager, where each page index maps to one screen. Page 2 is the package
 * list, and every other page is a smiley grid or, for a package that is not installed, a package
 * card. Pages above 2 are decoded by the same layered scheme in several methods: first the
 * downloadable families in order, then the repository's icon-id pages, then its resource packages.
 * The adapter also gives the tab strip its icons, URIs and flags, and forwards grid taps to the
 * activity. It keeps the five diversity swatches, the chosen index and the current diversity grid
 * in step with the stored preference.
 */
package com.obrara.smileyapplibrary.adapters;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrara.smileyapplibrary.components.PagerSlidingTabStripCustom;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyRepository;
import com.obrara.smileyapplibrary.activities.SmileyMainActivity;
import com.obrara.smileyapplibrary.helpers.NativeAdLoader;
import com.obrara.smileyapplibrary.model.emoji.EmojiCodes;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.PackageCardBinder;
import com.obrara.smileyapplibrary.packages.PackagePair;
import com.obrara.smileyapplibrary.packages.PackageUtils;
import com.obrara.smileyapplibrary.packages.PackageViewHolder;
import com.obrara.smileyapplibrary.packages.ResourcePackageDefinition;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.PreferenceStore;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class SmileyPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener, PagerSlidingTabStripCustom.TabIconProvider {
    /**
     * The diversity index chosen on a swatch is written here under diversity_index.
     */
    private final PreferenceStore preferences;
    private final SmileyMainActivity activity;
    /**
     * These two fields are set only when page 2 is instantiated, so addPackage, refreshPackages
     * and refreshSmileys do nothing until then.
     */
    private RecyclerView packagesRecycler;
    private NativeAdLoader packageLoader;
    private static boolean noAdsDebugMode = false;
    /**
     * The swatch fields and diversityGrid belong to the most recently instantiated diversity page.
     * updateDiversityHighlight dereferences them, so it can run only after they are assigned.
     */
    private ImageView diversityImage0;
    private ImageView diversityImage1;
    private ImageView diversityImage2;
    private ImageView diversityImage3;
    private ImageView diversityImage4;
    /**
     * firstGrid stays null until page 0 is instantiated. diversityGrid is the grid of the last
     * diversity page built.
     */
    public GridView firstGrid, diversityGrid;
    private View.OnClickListener diversityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view that is none of the five swatches falls back to index 0. The choice is saved,
            // pushed to the repository and outlined, and the diversity grid is redrawn so its
            // cells use the new index.
            int index = 0;
            if (v == diversityImage0) {
                index = 0;
            } else if (v == diversityImage1) {
                index = 1;
            } else if (v == diversityImage2) {
                index = 2;
            } else if (v == diversityImage3) {
                index = 3;
            } else if (v == diversityImage4) {
                index = 4;
            }
            preferences.setInt("diversity_index", index);
            getModel().setDiversityIndex(index);
            updateDiversityHighlight();
            diversityGrid.invalidateViews();
        }
    };

    public SmileyPagerAdapter(SmileyMainActivity activity) {
        this.activity = activity;
        preferences = new PreferenceStore(activity.getSmileyApplication());
    }

    /**
     * Ads are treated as removed when the profile says so, when premium is unlocked, or when
     * noAdsDebugMode is set. If buildAdapter returns null, the recycler keeps whatever adapter it
     * had.
     */
    private void initPackagesList() {
        boolean removeAds = activity.getSmileyApplication().getPreferenceManager().loadGlobalPreferences(activity).termsAccepted || activity.isPremiumUnlocked() || noAdsDebugMode;
        packageLoader = new NativeAdLoader(activity, removeAds, noAdsDebugMode, false);
        ItemAdapter adapter = packageLoader.buildAdapter();
        if (adapter != null) packagesRecycler.setAdapter(adapter);
    }


    private void removePackageAt(int position) {
        // Downloadable families start at page 3, and the walk subtracts each definition's family
        // count until the position falls inside one. With counts 2 and 3, page 5 becomes 2 and
        // then 0 inside the second definition, which is removed. A position past all families
        // removes nothing.
        position -= 3;
        for (DownloadablePackageDefinition definition : getModel().getDownloadables()) {
            if (position < definition.getFamiliesCount()) {
                activity.removeDownloadedPackage(definition);
                break;
            } else {
                position -= definition.getFamiliesCount();
            }
        }
    }

    /**
     * All five backgrounds are cleared first so only one swatch is outlined. The switch reads
     * getModel().getDiversityIndex(); any value outside 0 to 4 outlines the first swatch.
     */
    private void updateDiversityHighlight() {
        diversityImage0.setBackgroundResource(0);
        diversityImage1.setBackgroundResource(0);
        diversityImage2.setBackgroundResource(0);
        diversityImage3.setBackgroundResource(0);
        diversityImage4.setBackgroundResource(0);
        switch (getModel().getDiversityIndex()) {
            case 0:
                diversityImage0.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
            case 1:
                diversityImage1.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
            case 2:
                diversityImage2.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
            case 3:
                diversityImage3.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
            case 4:
                diversityImage4.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
            default:
                diversityImage0.setBackgroundResource(R.drawable.shape_round_big_stroke);
                break;
        }
    }

    @Override
    public int getCount() {
        // The page count is the icon ids plus one page per resource package plus every
        // downloadable family. For example, 5 icon ids, 2 packages and downloadables with 3 and 1
        // families give 11 pages.
        int count = getModel().getIconIds().length + (getModel().getItems() == null ? 0 : getModel().getItems().size());
        if (getModel().getDownloadables() != null) {
            for (DownloadablePackageDefinition downloadablePackageDefinition : getModel().getDownloadables()) {
                count = count + downloadablePackageDefinition.getFamiliesCount();
            }
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, final int position) {
        View layout = null;
        GridView gridView;
        // Page 2 is inflated, added to the pager at index 0, and given a vertical
        // LinearLayoutManager. initPackagesList then fills it and creates packageLoader.
        if (position == 2) {
            gridView = null;
            layout = LayoutInflater.from(activity).inflate(R.layout.include_packages_list_layout, parent, false);
            packagesRecycler = (RecyclerView) layout.findViewById(R.id.main_view_group);
            parent.addView(layout, 0);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            packagesRecycler.setLayoutManager(mLayoutManager);
            initPackagesList();
        } else {
            // For pages 0 and 1 this offset is negative, so they take the else branch below, where
            // downloadable is false because position > 2 fails.
            final int downloadablePackageIndex = position - 3;
            boolean downloadable;
            boolean enableGrid = true;
            // Pages whose offset from 3 is below getFamiliesCount() belong to downloadable families. For
            // the others, currentIndex equals position minus getFamiliesCount(). With getFamiliesCount() 4,
            // position 10 gives 6. If getIconIds() has 5 entries, 6 is past them and maps to items
            // index 1.
            if (downloadablePackageIndex >= getModel().getFamiliesCount()) {
                downloadable = false;
                int currentIndex = downloadablePackageIndex - (getModel().getFamiliesCount() - 3);
                if (currentIndex > getModel().getIconIds().length - 1) {
                    currentIndex = currentIndex - getModel().getIconIds().length;
                    // Only resource-package pages can turn the grid off. A package that is not
                    // installed gets a package card instead.
                    enableGrid = getModel().getItems().get(currentIndex).isInstalled();
                }
            } else {
                downloadable = position > 2;
            }

            String prefix = "";
            // On API 24 and above, the remove label is prefixed with EmojiCodes.WASTE_BASKET and a
            // space. Older versions show the plain string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                prefix = EmojiCodes.WASTE_BASKET + " ";

            if (enableGrid) {

                // Diversity pages load a layout with five swatches that all share
                // diversityClickListener. The swatch fields are overwritten, so the listener and
                // updateDiversityHighlight act on this newest page.
                if (activity.getSmileyApplication().isDiversityFamily(position)) {
                    layout = LayoutInflater.from(activity).inflate(!downloadable ? R.layout.grid_smiley_diversity_layout : R.layout.grid_smiley_downloadable_package_diversity_layout, parent, false);
                    gridView = (GridView) layout.findViewById(R.id.gridViewSmileys);
                    diversityImage0 = (ImageView) layout.findViewById(R.id.imageDiversity0);
                    diversityImage0.setOnClickListener(diversityClickListener);
                    diversityImage1 = (ImageView) layout.findViewById(R.id.imageDiversity1);
                    diversityImage1.setOnClickListener(diversityClickListener);
                    diversityImage2 = (ImageView) layout.findViewById(R.id.imageDiversity2);
                    diversityImage2.setOnClickListener(diversityClickListener);
                    diversityImage3 = (ImageView) layout.findViewById(R.id.imageDiversity3);
                    diversityImage3.setOnClickListener(diversityClickListener);
                    diversityImage4 = (ImageView) layout.findViewById(R.id.imageDiversity4);
                    diversityImage4.setOnClickListener(diversityClickListener);
                    if (downloadable) {
                        TextView removePackage = (TextView) layout.findViewById(R.id.textRemovePackage);

                        removePackage.setText(prefix + activity.getString(R.string.remove_package));
                        // Removal asks for confirmation first. Only the positive button calls
                        // removePackageAt, with this page's position captured as final.
                        removePackage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                new AlertDialog.Builder(activity).setMessage(R.string.delete_package_confirmation).setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // remove package
                                                removePackageAt(position);
                                            }
                                        })
                                        .setCancelable(true)
                                        .show();
                            }
                        });
                    }
                    // Runs after all five swatch fields are set, so the stored diversity index is
                    // outlined as soon as the page appears.
                    updateDiversityHighlight();
                    diversityGrid = gridView;
                } else {
                    // Plain pages use layouts without swatches. Downloadable ones get the same
                    // confirmed remove action.
                    layout = LayoutInflater.from(activity).inflate(!downloadable ? R.layout.grid_smiley_layout : R.layout.grid_smiley_downloadable_package_layout, parent, false);
                    gridView = (GridView) layout.findViewById(R.id.gridViewSmileys);
                    if (downloadable) {
                        TextView removePackage = (TextView) layout.findViewById(R.id.textRemovePackage);

                        removePackage.setText(prefix + activity.getString(R.string.remove_package));
                        removePackage.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                new AlertDialog.Builder(activity).setMessage(R.string.delete_package_confirmation).setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // remove package
                                                removePackageAt(position);
                                            }
                                        })
                                        .setCancelable(true)
                                        .show();
                            }
                        });

                    }
                }
                gridView.requestFocusFromTouch();
                // Every grid gets a new SmileyGridAdapter for this position and this pager as its
                // click listener. onItemClick relies on that adapter type to read the page index
                // back.
                gridView.setAdapter(new SmileyGridAdapter(activity, position, getModel()));
                gridView.setOnItemClickListener(this);
                // Each grid is registered so the activity can show a context menu on a long press
                // of a cell.
                activity.registerForContextMenu(gridView);
                parent.addView(layout, 0);

            } else {
                gridView = null;
                layout = LayoutInflater.from(activity).inflate(R.layout.include_package_main_layout, parent, false);
                // Same mapping as above: the position minus getFamiliesCount(), then minus the
                // icon id count, gives the resource package index.
                int currentIndex = downloadablePackageIndex - (getModel().getFamiliesCount() - 3);
                currentIndex = currentIndex - getModel().getIconIds().length;
                ResourcePackageDefinition packageDefinition = getModel().getItems().get(currentIndex);
                // add package card
                View packageView = LayoutInflater.from(activity).inflate(R.layout.card_package_layout, (ViewGroup) layout, false);
                PackageViewHolder holder = new PackageViewHolder(packageView);
                PackageCardBinder.bindPackage(packageDefinition, holder, activity, false);
                PackageCardBinder.bindPackageStatus(packageDefinition, holder, activity);
                PackagePair packagePair = new PackagePair(holder, packageDefinition);
                // The card is stored in pendingDownloads under its package id only when no pair is
                // there yet, so a pair added earlier stays when the page is rebuilt.
                if (activity.pendingDownloads.get(packageDefinition.getPackageId()) == null) {
                    activity.pendingDownloads.put(packageDefinition.getPackageId(), packagePair);
                }
                ((ViewGroup) layout).addView(packageView, 0);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) packageView.getLayoutParams();
                // 16 dp is converted to pixels for this device before it becomes the card's top
                // margin.
                params.topMargin = BitmapUtils.dpToPx(activity, 16);
                parent.addView(layout, 0);
            }
            // Only page 0's grid is kept, for invalidateGrid to redraw later.
            if (position == 0) {
                firstGrid = gridView;
            }
        }
        // The page position is stored as the view's tag. The view itself is the key object
        // returned, so isViewFromObject compares by identity and destroyItem can remove it
        // directly.
        layout.setTag(position);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void addPackage(String packName) {

        if (packageLoader != null && packageLoader.items != null) {
            // The package is looked up by id among the loader's current items. An unknown id or an
            // unloaded list leaves everything unchanged; otherwise the package is installed and
            // the list refreshed.
            DownloadablePackageDefinition pkg = PackageUtils.findPackageById(packName, packageLoader.items);
            if (pkg != null) {
                activity.installPackage(pkg);
                packageLoader.refreshAdapter();
            }
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public int getPageIconResAt(final int index) {
        return getModel().getPageIconRes(index);
    }

    /**
     * Downloadable family pages get no drawable here; their icon comes from getIconUri. For
     * animated pages the value from getPageIconResAt is passed as the resource id. If the GIF fails
     * to load, the static drawable with the same id is used.
     */
    @Override
    public Drawable getPageIcon(final int index) {
        if (index > 2) {
            int downloadablePackageIndex = index - 3;
            if (downloadablePackageIndex < getModel().getFamiliesCount()) {
                for (DownloadablePackageDefinition definition : getModel().getDownloadables()) {
                    if (downloadablePackageIndex < definition.getFamiliesCount()) {
                        return null;
                    } else {
                        downloadablePackageIndex -= definition.getFamiliesCount();
                    }
                }
            }
            if (isAnimatedAt(index)) {
                try {
                    // The GIF and the static fallback both load from getPageResourcesAt, so
                    // package pages take their icon from the package's own Resources.
                    return new GifDrawable(getPageResourcesAt(index), getPageIconResAt(index));
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
        return ResourcesCompat.getDrawable(getPageResourcesAt(index), getPageIconResAt(index), null);
    }

    public SmileyRepository getModel() {
        return activity.getRepository();
    }

    public Resources getPageResources() {
        return activity.getResources();
    }

    @Override
    public Uri getIconUri(final int index) {
        // Only downloadable family pages have a URI. The walk picks the definition, then the
        // family's entry in getFamiliesIconsUris. For example, with counts 2 and 3, page 6 becomes
        // 3, then family 1 of the second definition.
        if (index <= 2) return null;
        int downloadablePackageIndex = index - 3;
        if (downloadablePackageIndex < getModel().getFamiliesCount()) {
            for (DownloadablePackageDefinition definition : getModel().getDownloadables()) {
                if (downloadablePackageIndex < definition.getFamiliesCount()) {
                    return definition.getFamiliesIconsUris().get(downloadablePackageIndex);
                } else {
                    downloadablePackageIndex -= definition.getFamiliesCount();
                }
            }
        }
        return null;
    }

    public Resources getPageResourcesAt(final int index) {
        // Pages 0 to 2 and downloadable families use the activity's resources. Otherwise the page
        // minus getFamiliesCount() indexes the icon pages. Past them it names a resource package,
        // whose Resources are used unless null. For example, with 2 families and 3 icon ids, page
        // 7 gives 5, which is package 2.
        if (index <= 2) {
            return getPageResources();
        }
        int pageIndex = index - 3;
        if (pageIndex < getModel().getFamiliesCount()) {
            return getPageResources();

        } else {
            pageIndex = pageIndex - (getModel().getFamiliesCount() - 3);
            if (pageIndex > getModel().getIconIds().length - 1 && getModel().getItems() != null) {
                pageIndex = pageIndex - getModel().getIconIds().length;
                Resources ret = getModel().getItems().get(pageIndex).getResources();
                return ret == null ? getPageResources() : ret;
            } else {
                return getPageResources();
            }
        }
    }

    public void invalidateGrid() {
        // Redraws only the page 0 grid, and only after that grid exists.
        if (firstGrid != null) {
            firstGrid.invalidateViews();
        }
    }

    public void refreshPackages() {
        // Both refreshPackages and refreshSmileys only refresh the package list adapter, and they
        // do nothing before page 2 is built.
        if (packageLoader != null) {
            packageLoader.refreshAdapter();
        }
    }

    /**
     * Downloadable families take the flag from their definition, package items from the item, and
     * the remaining pages from model.isAnimated.
     */
    @Override
    public boolean isAnimatedAt(final int index) {
        // Pages 0 to 2 are never animated.
        if (index <= 2) {
            return false;
        }
        int pageIndex = index - 3;
        if (pageIndex < getModel().getFamiliesCount()) {
            for (DownloadablePackageDefinition definition : getModel().getDownloadables()) {
                if (pageIndex < definition.getFamiliesCount()) {
                    return definition.isAnimated;
                } else {
                    pageIndex -= definition.getFamiliesCount();
                }
            }
        }
        // Past the families, the page minus getFamiliesCount() indexes the icon pages, or a
        // resource package beyond them, as in getPageResourcesAt.
        pageIndex = pageIndex - (getModel().getFamiliesCount() - 3);
        if (pageIndex > getModel().getIconIds().length - 1 && getModel().getItems() != null) {
            pageIndex = pageIndex - getModel().getIconIds().length;
            return getModel().getItems().get(pageIndex).isAnimated();
        } else {
            return getModel().isAnimated(pageIndex);
        }
    }

    public void refreshSmileys() {
        if (packageLoader != null) {
            packageLoader.refreshAdapter();
        }
    }

    @Override
    public boolean isDownloadableAt(int index) {
        // Returns true only when the family walk lands inside a downloadable definition. The list
        // page, icon pages and resource packages give false.
        if (index <= 2) {
            return false;
        }
        int pageIndex = index - 3;
        if (pageIndex < getModel().getFamiliesCount()) {
            for (final DownloadablePackageDefinition definition : getModel().getDownloadables()) {
                if (pageIndex < definition.getFamiliesCount()) {
                    return true;
                } else {
                    pageIndex -= definition.getFamiliesCount();
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped grid's adapter carries its page index, so one listener serves every grid
        // page. The position, view and adapter are passed to the activity unchanged.
        int index = ((SmileyGridAdapter) parent.getAdapter()).getPageIndex();
        activity.onSmileyClicked(position, index, view, (SmileyGridAdapter) parent.getAdapter());
    }
}
