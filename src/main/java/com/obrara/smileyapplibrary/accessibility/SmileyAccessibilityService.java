/*
 * Accessibility service that follows foreground windows and drives overlays from them. On a
 * window-state change, a window that resolves to an activity is recorded and passed to
 * OverlayImageViewManager.showForPackage; any other window is checked against the
 * com.facebook.orca package to show or hide the chat head overlay. Content changes can also show
 * the chat head, and each one is passed to AccessibilityHelper.collectTexts. currentActivity and
 * chatHeadVisible carry state between events.
 */
package com.obrara.smileyapplibrary.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.obrara.smileyapplibrary.overlay.OverlayImageViewManager;
import com.obrara.smileyapplibrary.util.AccessibilityHelper;
import com.obrara.smileyapplibrary.util.Logger;

public abstract class SmileyAccessibilityService extends AccessibilityService {
    private final static String TAG = "SmileyAccessSrv";
    /**
     * Reassigned on every window-state change that has a package and class name, and set to null
     * when the component is not an activity; while null, the content-change path never shows the
     * chat head.
     */
    private ActivityInfo currentActivity;
    private boolean chatHeadVisible = false;

    /**
     * Returns null when the package manager knows no activity under that component name, so
     * callers treat null as a non-activity window.
     */
    private ActivityInfo fetchActivityInfo(ComponentName component) {
        try {
            return getPackageManager().getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    private void updateChatHead(Boolean visible, AccessibilityNodeInfo node) {
        // Calls the overlay only to show, or to hide a head that was shown: with visible false and
        // chatHeadVisible false no call is made. The flag is updated after the check either way.
        if (visible || (chatHeadVisible && !visible))
            OverlayImageViewManager.showChatHead(this, visible, node);

        chatHeadVisible = visible;
    }

    private void onActivityChanged(String activity) {
        OverlayImageViewManager.showForPackage(this, activity);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                if (event.getPackageName() != null && event.getClassName() != null) {
                    ComponentName componentName =
                            new ComponentName(
                                    event.getPackageName().toString(),
                                    event.getClassName().toString()
                            );

                    currentActivity = fetchActivityInfo(componentName);

                    if (currentActivity != null) {
                        onActivityChanged(currentActivity.toString());
                        return;
                    }

                    Boolean visible = false;
                    AccessibilityNodeInfo node = null;
                    // A ViewGroup window from that package with more than one text item counts as
                    // the chat head appearing.
                    if ("com.facebook.orca".equals(event.getPackageName()) && "android.view.ViewGroup".equals(event.getClassName()) && event.getText().size() > 1) {
                        Logger.logInfoTagged(TAG, "Messenger chat head set visible");
                        visible = true;
                        node = event.getSource();
                    } else {
                        Logger.logInfoTagged(TAG, "Messenger chat head set hidden");
                        // Skips the hide when no chat head is showing, so repeated hidden events
                        // make no overlay call.
                        if (!chatHeadVisible) {
                            return;
                        }

                        node = event.getSource();
                    }

                    updateChatHead(visible, node);
                }
            } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                if ("com.facebook.orca".equals(event.getPackageName())
                        && !(event.getContentDescription() == null && "android.widget.FrameLayout".equals(event.getClassName()) && event.getText().size() == 0)
                        && "android.view.ViewGroup".equals(event.getClassName()) && event.getSource() != null && event.getSource().getChildCount() > 0) {
                    // Shows the head only while the recorded activity is outside both checked
                    // packages, that is, while another app is in front.
                    if (currentActivity != null && !currentActivity.toString().contains("com.facebook.orca") && !currentActivity.toString().contains("com.facebook.messenger")) {
                        Logger.logInfoTagged(TAG, "Messenger chat head content change set visible");
                        updateChatHead(true, event.getSource());
                    } else {
                        Logger.logInfoTagged(TAG, "Messenger chat head false content change. Nothing done");
                    }
                }

                // Runs for every content-change event, whether or not the chat head was updated.
                AccessibilityHelper.collectTexts(event);
            } else {
                Logger.logWarnTagged(TAG, "Event type =" + event.getEventType());
            }
        } catch (Exception e) {
            // Any exception while handling the event is printed and dropped, so it ends only that
            // event's handling.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Logger.logInfoTagged(TAG, "onDestroy");
        OverlayImageViewManager.removeViews(this);
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
        Logger.logInfoTagged(TAG, "onInterrupt");
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        Logger.logInfoTagged(TAG, "onServiceConnected");

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // Replaces the configuration with a bitmask of the two event types handled above; the 100
        // ms timeout is the minimum gap between delivered events of one type.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        info.notificationTimeout = 100;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        }
        setServiceInfo(info);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logInfoTagged(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
