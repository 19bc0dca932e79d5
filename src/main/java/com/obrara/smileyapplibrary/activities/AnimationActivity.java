/*
 * Full-screen particle animation configured by intent extras. onCreate turns the extras into a
 * ConfettiPreset, inflates the layout and waits for the first layout pass, when setupAnimation
 * measures the bounds, prepares the bitmap, title text and optional GIF, then starts a
 * ConfettiManager. The activity itself is the ConfettoGenerator, and its pieces share one scaled
 * bitmap. particleSystem holds the running manager and is terminated before a rebuild, on close
 * and in onDestroy.
 */
package com.obrara.smileyapplibrary.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.ConfettiPreset;
import com.obrara.smileyapplibrary.components.AutoResizeTextView;
import com.obrara.smileyapplibrary.util.FontCache;

import java.io.IOException;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AnimationActivity extends SmileyAppActivity implements Animation.AnimationListener, ConfettoGenerator {
	private ViewGroup container;
	private LinearLayout bottomLayout;
	private Button exitButton;
	private ConfettiPreset config;
	private AutoResizeTextView textView;
	private Bitmap bitmap;
	private GifImageView gifView;
	private int graphicSize;
	private com.github.jinatonic.confetti.ConfettiManager particleSystem;
	private Animation animation;

	/**
	 * An ordinal outside the enum's range falls back to index 0. The two holiday types return
	 * their presets at once, so all other extras are ignored for them. The size and velocity
	 * extras hold dimension resource ids, because setupAnimation and createEmitter resolve them
	 * through getDimensionPixelSize and getDimensionPixelOffset.
	 */
	private ConfettiPreset parseConfig(Intent intent) {
		ConfettiPreset config = new ConfettiPreset();

		int index = intent.getIntExtra("animationType", ConfettiPreset.ConfettiType.CONFETTI.ordinal());
		if (index >= ConfettiPreset.ConfettiType.values().length || index < 0)
			index = 0;

		config.type = ConfettiPreset.ConfettiType.values()[index];
		if (config.type == ConfettiPreset.ConfettiType.MERRY_CHRISTMAS) {
			return ConfettiPreset.christmasPreset();
		} else if (config.type == ConfettiPreset.ConfettiType.HAPPY_NEW_YEAR) {
			return ConfettiPreset.newYearPreset();
		}

		// The default of -1 means unlimited emission later, as any duration of 0 or below becomes
		// Long.MAX_VALUE.
		config.emissionDuration = intent.getIntExtra("animationDuration", -1);
		config.emissionRate = intent.getIntExtra("animationEmissionRate", 20);
		config.iconResId = intent.getIntExtra("animationDrawable", -1);
		config.size = intent.getIntExtra("animationGraphicSizeDP", R.dimen.big_confetti_size);
		config.normalVelocity = intent.getIntExtra("animationVelocityDimen", R.dimen.default_velocity_normal);
		config.slowVelocity = intent.getIntExtra("animationVelocityDeviationDimen", R.dimen.default_velocity_slow);
		config.rotationVelocity = intent.getFloatExtra("animationRotationVelocity", 180f);
		config.rotationVelocityDeviation = intent.getFloatExtra("animationRotationVelocityDeviation", 90f);
		config.touchEnabled = intent.getBooleanExtra("animationTouchEnabled", false);
		return config;
	}

	private void setupAnimation() {
		// Bounds span the container's width, and its height minus the bottom layout plus the exit
		// button: a 1920 px container, a 200 px bottom layout and a 120 px button give 1840 px.
		// These sizes are only valid after layout.
		Rect rect = new Rect(0, 0, container.getWidth(), container.getHeight() - bottomLayout.getHeight() + exitButton.getHeight());

		// Stops any earlier emitter first so that only one particle system animates at a time.
		if (particleSystem != null) {
			particleSystem.terminate();
			particleSystem = null;
		}

		// The bitmap is built for every type except the two that rain coloured confetti;
		// generateConfetto hands it out, and graphicSize also places the emitter source just above
		// the top edge.
		if (config.type != ConfettiPreset.ConfettiType.CONFETTI && config.type != ConfettiPreset.ConfettiType.HAPPY_NEW_YEAR) {
			graphicSize = getResources().getDimensionPixelSize(config.size);
			if (config.iconResId <= 0)
				config.iconResId = R.drawable.app_smiley1;

			bitmap = BitmapFactory.decodeResource(getResources(), config.iconResId);
			// Scaled to a graphicSize square without filtering, so every piece uses a bitmap of
			// that size.
			bitmap = Bitmap.createScaledBitmap(bitmap, graphicSize, graphicSize, false);
		}

		// The title is shown only for a positive titleResId, and its line breaks become spaces
		// before auto-resizing.
		if (config.titleResId > 0) {
			textView = (AutoResizeTextView) findViewById(R.id.text_animation);
			textView.setVisibility(View.VISIBLE);

			if (config.fontPath != null) {
				Typeface typeface = FontCache.getTypeface(this, "fonts/permanent_marker.ttf");
				textView.setTypeface(typeface);
			}

			String text = getString(config.titleResId);
			textView.setText(text.replace("\n", " "));
			textView.setReducedSize(20);

			// Without limitLines the text gets a fixed size, 48dip when textSize is 0 or less. With
			// it the text only has its line count limited.
			if (!config.limitLines) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize > 0 ? config.textSize : 48);
			} else {
				textView.setMaxLines(config.maxLines);
			}

			textView.setRotation(config.textRotation);

			// A positive textureResId is a drawable tiled over the glyphs with a shader. The shadow
			// offset is 4 px then, and 10 px otherwise.
			if (config.textureResId > 0) {
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), config.textureResId);
				BitmapShader bitmapShader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				textView.getPaint().setShader(bitmapShader);
				textView.setShadowLayer(1, 4, 4, Color.BLACK);
			} else {
				if (config.colorResId > 0) {
					int color = ContextCompat.getColor(this, config.colorResId);
					textView.setTextColor(color);
				}

				textView.setShadowLayer(1, 10, 10, Color.BLACK);
			}
		}

		// This activity is the animation's listener, and those callbacks do nothing.
		if (config.revealAnimRes > 0) {
			animation = AnimationUtils.loadAnimation(getApplicationContext(), config.revealAnimRes);
			animation.setAnimationListener(this);
			textView.setAnimation(animation);
		}

		// A GIF resource wins over an asset path. If decoding throws IOException, the view stays
		// visible but shows no image.
		if (config.gifResId > 0) {
			gifView.setVisibility(View.VISIBLE);

			try {
				GifDrawable gifFromResource = new GifDrawable(getResources(), config.gifResId);
				gifView.setImageDrawable(gifFromResource);
			} catch (IOException ignored) {
			}
		} else if (config.gifAssetPath != null) {
			gifView.setVisibility(View.VISIBLE);

			try {
				GifDrawable gifFromAssets = new GifDrawable(getAssets(), config.gifAssetPath);
				gifView.setImageDrawable(gifFromAssets);
			} catch (IOException ignored) {
			}
		}

		// The falling types start with no pieces and emit at the configured rate, and SPIRAL
		// starts no emitter. The rest rain four gold shades with 200 initial pieces at a fixed
		// rate of 50, so animationEmissionRate has no effect for them.
		switch (config.type) {
			case FALLING_CUSTOM:
			case MERRY_CHRISTMAS:
				particleSystem =
						createEmitter()
								.setNumInitialCount(0)
								.setEmissionDuration(config.emissionDuration > 0 ? config.emissionDuration : Long.MAX_VALUE)
								.setEmissionRate(config.emissionRate)
								.setBound(rect)
								.animate();
				break;
			case SPIRAL:
				break;
			case CONFETTI:
			case HAPPY_NEW_YEAR:
			default:
				int[] colors = {
						ContextCompat.getColor(this, R.color.gold_dark),
						ContextCompat.getColor(this, R.color.gold_med),
						ContextCompat.getColor(this, R.color.gold),
						ContextCompat.getColor(this, R.color.gold_light)
				};

				particleSystem = com.github.jinatonic.confetti.CommonConfetti.rainingConfetti(container, colors).getConfettiManager();
				particleSystem.setBound(rect).setNumInitialCount(200).setEmissionDuration(config.emissionDuration > 0 ? config.emissionDuration : Long.MAX_VALUE).setEmissionRate(50f).animate();
				break;
		}
	}

	/**
	 * Pieces start on a horizontal line from x 0 to the container width at y -graphicSize, just
	 * above the visible area. Horizontal speed is 0 with the slow value as deviation, and vertical
	 * speed is the normal value with the same deviation. Other types get null; the only call, in
	 * setupAnimation, reaches this method just for the two falling types.
	 */
	private com.github.jinatonic.confetti.ConfettiManager createEmitter() {
		int normalVelocity = getResources().getDimensionPixelOffset(config.normalVelocity);
		int slowVelocity = getResources().getDimensionPixelOffset(config.slowVelocity);
		com.github.jinatonic.confetti.ConfettiSource source = new com.github.jinatonic.confetti.ConfettiSource(0, -graphicSize, container.getWidth(), -graphicSize);

		switch (config.type) {
			case FALLING_CUSTOM:
			case MERRY_CHRISTMAS:
				return new com.github.jinatonic.confetti.ConfettiManager(this, this, source, container)
						.setVelocityX(0f, slowVelocity)
						.setVelocityY(normalVelocity, slowVelocity)
						.setRotationalVelocity(config.rotationVelocity, config.rotationVelocityDeviation)
						.setTouchEnabled(config.touchEnabled);
		}

		return null;
	}

	@Override
	public com.github.jinatonic.confetti.confetto.Confetto generateConfetto(Random random) {
		// Every piece wraps the same bitmap built in setupAnimation.
		return new com.github.jinatonic.confetti.confetto.BitmapConfetto(bitmap);
	}

	public void closeClick(View view) {
		closeAnimation();
	}

	public void exitClick(View view) {
		closeAnimation();
	}

	/**
	 * closeClick and exitClick both end here; terminating before finish stops emission while the
	 * activity is finishing.
	 */
	protected void closeAnimation() {
		if (particleSystem != null) {
			particleSystem.terminate();
			particleSystem = null;
		}

		finish();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	protected void onDestroy() {
		// Terminates here as well, so the particle system does not outlive a destroy that never
		// went through closeAnimation.
		if (particleSystem != null) {
			particleSystem.terminate();
			particleSystem = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		config = parseConfig(getIntent());

		setContentView(R.layout.activity_animation_layout);
		container = (ViewGroup) findViewById(R.id.layout_main);
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		exitButton = (Button) findViewById(R.id.button_exit);
		gifView = (GifImageView) findViewById(R.id.gifImageView);

		// Sizes are only known after the first layout pass
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first callback so that setupAnimation runs
				// once; releases before JELLY_BEAN only have the older method name.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				setupAnimation();
			}
		});
	}
}
