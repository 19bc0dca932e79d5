package com.obrara.smileyapplibrary;

import android.view.View;

import com.obrara.smileyapplibrary.enums.ActionTarget;

/**
 * Everything except the attached view is fixed at construction. Items created without options
 * carry 0.
 */
public class ActionItem {
	private final int id;
	private final ActionTarget target;
	private final int titleRes;
	private final String label;
	private final Class activityClass;
	private final int options;
	private View view;

	public ActionItem(ActionTarget target, int actionId, int titleId, String label, Class activityClass) {
		this.id = actionId;
		this.target = target;
		this.titleRes = titleId;
		this.label = label;
		this.activityClass = activityClass;
		options = 0;
	}

	public ActionItem(ActionTarget target, int actionId, int titleId, String label, Class activityClass, int options) {
		this.id = actionId;
		this.target = target;
		this.titleRes = titleId;
		this.label = label;
		this.activityClass = activityClass;
		this.options = options;
	}

	public int getId() {
		return id;
	}

	/**
	 * The view is the only mutable field. getView returns null until this is called.
	 */
	public void setView(View view) {
		this.view = view;
	}

	public ActionTarget getTarget() {
		return target;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public View getView() {
		return view;
	}

	public Class getActivityClass() {
		return activityClass;
	}

	public String getLabel() {
		return label;
	}

	public int getOptions() {
		return options;
	}
}
