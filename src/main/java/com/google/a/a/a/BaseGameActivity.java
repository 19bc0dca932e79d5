/*
 * Ties a GameHelper to the activity lifecycle: onCreate, or onCreateSettingSkipGameHelper, creates
 * the helper through getGameHelper and calls setup with this activity as the sign-in listener.
 * onStart then connects, onStop disconnects, onActivityResult forwards the sign-in resolution
 * result, and onDestroy disconnects. When skipGameHelper is set before creation, the helper is
 * never made and every forwarding call finds it null. The class also loads achievements on
 * creation, reports subscription state from the application, and handles the menu key for one
 * device brand.
 */
package com.google.a.a.a;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.achievements.AchievementManager;

/**
 * Base activity that creates the sign-in helper and forwards the activity
 * lifecycle events to it.
 **/
public abstract class BaseGameActivity extends SmileyAppActivity implements GameHelper.GameHelperListener {

	// The sign-in helper, created lazily by getGameHelper().
	protected GameHelper gameHelper;

	// Passed to the helper when it is created.
	protected int requestedClients = GameHelper.CLIENT_GAMES;

	// Passed to the helper's enableDebugLog right after it is created.
	protected boolean debugLog = false;

	protected BaseGameActivity() {
		super();
	}

	// Whether to skip creating and using the helper.
	protected boolean skipGameHelper = false;

	/**
	 * Stores the requested clients before onCreate builds the helper from them.
	 */
	protected BaseGameActivity(int requestedClients) {
		super();
		// This runs in the constructor, so the value is in place before onCreate builds the helper
		// from it.
		setRequestedClients(requestedClients);
	}

	protected void setRequestedClients(int requestedClients) {
		this.requestedClients = requestedClients;
	}

	/**
	 * Calls super.onCreate directly, so this class's own onCreate is bypassed; with skip true no
	 * helper is created or registered, and later getGameHelper() calls create none.
	 */
	protected void onCreateSettingSkipGameHelper(Bundle savedInstanceState, boolean skip) {
		super.onCreate(savedInstanceState);
		// skip is stored before getGameHelper runs, so that call sees it as well.
		skipGameHelper = skip;
		if (gameHelper == null && !skip) {
			getGameHelper();
		}
		// Below this API level the helper may exist but is never set up; its client then stays
		// null and the helper's own methods return early.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !skip) {
			if (gameHelper != null) {
				// setup throws if the same helper already has a client, so it must run only once
				// per helper.
				gameHelper.setup(this);
			}
		}
		// Achievements are loaded on both creation paths, whether or not the helper is skipped.
		AchievementManager.load(this);
	}

	protected void rateApplication(Boolean callingFromSuccessDialog) {
		// The rate-click achievement is unlocked before the store page opens; openWebStoreLink
		// also logs the rate event.
		AchievementManager.unlockAchievement(this, R.string.achievement_rate_application_click_name, R.string.achievement_rate_application_click, R.integer.achievement_rate_application_click_score);
		openWebStoreLink(callingFromSuccessDialog);
	}

	public Boolean isSubscribed() {
		// Both subscription checks cast getApplication() to SmileyApplication, so the app's
		// application class must extend it.
		return ((SmileyApplication) this.getApplication()).isSubscribed();
	}

	public boolean isSubscribedAndNotAdFree() {
		// True only when the user is subscribed and the application does not report ad-free.
		return ((SmileyApplication) this.getApplication()).isSubscribed() && !((SmileyApplication) this.getApplication()).isAdFree();
	}

	/** Returns the helper, creating it if necessary and not skipped. */
	public GameHelper getGameHelper() {
		// The helper is created once, so requestedClients and debugLog must be set before the first call; later
		// changes do not reach it.
		if (gameHelper == null && !skipGameHelper) {
			// requestedClients is the bit mask that setup tests for CLIENT_GAMES before adding the
			// games API.
			gameHelper = new GameHelper(this, requestedClients);
			gameHelper.enableDebugLog(debugLog);
		}
		// Returns null when skipGameHelper was true at the first call.
		return gameHelper;
	}

	/** Returns the helper's API client, or null when there is no helper. */
	protected GoogleApiClient getApiClient() {
		// The helper's client is null until setup, so this may return null even when a helper
		// exists.
		if (gameHelper == null) {
			return null;
		}
		return gameHelper.getApiClient();
	}

	/** Asks the helper for its state; false when there is no helper. */
	protected boolean isSignedIn() {
		return (gameHelper != null && gameHelper.isSignedIn());
	}

	protected void beginUserInitiatedSignIn() {
		if (gameHelper != null) {
			gameHelper.beginUserInitiatedSignIn();
		}
	}

	protected void signOut() {
		if (gameHelper != null) {
			gameHelper.signOut();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// The parent handles the result first; the helper then ignores every request code except
		// its own resolution code.
		super.onActivityResult(requestCode, responseCode, intent);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !skipGameHelper) {
			if (gameHelper != null) {
				gameHelper.onActivityResult(requestCode, responseCode, intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unlike onCreateSettingSkipGameHelper, skipGameHelper is not set here and keeps its current value.
		if (gameHelper == null) {
			// If skipGameHelper was already true, for example set by a subclass before this point,
			// getGameHelper creates nothing.
			getGameHelper();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (gameHelper != null) {
				// Unlike onStart and onStop, this check does not look at skipGameHelper; a null
				// helper makes it do nothing.
				gameHelper.setup(this);
			}
		}
		AchievementManager.load(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (gameHelper != null) {
			// The helper reports a sign-in failure to this activity only when it was connected.
			gameHelper.disconnect();
		}

	}

	/** Allows us to use the LG-specific menu key hack. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Consuming the menu key-down on LG devices leaves onKeyUp to open the menu; both checks
		// must stay identical.
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
			// LG-specific hack to suppress opening the menu on key down
			return true;
		}
		// Every other key, and the menu key on other brands, keeps its normal handling.
		return super.onKeyDown(keyCode, e);
	}

	/** Allows us to use the LG-specific menu key hack. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
			// LG-specific hack to force the menu open
			openOptionsMenu();
			return true;
		}
		// Other keys and brands reach the normal key-up handling.
		return super.onKeyUp(keyCode, e);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !skipGameHelper) {
			if (gameHelper != null) {
				// Passing this makes the helper launch resolution screens from the activity that
				// was most recently started.
				gameHelper.onStart(this);
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !skipGameHelper) {
			// Any exception from the helper's onStop() is discarded so onStop still returns normally.
			try {
				if (gameHelper != null) {
					// Only the helper call sits inside the try; super.onStop has already run.
					gameHelper.onStop();
				}
			} catch (Exception ex) {

			}
		}

	}
}
