/*
 * Describes one smiley pack by app name, package name, default score and optional keywords, with a
 * category and source that setters can change later. Its preference key comes from a string
 * resource read through a Context, unless an override string has been set, which takes precedence.
 * matchesKeywords tests free text against the keyword list.
 */
package com.obrara.smileyapplibrary;

import android.content.Context;

import com.obrara.smileyapplibrary.enums.OverlayType;
import com.obrara.smileyapplibrary.enums.PackSource;

import java.util.List;

public class SmileyPack {
	private final String appName;
	private final String packageName;
	private final int preferenceKeyRes;
	private final int defaultScore;
	private OverlayType category;
	private PackSource source;
	/**
	 * Stored as the constructor receives it; null is allowed and makes matchesKeywords return
	 * false.
	 */
	private List<String> keywords;
	private String preferenceKeyOverride;

	/**
	 * preferenceKeyOverride starts null, so getPreferenceKey reads preferenceKeyRes until setPreferenceKeyOverride is called.
	 */
	public SmileyPack(String appName, String packageName, int preferenceKeyRes, OverlayType category, PackSource source, List<String> keywords, int defaultScore) {
		this.category = category;
		this.appName = appName;
		this.packageName = packageName;
		this.preferenceKeyRes = preferenceKeyRes;
		this.source = source;
		this.keywords = keywords;
		this.defaultScore = defaultScore;
		this.preferenceKeyOverride = null;
	}

	public OverlayType getCategory() {
		return category;
	}

	/**
	 * A set override wins over the resource. Passing null to setPreferenceKeyOverride returns to the
	 * resource string.
	 */
	public String getPreferenceKey(Context context) {
		if (preferenceKeyOverride == null) {
			return context.getString(preferenceKeyRes);
		} else  {
			return preferenceKeyOverride;
		}
	}

	public void setCategory(OverlayType category) {
		this.category = category;
	}

	public void setSource(PackSource source) {
		this.source = source;
	}

	public void setPreferenceKeyOverride(String preferenceKey) {
		this.preferenceKeyOverride = preferenceKey;
	}

	public PackSource getSource() {
		return source;
	}

	public boolean matchesKeywords(String text) {
		if (keywords != null) {
			for (String keyword : keywords) {
				if (text.contains(keyword))
					return true;
			}
		}

		return false;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getDefaultScore() {
		return defaultScore;
	}

	public int getPreferenceKeyRes() {
		return preferenceKeyRes;
	}

	public String getPreferenceKeyOverride() {
		return preferenceKeyOverride;
	}
}
