package com.obrara.smileyapplibrary;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class SmileyState {
	public boolean checked;
	public int count;
	public Resources resources;
	public int position;
	public boolean initialized = false;
	public List<Integer> selectedIds = new ArrayList<>();
	public List<String> names = new ArrayList<>();
	public List<Resources> resourcesList = new ArrayList<>();
	public boolean dirty = false;
	public boolean loading;
	public boolean failed;
	public boolean visible = false;
	public String path = null;
	public String url = null;

	/**
	 * Lists are replaced rather than cleared, so lists fetched earlier keep their old contents.
	 * checked, count, resources, visible, path and url are left as they are.
	 */
	public void reset() {
		initialized = false;
		selectedIds = new ArrayList<>();
		names = new ArrayList<>();
		resourcesList = new ArrayList<>();
		dirty = false;
		position = 0;
		loading = false;
		failed = false;
	}

	/**
	 * Any non-null path counts.
	 */
	public boolean hasPath() {
		return path != null;
	}
}
