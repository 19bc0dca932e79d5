package com.obrara.smileyapplibrary;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class SmileyState {
	public boolean animated;
	public int resId;
	public Resources resources;
	public int rotation;
	public boolean multipleSelection = false;
	public List<Integer> selectedIds = new ArrayList<>();
	public List<String> names = new ArrayList<>();
	public List<Resources> resourcesList = new ArrayList<>();
	public boolean full = false;
	public boolean horizontalSwap;
	public boolean verticalSwap;
	public boolean videoFormat = false;
	public String path = null;
	public String name = null;

	/**
	 * Lists are replaced rather than cleared, so lists fetched earlier keep their old contents.
	 * animated, resId, resources, videoFormat, path and name are left as they are.
	 */
	public void reset() {
		multipleSelection = false;
		selectedIds = new ArrayList<>();
		names = new ArrayList<>();
		resourcesList = new ArrayList<>();
		full = false;
		rotation = 0;
		horizontalSwap = false;
		verticalSwap = false;
	}

	/**
	 * Any non-null path counts.
	 */
	public boolean hasPath() {
		return path != null;
	}
}
