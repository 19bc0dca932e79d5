/*
 * Base Application that sets up the app's libraries at startup and serves shared state to the rest
 * of the app. onCreate stores the real package name in the static appPackageName, which
 * PreferenceNames and the job tags read. It then initialises Fresco, the Facebook SDK, the GIF
 * library and the saved locale, and on Lollipop and later it cancels and reschedules the
 * notification jobs. Static share-target lists are built lazily from one cached installed-apps
 * list, while each instance holds the catalog, selection, preference manager and analytics
 * trackers. The two position helpers map pager positions onto the catalog's downloadable families.
 */
package com.obrara.smileyapplibrary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrara.smileyapplibrary.provider.DrawableProvider;
import com.obrara.smileyapplibrary.jobs.InAppJobCreator;
import com.obrara.smileyapplibrary.jobs.InAppNotificationJob;
import com.obrara.smileyapplibrary.jobs.PackageJobCreator;
import com.obrara.smileyapplibrary.jobs.PackageNotificationJob;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.DownloadablePackageDictionary;
import com.obrara.smileyapplibrary.model.LocaleHelper;
import com.obrara.smileyapplibrary.packages.PackageInfo;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.PreferenceStore;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.LibraryLoader;

/**
 * Base Application for the smiley apps. Subclasses must supply the package dictionary, promo
 * packages, drawable ids class and accessibility service name. Several other getters throw until a
 * subclass overrides them.
 */
public abstract class SmileyApplication extends Application
{
	/**
	 * These static app lists are cached for the life of the process. Each is built on first
	 * request, and the four derived lists are all built from the installed apps list.
	 */
	private static List<SmileyItem> installedApps;
	/**
	 * Each of these is set once by its getter below and is never reset here; resetCaches does not
	 * touch them.
	 */
	private static List<SmileyItem> textShareTargets;
	private static List<SmileyItem> imageShareTargets;
	private static List<SmileyItem> gifShareTargets;
	private static List<SmileyItem> otherApps;

	private static ArrayList<Integer> resourceIds = new ArrayList<>(Arrays.asList(R.drawable.empty,
			R.drawable.new_list, R.string.rate_hd_app_short, R.string.ad_free_premium_description));

	/**
	 * Guards only the lazy creation of installedApps, so concurrent first calls build that list once.
	 */
	private static final Object cacheLock = new Object();

	/**
	 * Returns the same list object on every call once it is built, and the first caller's context
	 * is the one used to query the installed apps.
	 */
	public static List<SmileyItem> getInstalledApps(Context context) {
		synchronized (cacheLock) {
			if (installedApps == null) {
				installedApps = ShareHelper.getInstalledApps(context);
			}
			return installedApps;
		}
	}

	/**
	 * Derived from the installed apps list on the first call. The context passed in later has no effect.
	 */
	public static List<SmileyItem> getImageShareTargets(Context context) {
		if (imageShareTargets == null) {
			imageShareTargets = ShareHelper.getImageShareTargets(context, getInstalledApps(context));
		}
		return imageShareTargets;
	}

	/**
	 * otherApps comes from getImageShareTargetsByAppLabel over the installed apps, not from the
	 * plain image-target call.
	 */
	public static List<SmileyItem> getOtherApps(Context context) {
		if (otherApps == null) {
			otherApps = ShareHelper.getImageShareTargetsByAppLabel(context, getInstalledApps(context));
		}
		return otherApps;
	}

	public static List<SmileyItem> getGifShareTargets(Context context)
	{
		if (gifShareTargets == null) {
			gifShareTargets = ShareHelper.getGifShareTargets(context, getInstalledApps(context));
		}
		return gifShareTargets;
	}

	public static List<SmileyItem> getTextShareTargets(Context context)
	{
		if (textShareTargets == null) {
			textShareTargets = ShareHelper.getTextShareTargets(context, getInstalledApps(context));
		}
		return textShareTargets;
	}

