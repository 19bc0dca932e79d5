/*
 * Shows a splash animation and then hands off to the app's main activity. onCreate reads the
 * fromHelp and fromDebug extras and the stored splash flags. If no splash is needed, it launches
 * the main activity right away; otherwise it marks the splash as shown, builds the views and calls
 * reset to start the FillableLoader. When the loader reports STATE_FINISHED, onStateChange
 * cross-fades the loader into the emoji and label. When the emoji fade ends, advance decides what
 * comes next; a tap on the loader calls advance as well.
 */
package com.obrara.smileyapplibrary.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.quavirel.FillableLoader;
import com.github.quavirel.b.BitesClippingTransform;
import com.github.quavirel.b.ClippingTransform;
import com.github.quavirel.b.PlainClippingTransform;
import com.github.quavirel.b.RoundedClippingTransform;
import com.github.quavirel.b.SpikesClippingTransform;
import com.github.quavirel.b.SquaresClippingTransform;
import com.github.quavirel.b.WavesClippingTransform;
import com.github.quavirel.d.OnStateChangeListener;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyApplication;
import com.obrara.smileyapplibrary.SmileyRepository;
import com.obrara.smileyapplibrary.preferences.GlobalPreferences;
import com.obrara.smileyapplibrary.preferences.AppPreferenceManager;
import com.obrara.smileyapplibrary.util.AppHelper;
import com.obrara.smileyapplibrary.util.FontCache;
import com.obrara.smileyapplibrary.util.Logger;

public class SplashActivity extends AppCompatActivity implements OnStateChangeListener {

    protected GlobalPreferences preferences;
    private FillableLoader loader;
    private ImageView emojiImage;
    private TextView appLabel;
    /**
     * Both boxed flags are set at the top of onCreate before any path can reach advance, which
     * unboxes them.
     */
    private Boolean fromHelp;
    private Boolean fromDebug;
    protected AppPreferenceManager settingsHelper = new AppPreferenceManager();
    /**
     * This flag stops a tap and the end of the fade from both starting the main activity.
     */
    private boolean navigating=false;

    private void logStateChange(int state) {
        Logger.logWarn("State changed callback: " + state);
    }

    /**
     * Debug mode replays the animation, help mode returns to the caller, and a normal start
     * launches the main activity once. Later calls in normal mode do nothing because navigating is
     * already true.
     */
    private void advance() {
        if (fromDebug){
            reset(null);
        }else if (fromHelp){
            finish();
        }else if (! navigating) {
            navigating = true;
            launchMain();
        }
    }

    /**
     * The animation type comes from the splashAnimType string resource, and any value other than
     * the five names falls back to PlainClippingTransform. reset builds a fresh transform on every
     * run.
     */
    private ClippingTransform createClippingTransform(){
        String splashAnimType = getString(R.string.splashAnimType);
        ClippingTransform result;
        switch (splashAnimType) {
            case "waves":
                result = new WavesClippingTransform();
                break;
            case "spikes":
                result = new SpikesClippingTransform();
                break;
            case "rounded":
                result = new RoundedClippingTransform();
                break;
            case "squares":
                result = new SquaresClippingTransform();
                break;
            case "bites":
                result = new BitesClippingTransform();
                break;
            default:
                result = new PlainClippingTransform();
                break;
        }
        return result;
    }

