package com.obrara.smileyapplibrary;

import android.content.Context;

import com.obrara.smileyapplibrary.enums.OverlayType;
import com.obrara.smileyapplibrary.enums.PackSource;

import java.util.List;

public class SmileyPack {
	private final String id;
	private final String packageName;
	private final int titleRes;
	private final int versionCode;
	private OverlayType category;
	private PackSource source;
	private List<String> keywords;
	private String titleOverride;

	/**
	 * titleOverride starts null, so getTitle reads titleRes until setTitleOverride is called.
	 */
	public SmileyPack(String id, String packageName, int titleRes, OverlayType category, PackSource source, List<String> keywords, int versionCode) {
		this.category = category;
		this.id = id;
		this.packageName = packageName;
		this.titleRes = titleRes;
		this.source = source;
		this.keywords = keywords;
		this.versionCode = versionCode;
		this.titleOverride = null;
	}

	public OverlayType getCategory() {
		return category;
	}

	/**
	 * A set override wins over the resource. Passing null to setTitleOverride returns to the
	 * resource string.
	 */
	public String getTitle(Context context) {
		if (titleOverride == null) {
			return context.getString(titleRes);
		} else  {
			return titleOverride;
		}
	}

	public void setCategory(OverlayType category) {
		this.category = category;
	}

	public void setSource(PackSource source) {
		this.source = source;
	}

	public void setTitleOverride(String title) {
		this.titleOverride = title;
	}

	public PackSource getSource() {
		return source;
	}

	/**
	 * Case-sensitive substring test against each keyword. Null keywords gives false. An empty
	 * keyword matches any text, and a null text throws once there is at least one keyword.
	 */
	public boolean matchesKeywords(String text) {
		if (keywords != null) {
			for (String keyword : keywords) {
				if (text.contains(keyword))
					return true;
			}
		}

		return false;
	}

	public String getId() {
		return id;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public String getTitleOverride() {
		return titleOverride;
	}
}
