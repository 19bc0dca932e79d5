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

	// The sign-in helper, created lazily by i().
	protected GameHelper a;

	// Requested clients, passed to the helper when it is created.
	protected int c = 1;

	// Passed to the helper's enableDebugLog right after it is created.
	protected boolean d_4 = false;

	protected BaseGameActivity() {
		super();
	}

	// Whether to skip creating and using the helper.
	protected boolean b = false;

	/**
	 * Stores the requested clients before onCreate builds the helper from c.
	 */
	protected BaseGameActivity(int requestedClients) {
		super();
		a(requestedClients);
	}

	protected void a(int requestedClients) {
		this.c = requestedClients;
	}

	/**
	 * Calls super.onCreate directly, so this class's own onCreate is bypassed; with skip true no
	 * helper is created or registered, and later i() calls create none.
	 */
	protected void a(Bundle savedInstanceState, boolean skip) {
		super.onCreate(savedInstanceState);
		b = skip;
		if (a == null && !skip) {
			i();
		}
		if (android.os.Build.VERSION.SDK_INT >= 9 && !skip) {
			if (a != null) {
				a.setup(this);
			}
		}
		AchievementManager.load(this);
	}

	protected void a(Boolean callingFromSuccessDialog) {
		AchievementManager.unlockAchievement(this, R.string.achievement_rate_application_click_name, R.string.achievement_rate_application_click, R.integer.achievement_rate_application_click_score);
		openWebStoreLink(callingFromSuccessDialog);
	}

	public Boolean g() {
		return ((SmileyApplication) this.getApplication()).isSubscribed();
	}

	public Boolean h() {
		// True only for a subscribed user who is not ad-free.
		return ((SmileyApplication) this.getApplication()).isSubscribed() && !((SmileyApplication) this.getApplication()).isAdFree();
	}

	/** Returns the helper, creating it if necessary and not skipped. */
	public GameHelper i() {
		// The helper is created once, so c and d_4 must be set before the first call; later
		// changes do not reach it.
		if (a == null && !b) {
			a = new GameHelper(this, c);
			a.enableDebugLog(d_4);
		}
		return a;
	}

	/** Returns the helper's API client, or null when there is no helper. */
	protected GoogleApiClient j() {
		if (a == null) {
			return null;
		}
		return a.getApiClient();
	}

	/** Asks the helper for its state; false when there is no helper. */
	protected boolean k() {
		return (a != null && a.isSignedIn());
	}

	protected void l() {
		if (a != null) {
			a.beginUserInitiatedSignIn();
		}
	}

	protected void m() {
		if (a != null) {
			a.signOut();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		if (android.os.Build.VERSION.SDK_INT >= 9 && !b) {
			if (a != null) {
				a.onActivityResult(requestCode, responseCode, intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Unlike a(Bundle, boolean), b is not set here and keeps its current value.
		if (a == null) {
			i();
		}

		if (android.os.Build.VERSION.SDK_INT >= 9) {
			if (a != null) {
				a.setup(this);
			}
		}
		AchievementManager.load(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (a != null) {
			a.disconnect();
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
		return super.onKeyUp(keyCode, e);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (android.os.Build.VERSION.SDK_INT >= 9 && !b) {
			if (a != null) {
				a.onStart(this);
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		if (android.os.Build.VERSION.SDK_INT >= 9 && !b) {
			// Any exception from the helper's onStop() is discarded so onStop still returns normally.
			try {
				if (a != null) {
					a.onStop();
				}
			} catch (Exception ex) {

			}
		}

	}
}