	/**
	 * Taken from the default locale in onCreate before applyLocale runs, so it holds the language
	 * in effect before the saved app_locale is applied.
	 */
	public String language;

	protected DrawableProvider provider;
	protected PackageInfo animatedLovePackage;
	protected PackageInfo hotSexyPackage;
	protected ArrayList<PackageInfo> additionalPackages;
	protected DownloadablePackageDictionary packageDictionary;
	
	protected ArrayList<PackageInfo> extraPackages;
	protected ArrayList<PackageInfo> promoPackages;
	/**
	 * onCreate replaces this with the real package name. Until then it stays "smileyapp", and
	 * anything that reads it earlier, such as the PreferenceNames constants, keeps that value.
	 */
	public static String appPackageName = "smileyapp";
	
	public final String defaultPackageId = "com.obrara.animatedlovesmileyspackage";
	
	/**
	 * Billing product ids returned by getSkuFull and getSkuFullNoPromo and passed into
	 * getPremiumPackage.
	 */
	private String skuFull = "full";
	private String skuFullNoPromo = "full_full";

    public SmileyRepository catalog = new SmileyCatalog();
    private SmileyState selection = new SmileyState();
    private AppPreferenceManager preferenceManager = new AppPreferenceManager();
    /**
     * Set to true before MobileAds.initialize is called, so an initialise that throws is not tried
     * again on this instance.
     */
    private boolean adsInitialized = false;
    /**
     * Holds one tracker per AnalyticsTracker value, created on demand by getTracker.
     */
    HashMap<AnalyticsTracker, Tracker> trackers = new HashMap<>();

    private void initFresco()
    {
        Fresco.initialize(this);
    }

    private void initHook() {
    }

    /**
     * Applies the language stored under app_locale. When the stored string is empty, the locale
     * and configuration are left unchanged.
     */
    private void applyLocale() {
        PreferenceStore store = new PreferenceStore(this);
        String language = store.getString("app_locale");
        if (!language.isEmpty()) {
            // new Locale(language) treats the stored value as a language code only, with no
            // country.
            Locale locale = new Locale(language);
            LocaleHelper.setLocale(locale);
            LocaleHelper.updateConfig(this, getBaseContext().getResources().getConfiguration());
        }
    }

