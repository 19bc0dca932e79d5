/*
 * Manages a floating launcher icon and a bottom close bar, both added as system-alert windows over
 * other apps, with all state held in static fields. Callers report either the foreground package
 * through showForPackage or a chat-head node through showChatHead. Both set the shared currentType
 * and node history, then updateOverlay hides the icon or shows it at the position stored for that
 * type and package. Dragging the icon moves it through the touch listener and shows the close bar;
 * on release the position is saved, or, if the icon was dropped on the bar, the app's preference
 * is switched off. A tap that barely moved opens this app's launch activity with the overlay type
 * as an extra, first clicking a chat head's child when there is one.
 */
package com.obrara.smileyapplibrary.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyPack;
import com.obrara.smileyapplibrary.enums.OverlayType;
import com.obrara.smileyapplibrary.preferences.OverlayPosition;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.AccessibilityHelper;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.Logger;
import com.obrara.smileyapplibrary.util.ShareHelper;

public class OverlayImageViewManager {

    /**
     * Created lazily by getLauncherIcon and set to null by removeViews, so other code should reach
     * it through getLauncherIcon.
     */
    public static ImageView launcherIcon;
    public static ImageView closeIcon;

    /**
     * Cached on first use from whatever context is passed. updateLayoutPosition sets it back to
     * null when updateViewLayout throws, so the next call fetches it again.
     */
    private static WindowManager windowManager;
    /**
     * Built in createLauncherIcon and written by updateLayoutPosition. This is why updateOverlay
     * calls getLauncherIcon before it positions the icon.
     */
    private static WindowManager.LayoutParams overlayParams;
    private static AppPreferenceManager preferenceManager = new AppPreferenceManager();

    public static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Type from the previous updateOverlay call. When it differs from the new type, an already
     * visible icon is moved to the new type's stored position.
     */
    private static OverlayType lastType;

    /**
     * Read by the click and touch listeners to choose the launch extras and which app's preference
     * to switch off.
     */
    private static OverlayType currentType = OverlayType.NONE;
    /**
     * Loaded in updateOverlay, changed on every drag move, and saved on ACTION_UP.
     */
    private static OverlayPosition position;
    /**
     * Set only by resolveType for the OTHER type and empty otherwise. It keys the stored position
     * and supplies the package for the launch extra.
     */
    private static String otherPackageName = "";

    /**
     * The click handler tries currentNode first and falls back to previousNode. Each show call
     * shifts the current node into previous.
     */
    private static AccessibilityNodeInfo previousNode;
    private static AccessibilityNodeInfo currentNode;

    /**
     * The icon is hidden when the floating-icon setting is off (default on), when the type is
     * NONE, or when the type is chat heads and includingChatHeads is false. Otherwise it is
     * re-shown and repositioned only if it was not visible or the type changed, so repeated calls
     * with the same type leave a dragged icon where it is.
     */
    private static void updateOverlay(Context context, OverlayType type, Boolean includingChatHeads) {

        // check if it can be enabled for current app at all (setting)
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFloatingIcon = sharePref.getBoolean("floatingIconEnbaled", true);
        if (!isFloatingIcon) {
            type = OverlayType.NONE;
        }

        // Getting both views first creates them if they are missing or detached.
        View removeView = getCloseIcon(context);
        View view = getLauncherIcon(context);

        if ( type == OverlayType.NONE
                || (type == OverlayType.MESSENGER_CHAT_HEADS && !includingChatHeads)) {

            // The close bar is hidden together with the icon, but only when the icon was not
            // already gone.
            if ( view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
                removeView.setVisibility(View.GONE);
            }

        } else if ( view.getVisibility() != View.VISIBLE
                || OverlayImageViewManager.lastType != type ) {

            view.setVisibility(View.VISIBLE);

            position = preferenceManager.loadOverlayPosition(context, type, otherPackageName);
            updateLayoutPosition(context);
            resetMovedDistance();
        }

        // Recorded even for NONE. A later show still repositions, because the hidden icon is then
        // not VISIBLE.
        OverlayImageViewManager.lastType = type;
    }

