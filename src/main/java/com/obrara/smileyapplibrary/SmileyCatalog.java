/*
 * Keeps smiley content in memory: resource packs, downloadable package definitions, built-in
 * grouped ids and names, and history lists. getFamilySize and isAnimated map a pager position in
 * the same way: 0 to 2 are fixed pages, then one page for each family of the downloadables in
 * order, then one for each built-in group, then one for each resource pack. addDownloadable and
 * clearDownloadables keep totalFamilies in step with the definitions list, and every position
 * method depends on that total. getPageIconRes and sortGroups depend on getIconIds and getNames,
 * which return null here.
 */
package com.obrara.smileyapplibrary;

import android.content.Context;

import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.packages.ResourcePackageDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmileyCatalog implements SmileyRepository
{
	protected ArrayList<ResourcePackageDefinition> packList = new ArrayList<>();
	protected ArrayList<DownloadablePackageDefinition> definitions = new ArrayList<>();
	protected ResourcePackageDefinition currentPack;
	/**
	 * The three history lists are returned directly, not copied, so callers edit the catalog's own
	 * lists.
	 */
	protected ArrayList<Integer> historyIds = new ArrayList<>();
	protected ArrayList<String> historyNames = new ArrayList<>();
	protected ArrayList<android.content.res.Resources> historyResources = new ArrayList<>();
	/**
	 * builtinIds.get(i) and builtinNames.get(i) are paired by index, which is how sortGroups and
	 * getIconName read them.
	 */
	protected List<List<Integer>> builtinIds;
	protected List<List<String>> builtinNames;
	protected int diversityIndex = 0;
	/**
	 * Running sum of getFamiliesCount over the added downloadables. It is reset by clearDownloadables() and
	 * returned by getFamiliesCount().
	 */
	private int totalFamilies;

	@Override
	public void setCurrentItem(ResourcePackageDefinition pack) {
		currentPack = pack;
	}

	@Override
	public void addPackage(ResourcePackageDefinition pack) {
		if (packList == null) {
			packList = new ArrayList<>();
		}
		packList.add(pack);
	}

	/**
	 * Drops the pack from packList, and as current pack when it is the one recorded by setCurrentItem.
	 */
	@Override
	public void removeItem(ResourcePackageDefinition pack) {
		if (packList != null)
			packList.remove(pack);
		if (currentPack == pack)
			currentPack = null;
	}

	@Override
	public void addDownloadable(DownloadablePackageDefinition pack) {
		if (definitions == null) {
			definitions = new ArrayList<>();
		}
		definitions.add(pack);
		// Nothing checks for duplicates, so adding the same pack twice counts its families twice.
		totalFamilies += pack.getFamiliesCount();
	}

	@Override
	public int[] getIconIds() {
		return null;
	}

	@Override
	public String getHdPackageName() {
		return null;
	}

	@Override
	public String getSplashSvgPath() {
		return null;
	}

	@Override
	public int getSplashIconRes() {
		return 0;
	}

	@Override
	public int getSize() {
		return 1;
	}

	@Override
	public ArrayList<Integer> getHistoryIds() {
		return historyIds;
	}

	@Override
	public ArrayList<String> getHistoryNames() {
		return historyNames;
	}

	@Override
	public ArrayList<Integer> getIds() {
		return null;
	}

	@Override
	public ArrayList<String> getNames() {
		return null;
	}

	public List<List<String>> getBuiltinNames() {
		return builtinNames;
	}

	@Override
	public void setDiversityIndex(int diversityIndex) {
		this.diversityIndex = diversityIndex;
	}

	@Override
	public ArrayList<android.content.res.Resources> getHistoryResources() {
		return historyResources;
	}

	@Override
	public List<List<Integer>> getGroupedIds() {
		return builtinIds;
	}

	@Override
	public List<List<String>> getGroupedNames() {
		return builtinNames;
	}

	@Override
	public ArrayList<ResourcePackageDefinition> getItems() {
		return packList;
	}

	@Override
	public ArrayList<DownloadablePackageDefinition> getDownloadables() {
		return definitions;
	}

	@Override
	public ResourcePackageDefinition getCurrentItem() {
		return currentPack;
	}

	/**
	 * Clears the current pack and packList. clearDownloadables() clears the downloadables and the family total.
	 */
	@Override
	public void clearItems() {
		currentPack = null;
		packList = new ArrayList<>();
	}

	@Override
	public void clearDownloadables() {
		definitions = new ArrayList<>();
		totalFamilies = 0;
	}

	@Override
	public void sortGroups() {
		// Does nothing while getNames() returns null. For each group, a copy of the names is
		// sorted by PositionComparator, and the ids are rebuilt in the new order by looking up
		// each name's old index, so ids and names stay paired. With duplicate names, indexOf finds
		// the first one, so both copies get its id.
		if (getNames() != null) {
			for (int set = 0; set < builtinIds.size(); set++) {
				List<Integer> updated = builtinIds.get(set);
				List<String> updatedCodes = builtinNames.get(set);
				List<Integer> updatedIds = new ArrayList<>();
				// Sorting a copy leaves builtinNames.get(set) in the old order for the indexOf
				// lookups below.
				updatedCodes = new ArrayList<>(updatedCodes);
				Collections.sort(updatedCodes, new PositionComparator());
				for (String code : updatedCodes)
					updatedIds.add(updated.get(builtinNames.get(set).indexOf(code)));
				builtinIds.set(set, updatedIds);
				builtinNames.set(set, updatedCodes);
			}
		}
	}

	@Override
	public int getDiversityIndex() {
		return diversityIndex;
	}

	@Override
	public int getFamiliesCount() {
		return totalFamilies;
	}

	@Override
	public SmileyImage createTextStyle(Context context, android.content.res.Resources resources, int resId, boolean thumbnail) {
		return null;
	}

	@Override
	public int getPageIconRes(int actualPosition)
	{
		// Positions 0 to 2 read getIconIds() directly, and every family page uses the launcher
		// icon.
		if (actualPosition <= 2)
			return getIconIds()[actualPosition];

		int res = actualPosition - 3;
		if(res < getFamiliesCount())
			return R.mipmap.ic_launcher;

		// Past the families, actualPosition minus the family count indexes getIconIds(), which
		// counts its first three entries again. Past the end of that array, the remainder indexes
		// packList. Example: with 4 families and 6 icon ids, position 9 gives icon 5 and position
		// 10 gives pack 0.
		if(actualPosition - getFamiliesCount() > getIconIds().length - 1)
		{
			if( packList != null )
			{
				int newPosition = actualPosition - getFamiliesCount() - getIconIds().length;
				ResourcePackageDefinition entry = getItems().get(newPosition);
				return entry.getIconRes();
			}
			else
				return R.mipmap.ic_launcher;
		}

		return getIconIds()[actualPosition - getFamiliesCount()];
	}

	/**
	 * Returns an item count: 0 for an unpaid downloadable, otherwise the family, group or pack
	 * size. A diversity family gets size / 5 with integer division, so 12 gives 2 and 4 gives 0.
	 */
	@Override
	public int getFamilySize(int position, boolean diversity) {
		if (position > 2) {
			int res = position - 3;
			if (res < getFamiliesCount()) {
				for (DownloadablePackageDefinition pack : definitions) {
					if (res < pack.getFamiliesCount())
					{
						if(pack.isNotPaid())
							return 0;

						if (diversity)
							return ( pack.getPicsNames().get(res).size() / 5) ;
						else
							return pack.getPicsNames().get(res).size();
					}
					res -= pack.getFamiliesCount();
				}
			}

			// Reached when res lies past all families, because the loop returns while
			// totalFamilies matches the definitions. res then indexes builtinIds and then
			// packList. Example: with 3 families and 2 groups, position 8 gives 5, then 2 after
			// the families, then pack 0.
			res = res - getFamiliesCount();

			if (res < builtinIds.size())
			{
				if (diversity) {
					return builtinIds.get(res).size() / 5;
				} else {
					return builtinIds.get(res).size();
				}
			}
			else
			{
				res = res - builtinIds.size();
				if (packList != null)
					return packList.get(res).getIconResIds().size();
				else
					return 0;
			}
		}

		return 0;
	}

	@Override
	public boolean isAnimated(int position)
	{
		// Maps positions like getFamilySize. A downloadable family takes its pack's isAnimated
		// flag, built-in groups are never animated, and later positions ask the resource pack.
		// Positions 0 to 2 and a null packList give false.
		if(position > 2)
		{
			int res = position - 3;
			if(res < getFamiliesCount())
			{
				for (DownloadablePackageDefinition pack : definitions)
				{
					if(res < pack.getFamiliesCount())
					{
						return pack.isAnimated;
					}
					res -= pack.getFamiliesCount();
				}
			}
			else
			{
				res = res - getFamiliesCount();
				if (res < builtinIds.size())
					return false;
				else
				{
					res = res - builtinIds.size();
					if( packList != null )
						return packList.get(res).isAnimated();
				}
			}
		}
		return false;
	}

	/**
	 * Looks up the name of a resource id, searching first the packs whose Resources object is the
	 * one given, compared by identity. If any such pack exists, the built-in groups are skipped
	 * even when none of those packs holds num, and the result stays "unknown".
	 */
	@Override
	public String getIconName(android.content.res.Resources res, int num)
	{
		String label = "unknown";
		boolean found = false;
		if( packList != null )
		{
			for (ResourcePackageDefinition pack : packList)
				if (!pack.hasNoResources() && pack.getResources() == res) {
					if (pack.getIconResIds().indexOf(num) > -1) {
						label = pack.getIconNames().get(pack.getIconResIds().indexOf(num));
						found = true;
						break;
					}
					found = true;
				}
		}
		if(!found)
		{
			for (int ind = 0; ind < builtinIds.size(); ind++)
				if (builtinIds.get(ind).indexOf(num) > -1) {
					label = builtinNames.get(ind).get(builtinIds.get(ind).indexOf(num));
					break;
				}
		}
		return label;
	}

	@Override
	public DownloadablePackageDefinition findDownloadable(String code) {
		for (DownloadablePackageDefinition pack : definitions) {
			// Compares with pack.id.equals, so code may be null but each id must not be. Returns
			// the first match, or null.
			if (pack.id.equals(code)) {
				return pack;
			}
		}

		return null;
	}

	@Override
	public ResourcePackageDefinition findEntry(String code) {
		for (ResourcePackageDefinition pack : getItems()) {
			// Uses code.equals, so code must not be null, while package ids may be null.
			// getItems() must not be null either.
			if (code.equals(pack.getPackageId())) {
				return pack;
			}
		}

		return null;
	}

	/**
	 * Returns a path for the first family that contains name. The thumbnail path is used when thumbnail
	 * is set and one exists, otherwise the full path. The result is null when no family contains
	 * name.
	 */
	@Override
	public String getPicturePath(String name, boolean thumbnail)
	{
		String path = null;
		if (definitions != null) {
			for (DownloadablePackageDefinition pack : definitions) {
				int family = 0;
				for (ArrayList<String> familyNames : pack.getPicsNames()) {
					if (familyNames.indexOf(name) >= 0) {
						if (thumbnail)
							path = pack.getThumbPicsPaths(family, familyNames.indexOf(name));
						if (path == null) {
							path = pack.getPicsPaths().get(family).get(familyNames.indexOf(name));
						}
						break;
					}
					family++;
				}
				// Stops at the first pack that produced a path. If a name is found but its full
				// path is null, the search goes on into later packs.
				if (path != null)
					break;
			}
		}

		return path;
	}

	@Override
	public boolean shouldShow(boolean isPremium, int identifier, int backgroundMode) {
		return false;
	}

	protected void loadDrawables(android.content.res.Resources resources, int[] stringIds, String packageName) {
	}

	/**
	 * Orders names by the integer that follows each name in getNames(), which is read as a flat
	 * name, number, name, number list. A name that is not in the list counts as 0. Example: [a, 2,
	 * b, 1] puts b before a. A following entry that is missing or not numeric throws.
	 */
	public class PositionComparator implements Comparator<String>
	{
		public int comparePositions(String s1, String s2)
		{
			int pos1 = getNames().indexOf(s1);
			int num1 = pos1 >= 0 ? Integer.parseInt(getNames().get(pos1 + 1)) : 0;
			int pos2 = getNames().indexOf(s2);
			int num2 = pos2 >= 0 ? Integer.parseInt(getNames().get(pos2 + 1)) : 0;
			return num1 < num2 ? -1 : num1 > num2 ? 1 : 0;
		}

		@Override
		public int compare(String s, String s2) {
			return comparePositions(s, s2);
		}
	}
}