    /**
     * On API 17 and later, calls the static UserManager.get(Context) by reflection with this
     * application. Every Throwable, including a missing method, is swallowed so startup goes on.
     */
    private void initUserManager() {
	    try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Method method = UserManager.class.getMethod("get", Context.class);
                method.setAccessible(true);
                method.invoke(null, this);
            }
        } catch (Throwable t) {
            // ignore
        }
    }

	@Override
	public void onCreate()
	{
		try
		{
			// Loads and initialises the AsyncTask class on the main thread before super.onCreate,
			// and ignores any failure.
			Class.forName("android.os.AsyncTask");
		} 
		catch(Throwable ignore) {}
		super.onCreate();

		// This must run before anything reads appPackageName: the job tags and schedules below and
		// the PreferenceNames constants.
		appPackageName = getApplicationContext().getPackageName();

        language = Locale.getDefault().getLanguage();

        initFresco();
        // What the manifest's FacebookInitProvider does before this on a device (a no-op then);
        // the like views of the about and thank-you screens need the SDK ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        initHook();
        initUserManager();
        // Hands the GIF library the application context during startup.
        LibraryLoader.initialize(this);
        applyLocale();

		// Jobs are set up only on Lollipop and later, so older devices get no reminder or package
		// notification jobs from here.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			JobManager jobManager = JobManager.create(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Nougat, the job library is told not to allow intervals smaller than its
                // normal minimum.
                com.evernote.android.job.JobConfig.setAllowSmallerIntervalsForMarshmallow(false);
            }
			jobManager.addJobCreator(new InAppJobCreator());
			jobManager.addJobCreator(new PackageJobCreator());
			// Cancels everything under a fixed tag and under the two per-package tags before
			// scheduling, so jobs left from earlier launches do not pile up next to the new ones.
			jobManager.cancelAllForTag("job_notifications_tag");
			jobManager.cancelAllForTag(PackageNotificationJob.jobTag(SmileyApplication.appPackageName));
			jobManager.cancelAllForTag(InAppNotificationJob.jobTag(SmileyApplication.appPackageName));

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// The notifications preference defaults to true, so reminders are scheduled until the
			// user turns them off. When it is off, the cancels above leave none of these jobs.
			if( preferences.getBoolean("notifications", true) )
			{
				InAppNotificationJob.scheduleReminders(SmileyApplication.appPackageName);
				PackageNotificationJob.schedule(SmileyApplication.appPackageName);
			}
		}
	}

	public SmileyState getSelection()
	{
		return selection;
	}

	public AppPreferenceManager getPreferenceManager()
	{
		return preferenceManager;
	}

    public void initAds()
    {
        if(!adsInitialized)
        {
            try {
                adsInitialized = true;
                MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
            } catch (Exception e) {}
        }
    }
	
	/**
	 * Built on the first call with strings from that call's context, then cached until
	 * resetCaches. It passes null in the two slots where getPremiumPackage passes its SKUs.
	 */
	public PackageInfo getAnimatedLovePackage(Context context)
	{
		if(animatedLovePackage == null)
			animatedLovePackage = new PackageInfo(defaultPackageId, R.drawable.animated_love_smileys_package, false,
				R.drawable.animated_love_smileys_package, false, context.getString(R.string.animatedLoveSmileysPackage), context.getString(R.string.animatedLoveSmileysPackageDesc), null, null, true, false, false, -1, null);

		return animatedLovePackage;
	}
	
	/**
	 * Cached like the animated love package, with "sexy" and "sexy_full" in the SKU slots. A
	 * locale change needs resetCaches before the new strings appear.
	 */
	public PackageInfo getHotSexyPackage(Context context)
	{
		if( hotSexyPackage == null )
			hotSexyPackage = new PackageInfo("com.obrara.hotsexypackage", R.drawable.icon_hot_sexy_anim_256, false,
				R.drawable.icon_hot_sexy_anim_256, false, context.getString(R.string.hotSexySmileysPackage), context.getString(R.string.hotSexySmileysPackageDesc), "sexy", "sexy_full", true, false, false, -1, null);

		return hotSexyPackage;
	}
	
	public String getSkuFull()
	{
		return skuFull;
	}
	
	public String getSkuFullNoPromo()
	{
		return skuFullNoPromo;
	}

    /**
     * Collects the non-null sku of each definition in the dictionary, in the map's iteration
     * order, and skips definitions that have none.
     */
    public List<String> getSkus(DownloadablePackageDictionary dictionary) {
        List<String> skus = new ArrayList<String>();
        for (Map.Entry<String, DownloadablePackageDefinition> entry : dictionary.packages.entrySet()) {
            DownloadablePackageDefinition packageInfo = entry.getValue();
            if (packageInfo.sku != null)
                skus.add(packageInfo.sku);
        }

        return skus;
    }

    /**
     * Walks the dictionary in the same way as getSkus but reads skuNoPromo.
     */
    public List<String> getSkusNoPromo(DownloadablePackageDictionary dictionary) {
        List<String> skus = new ArrayList<String>();
        for (Map.Entry<String, DownloadablePackageDefinition> entry : dictionary.packages.entrySet()) {
            DownloadablePackageDefinition packageInfo = entry.getValue();
            if (packageInfo.skuNoPromo != null)
                skus.add(packageInfo.skuNoPromo);
        }

        return skus;
    }

	/**
	 * Builds a new PackageInfo on every call, with no package id and the two full-version SKUs.
	 */
	public PackageInfo getPremiumPackage(Context context)
	{
		return new PackageInfo(null, R.drawable.cake_variant_highlight, true, R.drawable.cake_variant_highlight, false,
			context.getString(R.string.premium_version), context.getString(R.string.ad_free_premium_description), getSkuFull(), getSkuFullNoPromo(), true, true, false, -1, null);
	}
	
	public abstract DownloadablePackageDictionary getPackageDictionary();

    public String getVersionName() {
        return null;
    }

    /**
     * Sends the event to the Google Analytics app tracker and then to Firebase. getTracker throws
     * unless getAnalyticsPropertyId is overridden, and in that case the Firebase log is skipped as
     * well.
     */
    public void trackEvent(String category, String action, String label, String screenName) throws Exception {
        Tracker tracker = getTracker(AnalyticsTracker.APP_TRACKER);
        // The screen name is set on the shared tracker, so it stays in place for later hits from
        // that tracker until it is changed.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

        logFirebaseEvent(category, action, label, screenName);
    }

    protected void logFirebaseEvent(String category, String action, String label, String screenName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            bundle.putString("action", action);
            bundle.putString("label", label);
            bundle.putString("screen", screenName);
            // All four strings go into one event named action, under the keys category, action,
            // label and screen.
            mFirebaseAnalytics.logEvent("action", bundle);
        }
    }

    /**
     * Synchronized so each id gets only one tracker. A new tracker uses the analytics property id,
     * has advertising id collection turned on, and sets the analytics logger to level 0.
     */
    public synchronized Tracker getTracker(AnalyticsTracker trackerId) throws Exception
    {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(0);
            Tracker t = analytics.newTracker(this.getAnalyticsPropertyId());
            t.enableAdvertisingIdCollection(true);
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }
	
	public static enum AnalyticsTracker
	{
		APP_TRACKER
	}

	/**
	 * Positions 0 to 2 are fixed pages. From 3 on, position - 3 indexes the families of the
	 * catalog's downloadables in order, and the loop subtracts each pack's family count until the
	 * index falls inside a pack. The local index is then compared with both diversity positions of
	 * that pack. Example: with packs of 2 and 4 families, position 7 gives 4, which becomes 2 in
	 * the second pack.
	 */
	public boolean isDiversityFamily(int position)
	{
		if(position <= 2)
			return false;
		int res = position - 3;
        if(res < getCatalog().getFamiliesCount())
        {
            int current = 0;
            for (DownloadablePackageDefinition pack : getCatalog().getDownloadables()) {
                if (res < pack.getFamiliesCount()) {
                    // current advances with the loop, so get(current) is the same pack as pack.
                    return catalog.getDownloadables().get(current).getDiversityPosition() == res || catalog.getDownloadables().get(current).getDiversityPositionMode2() == res;
                }
                res -= pack.getFamiliesCount();
                current++;
            }
        }
		
		return false;
	}

	/**
	 * Uses the same position mapping as isDiversityFamily. A diversity family returns
	 * getDiversityIndex() + 5 * itemPosition; for example, index 1 and itemPosition 4 give 21. Every other position
	 * returns itemPosition unchanged.
	 */
	public int getAdjustedPosition(int position, int itemPosition)
	{
		if(position <= 2)
			return itemPosition;
		
		int res = position - 3;
		if(res < getCatalog().getFamiliesCount())
		{
            int current = 0;
            for (DownloadablePackageDefinition pack : getCatalog().getDownloadables()) {
                if (res < pack.getFamiliesCount()) {
                    if (catalog.getDownloadables().get(current).getDiversityPosition() == res || catalog.getDownloadables().get(current).getDiversityPositionMode2() == res)
                        return getCatalog().getDiversityIndex() + 5 * itemPosition;
                    // A position inside a family that is not a diversity family stops the search,
                    // and the method returns itemPosition.
                    break;
                }
                res -= pack.getFamiliesCount();
                current++;
            }
        }

		return itemPosition;
	}

    public abstract ArrayList<PackageInfo> getPromoPackages(Context context);
	
	public ArrayList<PackageInfo> getAdditionalPackagesList(Context context) throws Exception
	{
		throw new Exception("getAdditionalPackagesList must be overriden in Application");
	}
	
	public abstract Class getDrawableIdsClass();

    public Class getMainActivityClass() throws Exception {
	    throw new Exception("getMainActivityClass must be overriden in Application");
    }
	
	public abstract String getAccessibilityServiceName();
	
	public String getPackagesJsonUrl() throws Exception
	{
		throw new Exception("getPackagesJSONFileURL() must be implemented.");
	}

	public String getAnalyticsPropertyId() throws Exception
	{
		throw new Exception("getAnalyticsPropertyID must be overriden in Application");
	}

    public DrawableProvider getDefaultProvider() {
        return null;
    }

	public String getPrivacyPolicyUrl()
	{
		return "http://www.privacy-site.example/privacy_policy.html";
	}

    /**
     * Gives bundled icons to downloadable packages by dictionary key. Every key listed must be
     * present, because a missing key makes get return null and the setIconRes call throw
     * NullPointerException.
     */
    public void setPackageIcons(DownloadablePackageDictionary dictionary) {
        dictionary.packages.get("pack_emoji_3d").setIconRes(R.drawable.icon_package_emoji3d);
        dictionary.packages.get("pack_japanese").setIconRes(R.drawable.icon_package_japanese);
        dictionary.packages.get("package_iconka_dogs").setIconRes(R.drawable.icon_package_iconka_dogs);
        dictionary.packages.get("package_iconka_catpower").setIconRes(R.drawable.icon_package_iconka_catpower);
        dictionary.packages.get("package_morelov").setIconRes(R.drawable.icon_package_more_love);
        dictionary.packages.get("package_valentine_bw").setIconRes(R.drawable.icon_package_valentine_bw);
        dictionary.packages.get("package_kawai_love").setIconRes(R.drawable.icon_package_kawai_love);
        dictionary.packages.get("package_mexican_skulls").setIconRes(R.drawable.icon_package_mexican_skulls);
        dictionary.packages.get("package_cute_halloween").setIconRes(R.drawable.icon_package_cute_halloween);
        dictionary.packages.get("package_thanksgiving").setIconRes(R.drawable.icon_package_thanksgiving);
        dictionary.packages.get("package_advent").setIconRes(R.drawable.icon_package_advent);
        dictionary.packages.get("package_smiley2xmas").setIconRes(R.drawable.icon_package_smileys_xmas2);
        dictionary.packages.get("package_handdrawn").setIconRes(R.drawable.icon_package_handrawn_xmas);
        dictionary.packages.get("package_animalxmas").setIconRes(R.drawable.icon_package_animal_xmas);
        dictionary.packages.get("package_smileys1xmas").setIconRes(R.drawable.icon_package_smileys_xmas1);
        dictionary.packages.get("package_xmas_gif_smileys").setIconRes(R.drawable.icon_package_smileys_gif);
        dictionary.packages.get("package_funny_santa").setIconRes(R.drawable.icon_package_funny_santa);
        dictionary.packages.get("package_kissingcouples").setIconRes(R.drawable.icon_package_kissingcouples);
        dictionary.packages.get("package_love_talks").setIconRes(R.drawable.icon_package_love_talks);
        dictionary.packages.get("package_mothersday").setIconRes(R.drawable.icon_package_mothers_day);
        dictionary.packages.get("package_smileys_BPN_studio").setIconRes(R.drawable.icon_package_bpn);
    }

    public Boolean isAdFree()
    {
        return false;
    }

	public Boolean isSubscribed()
	{
		return false;
	}

    /**
     * Clears the per-instance package caches so the two package getters rebuild them, for example
     * with new strings. The static share-target lists stay as they are.
     */
    public void resetCaches(){
	    additionalPackages = null;
	    animatedLovePackage = null;
	    hotSexyPackage = null;
    }

    public SmileyRepository getCatalog() {
        return catalog;
    }
}
