/*
 * Contract for a store of smiley packages: it holds resource-based and downloadable package
 * definitions, tracks a current item, and exposes smiley ids and names as flat lists, grouped
 * lists and history, along with a diversity index, icon and splash resources and picture paths.
 */
package com.obrara.smileyapplibrary;

import android.content.Context;
import android.content.res.Resources;

import com.obrara.smileyapplibrary.packages.ResourcePackageDefinition;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;

import java.util.ArrayList;
import java.util.List;

public interface SmileyRepository {
	/**
	 * Interface fields are implicitly public static final, so every implementation shares this
	 * two-element array of drawable ids; only the reference is fixed, and the elements themselves
	 * can still be assigned.
	 */
	int[] defaultIcons = {R.drawable.ic_action_time, R.drawable.ic_action_top};

	int getFamilySize(int position, boolean diversity);

	SmileyImage createTextStyle(Context context, Resources resources, int resId, boolean thumbnail);

	ResourcePackageDefinition findEntry(String id);

	String getIconName(Resources resources, int resId);

	String getPicturePath(String name, boolean thumbnail);

	ArrayList<Integer> getIds();

	void setCurrentItem(ResourcePackageDefinition item);

	void addPackage(ResourcePackageDefinition item);

	void addDownloadable(DownloadablePackageDefinition item);

	boolean isAnimated(int position);

	boolean shouldShow(boolean last, int offset, int length);

	DownloadablePackageDefinition findDownloadable(String id);

	ArrayList<String> getNames();

	void setDiversityIndex(int diversityIndex);

	void removeItem(ResourcePackageDefinition item);

	int getPageIconRes(int position);

	int[] getIconIds();

	String getHdPackageName();

	String getSplashSvgPath();

	int getSplashIconRes();

	int getSize();

	ArrayList<Integer> getHistoryIds();

	ArrayList<String> getHistoryNames();

	ArrayList<Resources> getHistoryResources();

	List<List<Integer>> getGroupedIds();

	List<List<String>> getGroupedNames();

	ArrayList<ResourcePackageDefinition> getItems();

	ArrayList<DownloadablePackageDefinition> getDownloadables();

	ResourcePackageDefinition getCurrentItem();

	void clearItems();

	void clearDownloadables();

	void sortGroups();

	int getDiversityIndex();

	int getFamiliesCount();
}