    /**
     * withClick is forced false when there is no current share target or when that target's
     * category preference (default true) is off. This makes updateOverlay hide the icon for the
     * chat-head type.
     */
    public static void showChatHead(Context context, Boolean withClick, AccessibilityNodeInfo newNode) {
        currentType = OverlayType.MESSENGER_CHAT_HEADS;
        previousNode = currentNode;
        currentNode = newNode;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        if (ShareHelper.currentTarget==null || !preferences.getBoolean(ShareHelper.currentTarget.getPack().getCategory().getPreferenceKey(context), true)) {
            // if chat head for the target alone is disabled, disable the overlay alltogether
            withClick = false;
        }
        updateOverlay(context, currentType, withClick);
    }

    /**
     * includingChatHeads is always false here, so if the package resolves to MESSENGER_CHAT_HEADS
     * the icon is hidden.
     */
    public static void showForPackage(Context context, String foreGroundPackage) {
        previousNode = currentNode;
        currentNode = null;
        currentType = resolveType(context, foreGroundPackage);
        updateOverlay(context, currentType, false);
    }

    /** An icon made before the overlay permission was granted was never added, so it is made again. */
    public static View getLauncherIcon(Context context) {
        // Recreating also builds new click and touch listeners and a new overlayParams.
        if (launcherIcon == null || launcherIcon.getParent() == null) {
            createLauncherIcon(context);
        }
        return launcherIcon;
    }

    /**
     * Clears otherPackageName on every call. For OTHER it stores the package of the app
     * ShareHelper finds, which can differ from the foreground package.
     */
    protected static OverlayType resolveType(Context context, String packageName) {
        otherPackageName = "";
        // Packages containing "com.obrara" always resolve to NONE, and so does a null
        // package.
        if (packageName != null && !packageName.contains("com.obrara")) {
            SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
            OverlayType overlayType = ShareHelper.getOverlayType(context, packageName, sharePref);
            if (overlayType.equals(OverlayType.OTHER)) {
                // find app that would start for this packageName
                SmileyPack app = ShareHelper.findAppForPackage(context, packageName);
                if (app != null) {
                    otherPackageName = app.getPackageName();
                }
            }
            return overlayType;
        }

        return OverlayType.NONE;
    }

    private static boolean isOverCloseIcon(Context context) {
        View removeView = getCloseIcon(context);
        View view 		= getLauncherIcon(context);

        int[] removeViewLocation = new int[2];
        int[] iconViewLocation = new int[2];

        removeView.getLocationOnScreen(removeViewLocation);
        view.getLocationOnScreen(iconViewLocation);

        // Only the vertical axis counts: the icon is over the bar once its bottom edge reaches the
        // bar's top, whatever its x. Example: icon top 1500 and height 144 give a bottom of 1644;
        // with the bar top at 1600, this returns true.
        int bottomIcon = iconViewLocation[1] + view.getHeight();
        return bottomIcon >= removeViewLocation[1];
    }

    private static void updateCloseIcon(Context context, boolean overCloseIcon) {
        // createCloseIcon calls this while the bar is GONE, so nothing changes there. The image is
        // first set on the first drag move, after the bar is made visible.
        if (closeIcon.getVisibility()==View.VISIBLE) {
            closeIcon.setImageResource(overCloseIcon ? R.drawable.ic_close_circle_outline_white_36dp : R.drawable.delete_empty);
            closeIcon.setBackgroundColor(ContextCompat.getColor(context, overCloseIcon ? R.color.greenLight : R.color.red));
        }
    }

    public static View getCloseIcon(Context context) {
        if (closeIcon == null || closeIcon.getParent() == null) {
            createCloseIcon(context);
        }
        return closeIcon;
    }