    @Override
    public void onStateChange(int state) {
                logStateChange(state);
                // Only STATE_FINISHED is acted on; other states are only logged.
                switch (state) {
                    // the loader has finished: fade it out and the emoji and label in
                    case FillableLoader.STATE_FINISHED:
                        // Alpha drops to 0 before the views become visible, so the emoji and label
                        // do not flash at full opacity before their fade begins.
                        emojiImage.setAlpha(0f);
                        emojiImage.setVisibility(View.VISIBLE);
                        appLabel.setAlpha(0f);
                        appLabel.setVisibility(View.VISIBLE);

                        ObjectAnimator fadeOutLoader = ObjectAnimator.ofFloat(loader, "alpha", 1f, 0f);
                        fadeOutLoader.setDuration(3000);

                        ObjectAnimator fadeInEmoji = ObjectAnimator.ofFloat(emojiImage, "alpha", 0f, 1f);
                        fadeInEmoji.setDuration(3000);

                        ObjectAnimator fadeInAppLabel = ObjectAnimator.ofFloat(appLabel, "alpha", 0f, 1f);
                        fadeInAppLabel.setDuration(3000);

                        // The three 3000 ms animators start together, so the cross-fade takes
                        // three seconds in total.
                        fadeInEmoji.start();
                        fadeInAppLabel.start();
                        fadeOutLoader.start();
                        // The listener is added after start, but the 3000 ms fade cannot end
                        // before this line runs on the same thread, so onAnimationEnd is still
                        // delivered.
                        fadeInEmoji.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // advance runs 10 ms later from the loader's message queue rather
                                // than inside the animator callback; in debug mode it calls reset,
                                // which restarts the loader.
                                loader.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        advance();
                                    }
                                },10);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        break;
                }
            }

    /**
     * A tap can skip ahead at any time through the same advance logic, so in normal mode the later
     * fade end does not launch a second time.
     */
    public void fillableClick(View view) {
        advance();
    }

    protected SmileyRepository getRepository(){
        // The cast needs the application object to be a SmileyApplication; its catalog supplies
        // the HD package name and the splash icon and SVG path.
        return ((SmileyApplication)getApplication()).getCatalog();
    }

    public void launchMain(){
        try {
            // The main activity class comes from the application, and every extra of the incoming
            // intent is forwarded. Any exception, including a failed cast or a missing activity,
            // is shown as a dialog with its message, and the splash then stays open.
            Intent intent = new Intent(SplashActivity.this, ((SmileyApplication)getApplication()).getMainActivityClass());
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        }catch (Exception ex){
            new android.support.v7.app.AlertDialog.Builder(SplashActivity.this)
                    .setMessage(ex.getMessage()).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the window.
        setTheme(R.style.SplashThemeAnim); // You can also set the theme in your manifest instead
        super.onCreate(savedInstanceState);

        // When the intent has no extras, both flags stay false.
        Bundle extras = getIntent().getExtras();
        fromHelp = false;
        if (extras != null) {
            fromHelp = extras.getBoolean("fromHelp", false);
        }

        fromDebug = false;
        if (extras != null) {
            fromDebug = extras.getBoolean("fromDebug", false);
        }

        preferences = settingsHelper.loadGlobalPreferences(this);

        // the splash is shown only once, unless opened from help or debug
        Boolean showSplashScreen;

        // Separate "already shown" flags are kept, depending on whether the package from
        // getHdPackageName is installed. True means it was shown, so the splash only runs while the
        // flag is false.
        if (AppHelper.isPackageInstalled(SplashActivity.this, getRepository().getHdPackageName())) {
            showSplashScreen = ! preferences.showSplashHd;
        }else{
            showSplashScreen = ! preferences.showSplash;
        }

        // Help and debug launches always show the splash, whatever the stored flags say.
        if (fromHelp || fromDebug){
            showSplashScreen = true;
        }

        if (! showSplashScreen){
            // This skips setContentView entirely, and the return keeps reset from touching views
            // that were never looked up.
            launchMain();
            return;
        }
        // Both flags are set, so neither branch above shows the splash again on its own, whether
        // or not the HD package gets installed. This happens in help and debug mode too.
        preferences.showSplashHd = true;
        preferences.showSplash = true;
        settingsHelper.saveGlobalPreferences(this, preferences);

        setContentView(R.layout.activity_splash_layout);
        emojiImage = (ImageView) findViewById(R.id.picEmoji);
        appLabel = (TextView)findViewById(R.id.appLabel);
        // The label shows the app name, with the application's version name on a second line.
        appLabel.setText(getString(R.string.app_name) + "\n" + ((SmileyApplication)getApplication()).getVersionName());
        Typeface typeface = FontCache.getTypeface(this, "fonts/fredokaone-regular.ttf");
        appLabel.setTypeface(typeface);
        loader = (FillableLoader) findViewById(R.id.fillableLoader);

        // Logging these callbacks might be helpful for handling view visibility
        loader.setOnStateChangeListener(this);

        // The emoji image and the SVG path drawn by the loader both come from the repository
        // catalog.
        emojiImage.setImageResource(getRepository().getSplashIconRes());
        loader.setSvgPath(getRepository().getSplashSvgPath());

        reset(null);
    }

    /**
     * Restores the views, hides the emoji and label, installs a new clipping transform and resets
     * the loader, then starts it 10 ms later on the loader's queue. onCreate and advance both call
     * it with null, which is why the View parameter can be empty.
     */
    public void reset(View view) {
        // Alpha is restored because an earlier run faded the loader to 0; onStateChange sets the
        // emoji and label back to 0 before fading them in.
        emojiImage.setAlpha(1f);
        appLabel.setAlpha(1f);
        loader.setClippingTransform(createClippingTransform());
        loader.setAlpha(1f);
        emojiImage.setVisibility(View.GONE);
        appLabel.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        loader.reset();
        loader.postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        },10);
    }
}
