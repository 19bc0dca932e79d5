/*
 * Immutable description of one action entry: its target, icon and title resources, label, activity
 * class and request code, set by one of two constructors that differ only in whether the request
 * code is given. Only the attached view can change, through setView.
 */
package com.obrara.smileyapplibrary;

import android.view.View;

import com.obrara.smileyapplibrary.enums.ActionTarget;

/**
 * Everything except the attached view is fixed at construction. Items created without a request
 * code carry 0.
 */
public class ActionItem {
	private final int iconRes;
	private final ActionTarget target;
	private final int titleRes;
	private final String label;
	private final Class activityClass;
	private final int requestCode;
	/**
	 * Null until setView attaches the view that displays this item; getView returns whatever was
	 * last set.
	 */
	private View view;

	public ActionItem(ActionTarget target, int iconRes, int titleRes, String label, Class activityClass) {
		this.iconRes = iconRes;
		this.target = target;
		this.titleRes = titleRes;
		this.label = label;
		this.activityClass = activityClass;
		requestCode = 0;
	}

	public ActionItem(ActionTarget target, int iconRes, int titleRes, String label, Class activityClass, int requestCode) {
		this.iconRes = iconRes;
		this.target = target;
		this.titleRes = titleRes;
		this.label = label;
		this.activityClass = activityClass;
		this.requestCode = requestCode;
	}

	public int getIconRes() {
		return iconRes;
	}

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

	public int getRequestCode() {
		return requestCode;
	}
}