    /**
     * Errors from removeView are swallowed, and both fields are set to null regardless, so the
     * next getter creates fresh views.
     */
    public static void removeViews(Context context) {
        if (launcherIcon != null) {
            try {
                WindowManager wmf = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wmf.removeView(launcherIcon);
            } catch (Exception e) {
                // ignore attemps of removing a non-existent view.
            }
            launcherIcon = null;
        }
        if (closeIcon != null) {
            try {
                WindowManager wmf = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                wmf.removeView(closeIcon);
            } catch (Exception e) {
                // ignore attemps of removing a non-existent view.
            }
            closeIcon = null;
        }
    }

    /**
     * The icon starts GONE. On M and later without overlay permission, the method returns before
     * the view is added and before the touch listener is set, so getParent stays null and the next
     * getLauncherIcon tries again.
     */
    private static void createLauncherIcon(final Context context) {
        launcherIcon = new ImageView(context);
        launcherIcon.setVisibility(View.GONE);
        launcherIcon.setImageResource(R.mipmap.ic_launcher);
        launcherIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do not fall for click when we move the image
                if (movedDistance < BitmapUtils.dpToPx(context, 32) || lastUpTime - lastDownTime < 100) {

                    // For chat heads, a clickable child of the current node is clicked, then of
                    // the previous node. If neither click succeeds, nothing is launched.
                    if (currentNode != null && OverlayImageViewManager.currentType.equals(OverlayType.MESSENGER_CHAT_HEADS)) {

                        if (!AccessibilityHelper.clickFirstClickableChild(currentNode)) {

                            Logger.logInfoTagged("OverlayImageViewManager","Chat head not clicked");

                            if (previousNode == null) {
                                return;
                            }

                            if (!AccessibilityHelper.clickFirstClickableChild(previousNode)) {
                                Logger.logInfoTagged("OverlayImageViewManager","Chat head not clicked (on previous too)");
                                return;
                            }
                        }

                        Logger.logInfoTagged("OverlayImageViewManager","Chat head clicked");
                    }

                    // The icon is hidden before this app's launch intent starts in a new task.
                    launcherIcon.setVisibility(View.GONE);

                    String packageName = context.getPackageName();
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.putExtra("OverlayService", OverlayImageViewManager.currentType.name());
                    if (OverlayImageViewManager.currentType.equals(OverlayType.OTHER)) {
                        SmileyPack app = ShareHelper.findAppForPackage(context, otherPackageName);
                        if (app != null) {
                            launchIntent.putExtra("OverlayServiceOtherPackageName", app.getPackageName());
                        }
                    }
                    context.startActivity(launchIntent);
                }
            }
        });

        /**
         * add the view to the window
         *
         * FLAG_NOT_FOCUSABLE - to allow handling keys events from other views
         * FLAG_NOT_TOUCH_MODAL - to allow touch events outside the overlay view to be passed to views under it
         * FLAG_WATCH_OUTSIDE_TOUCH - to receive touches that happen outside the overlay view
         */
        overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes position.overlayX and overlayY offsets from the screen's top-left
        // corner.
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Add the view to window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            getWindowManager(context).addView(launcherIcon, overlayParams);
        } else {
            return;
        }
        try {
            launcherIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // Every case returns false, so the view still handles the event itself and the
                    // click listener keeps firing.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Down stores the window's start position and the raw touch point,
                            // which each move measures against.
                            lastDownTime = System.currentTimeMillis();

                            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) launcherIcon.getLayoutParams();

                            initialX = layoutParams.x;
                            initialY = layoutParams.y;
                            touchStartRawX = motionEvent.getRawX();
                            touchStartRawY = motionEvent.getRawY();

                            resetMovedDistance();
                            return false;
                        case MotionEvent.ACTION_UP:
                            lastUpTime = System.currentTimeMillis();

                            // Dropping the icon on the close bar stores false under the app's
                            // preference key and hides the icon. Otherwise the dragged position is
                            // saved for this type and package.
                            if (isOverCloseIcon(context)) { // remove the overlay

                                // For OTHER the app is looked up by the resolved package; for
                                // other types it is looked up by type.
                                SmileyPack app = null;
                                if (OverlayImageViewManager.currentType.equals(OverlayType.OTHER)) {
                                    app = ShareHelper.findAppForPackage(context, otherPackageName);
                                } else {
                                    app = ShareHelper.findAppByType(OverlayImageViewManager.currentType);
                                }

                                if (app != null) {
                                    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putBoolean(app.getPreferenceKey(context), false);
                                    editor.apply();
                                }

                                launcherIcon.setVisibility(View.GONE);

                            } else { // save position of overlay

                                preferenceManager.saveOverlayPosition(context, position, currentType, otherPackageName);
                            }

                            closeIcon.setVisibility(View.GONE);

                            return false;
                        case MotionEvent.ACTION_MOVE:
                            // The new position is the start position plus the raw movement.
                            // Example: initialX 100, touch start at raw x 500, now at 560 gives
                            // overlayX 160.
                            closeIcon.setVisibility(View.VISIBLE);

                            int deltaX = (int)(motionEvent.getRawX() - touchStartRawX);
                            int deltaY = (int)(motionEvent.getRawY() - touchStartRawY);

                            position.overlayX = initialX + deltaX;
                            position.overlayY = initialY + deltaY;

                            updateLayoutPosition(context);
                            updateCloseIcon(context, isOverCloseIcon(context));
                            // Each move adds its whole displacement from the touch start, not the
                            // step since the last event. Moves at 10, 20 and 30 px to the right
                            // add 60, so the 32 dp click limit is reached quickly.
                            movedDistance += deltaX < 0 ? -deltaX : deltaX;
                            movedDistance += deltaY < 0 ? -deltaY : deltaY;
                            return false;
                        default:
                            return false;
                    }
                }
            });

        } catch (Exception e) {
            // A failure while installing the touch listener is only logged, and the icon is left
            // in place without drag handling.
            Logger.logVerbose(e.getMessage());
        }
    }

    /**
     * A full-width opaque bar at bottom center with 16 dp padding, starting GONE and added only
     * when overlay permission is present.
     */
    private static void createCloseIcon(Context context) {
        closeIcon = new ImageView(context);
        closeIcon.setVisibility(View.GONE);
        int padding = BitmapUtils.dpToPx(context, 16);
        closeIcon.setPadding(padding, padding, padding, padding);
        updateCloseIcon(context, false);

        WindowManager.LayoutParams closeIconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.OPAQUE);
        closeIconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Add the view to window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            getWindowManager(context).addView(closeIcon, closeIconParams);
        }
    }

    /**
     * Drag state shared between the touch listener, which writes it, and the click listener, which
     * reads movedDistance and the timestamps.
     */
    private static float touchStartRawX;
    private static float touchStartRawY;
    private static int initialX;
    private static int initialY;

    private static int movedDistance = 0;
    private static long lastDownTime = 0;
    private static long lastUpTime = 0;

    /**
     * A missing position is replaced by a default OverlayPosition. The window is updated only when
     * the icon exists; if updateViewLayout fails, the cached manager is dropped.
     */
    private static void updateLayoutPosition(Context context) {

        if (position == null) {
            position = new OverlayPosition();
        }
        overlayParams.x = position.overlayX;
        overlayParams.y = position.overlayY;

        // only need to be updated if already added to windowManager.. in that case, need to call the updateViewLayout method to trigger state changes of the window
        if (launcherIcon != null && getWindowManager(context) != null) {
            try {
                getWindowManager(context).updateViewLayout(launcherIcon, overlayParams);
            } catch (Exception e) {
                windowManager = null;
            }
        }
    }

    private static void resetMovedDistance() {
        movedDistance = 0;
    }
}
