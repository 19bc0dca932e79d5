/*
 * Holds one smiley's name, icon and owning pack, plus a mutable selected flag and a rank used to
 * order items.
 */
package com.obrara.smileyapplibrary;

import android.graphics.drawable.Drawable;

public class SmileyItem implements Comparable {
	private final String name;
	private final Drawable icon;
	private Boolean selected;
	private int rank = 0;
	private final SmileyPack pack;

	public SmileyItem(SmileyPack pack, String name, Drawable icon) {
		this.pack = pack;
		this.name = name;
		this.icon = icon;
		selected = false;
	}

	/**
	 * Returns the other rank minus this one, so sorting puts higher ranks first: ranks 5 and 2
	 * give 2 - 5 = -3, placing the rank-5 item first.
	 */
	public int compareRank(SmileyItem anotherSmiley) {
		return anotherSmiley.getRank() - rank;
	}

	public SmileyPack getPack() {
		return pack;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	@Override
	public int compareTo(Object another) {
		return compareRank((SmileyItem) another);
	}

	public Boolean getSelected() {
		return selected;
	}

	public int getRank() {
		return rank;
	}
}
