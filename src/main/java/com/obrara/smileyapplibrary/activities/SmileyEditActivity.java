/*
 * Shows the selected smiley large and lets the user rotate it, mirror it, pick a background color
 * and choose a share target, then returns those choices to the caller through setResult with an
 * "editResult" extra and the chosen "editBackgroundColor". onCreate reads the selection from the
 * application and the share mode and starting color from the intent. It then builds the color
 * swatches and share targets, and setupControls draws the image for the first time. Every change
 * to rotation, mirroring or color calls loadSmiley again, which rebuilds the image from scratch
 * and sets gifLoaded. backgroundColor and selectedColorView are state shared by the swatch row,
 * swipe gestures and rendering.
 */
package com.obrara.smileyapplibrary.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.transition.Fade;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obrara.smileyapplibrary.PreferenceNames;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.SmileyImage;
import com.obrara.smileyapplibrary.SmileyItem;
import com.obrara.smileyapplibrary.SmileyState;
import com.obrara.smileyapplibrary.components.dialogs.AppEventTracker;
import com.obrara.smileyapplibrary.enums.EditResult;
import com.obrara.smileyapplibrary.enums.PackSource;
import com.obrara.smileyapplibrary.enums.ShareMenuType;
import com.obrara.smileyapplibrary.preferences.GlobalPreferences;
import com.obrara.smileyapplibrary.util.BitmapUtils;
import com.obrara.smileyapplibrary.util.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SmileyEditActivity extends com.google.a.a.a.BaseGameActivity {

    // Load Smiley

    private SmileyState selection;
    /**
     * True only when the last loadSmiley built a GifDrawable. A GIF is shown unmodified, so this
     * flag hides the color, rotation and mirror controls and makes showTutorial skip its first
     * part.
     */
    private boolean gifLoaded;
    /**
     * Mirror flags toggled by swapHorizontal and swapVertical. They are passed to the bitmap
     * renderers and into the per-app share result.
     */
    private boolean horizontalSwap;
    private boolean verticalSwap;

    private GifImageView smileyImage;

    private ImageView moreSmileysButton;
    private ImageView newSelectionButton;
    private ImageView helpButton;
    private TextView multipleCountText;

    /**
     * Read from the "shareMode" extra. Only PackSource.MAIN gets per-app targets; any other value,
     * including null when the extra is absent, gets a single Share button.
     */
    private PackSource shareMode;

    /**
     * Its progress minus 180 is the rotation in degrees, see getRotation.
     */
    private SeekBar rotationSeekBar;
    private View swapHorizontalButton;
    private View swapVerticalButton;

    private RelativeLayout smileyBlockLayout;

    // Colors

    private int backgroundColor = PreferenceNames.backgroundColor;

    private LinearLayout backgroundColorLayout;
    private HorizontalScrollView backgroundColorsScroll;
    private ImageView backgroundTransparentView;
    private LinearLayout backgroundColorsLayout;

    /**
     * One swatch per entry of ShareHelper.themeColorIds, in the same order, so index i of both
     * refers to the same color.
     */
    private List<ImageView> colorViews;
    /**
     * The swatch whose resolved color equals backgroundColor after the last refreshColorSelection.
     * It is null when the background is transparent or matches no swatch.
     */
    private ImageView selectedColorView = null;

    // Share

    private HorizontalScrollView shareAppsScroll;
    private LinearLayout shareAppsLayout;

    private TextView noSharingAppText;

    // Tutorial

    private com.github.florent37.tutoshowcase.TutoShowcase tutorialView;

    // Overrides

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle savedInstanceState) {

        // This call takes the place of the super.onCreate call the SuppressLint annotation refers
        // to.
        super.onCreateSettingSkipGameHelper(savedInstanceState, !isSubscribedAndNotAdFree());

        selection = getSmileyApplication().getSelection();
        // Finishes only when nothing at all is selected. In single selection, resId is later used
        // as the icon resource id, so zero also means no icon.
        if (selection.resId == 0 && !selection.hasPath() && !selection.multipleSelection) {
            // The return stops onCreate before any view lookup, since no layout is set yet.
            finish();
            return;
        }

        GlobalPreferences globalPreferences = getSmileyApplication().getPreferenceManager().loadGlobalPreferences(this);
        // premiumUnlocked is later one of the conditions that make the more-smileys button
        // visible.
        premiumUnlocked = globalPreferences.termsAccepted;

        Intent callerIntent = getIntent();
        shareMode = (PackSource) callerIntent.getSerializableExtra("shareMode");
        // The caller can pass back the color from a previous edit. Otherwise the default from
        // PreferenceNames is used.
        backgroundColor = callerIntent.getIntExtra("editBackgroundColor", PreferenceNames.backgroundColor);

        // Must precede every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_smiley_edit_layout);

        // Controls

        smileyBlockLayout = (RelativeLayout)findViewById(R.id.relative_layout_smiley_block);

        smileyImage = (GifImageView)findViewById(R.id.image_smiley);
        moreSmileysButton = (ImageView) findViewById(R.id.image_more_smileys);
        newSelectionButton = (ImageView) findViewById(R.id.image_new_selection);
        helpButton = ((ImageView)findViewById(R.id.image_help));
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTutorial();
            }
        });
        multipleCountText = (TextView)findViewById(R.id.text_multiple_count);

        shareAppsScroll = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_view_share);
        noSharingAppText = (TextView)findViewById(R.id.text_no_sharing_app);

        rotationSeekBar = (SeekBar)findViewById(R.id.seekBarRotation);
        // Every progress change reloads the image, including changes not made by the user, since
        // fromUser is ignored.
        rotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                loadSmiley();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        swapHorizontalButton = findViewById(R.id.image_swap_horizontal);
        swapVerticalButton = findViewById(R.id.image_swap_vertical);

        backgroundColorLayout = (LinearLayout)findViewById(R.id.linear_layout_background_color);
        backgroundColorsScroll = (HorizontalScrollView)findViewById(R.id.horizontalscrollview_background_colors);
        backgroundTransparentView = (ImageView)findViewById(R.id.image_background_transparent);
        backgroundColorsLayout = (LinearLayout)findViewById(R.id.layout_background_colors);

        // createColorButtons must run before refreshColorSelection, which indexes colorViews by
        // position.
        createColorButtons();

        refreshColorSelection();

        // Posted so it runs after layout, when getLeft holds the swatch's real position. Before
        // layout it would be 0.
        backgroundColorsScroll.post(new Runnable() {
            public void run() {
                backgroundColorsScroll.smoothScrollTo(selectedColorView != null ? selectedColorView.getLeft() : 0, 0);
            }
        });

        // The fade is played by finishAfterTransition in cancelEdit. Older platforms finish
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(250);
            getWindow().setReturnTransition(fade);
        }

        shareAppsLayout = (LinearLayout)findViewById(R.id.layout_share_apps);
        // Depends on shareMode and selection, both set above.
        populateShareApps();

        // setupControls calls loadSmiley, which uses the seek bar, swap buttons and background
        // color layout, so every lookup above must already be done.
        setupControls();

        // Smiley Controls

        final GestureDetector gestureDetector = new GestureDetector(this, new SwipeGestureListener());

        // Returning true consumes every touch, so the detector receives the whole down-move-up
        // sequence it needs to report a fling.
        smileyImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }


    // Local Methods

    public void swapHorizontal(View view) {
        // Public with a single View parameter, the signature a layout onClick attribute requires.
        horizontalSwap = !horizontalSwap;
        loadSmiley();
    }

    public void swapVertical(View view) {
        verticalSwap = !verticalSwap;
        loadSmiley();
    }

    public void imageCloseClick(View view) {
        cancelEdit();
    }

    /**
     * Tapping outside the editor cancels the same way as the close button.
     */
    public void outsideClick(View view) {
        cancelEdit();
    }

    public void imageBackgroundTansparentClick(View view) {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Inflates against root only for its layout parameters and does not attach, so the caller must
     * add the view itself. With withBackground set, the item loses its own background and the icon
     * gets the rounded button shape instead.
     */
    private LinearLayout createItemView(Drawable icon, String name, boolean withBackground, LinearLayout root) {

        LinearLayout itemView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_image_text, root, false);
        ImageView imageView = (ImageView)itemView.findViewById(R.id.image);
        if (withBackground) {
            itemView.setBackgroundResource(0);
            imageView.setBackgroundResource(R.drawable.rounded_button);
        }
        TextView textView = (TextView)itemView.findViewById(R.id.text);
        imageView.setImageDrawable(icon);
        textView.setText(name);

        return itemView;
    }


    /**
     * Redraws each swatch's stroke: 2 dp for the selected one and 1 dp for the others. The
     * transparent swatch is handled apart from the themed list. Matching compares resolved color
     * ints, and the loop does not stop at the first match, so if two ids resolve to the same
     * color, both are drawn selected and the later one becomes selectedColorView.
     */
    private void refreshColorSelection() {

        int unselectedStrokeSize = BitmapUtils.dpToPx(this, 1);
        int selectedStrokeSize = BitmapUtils.dpToPx(this, 2);
        boolean transparentSelected = backgroundColor == Color.TRANSPARENT;

        BitmapUtils.tintBackground(
                backgroundTransparentView,
                this,
                R.color.transparentColor,
                transparentSelected ? R.color.colorAccent : R.color.colorDarkGray,
                transparentSelected ? selectedStrokeSize : unselectedStrokeSize);

        selectedColorView = null;
        for(int i = 0; i < ShareHelper.themeColorIds.length; i++) {

            int themeColorId = ShareHelper.themeColorIds[i];
            int themeColor = ContextCompat.getColor(this, themeColorId);

            ImageView colorView = colorViews.get(i);

            boolean selected = themeColor == backgroundColor;
            if (selected)
                selectedColorView = colorView;

            // A selected amber swatch still gets the thicker stroke, but in dark gray rather than
            // the accent color.
            BitmapUtils.tintBackground(
                    colorView,
                    this,
                    themeColorId,
                    selected && themeColorId != R.color.materialAmber ? R.color.colorAccent : R.color.colorDarkGray,
                    selected ? selectedStrokeSize : unselectedStrokeSize);
        }
    }

    /**
     * Turns horizontal flings on the smiley into stepping through the background colors.
     */
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets the detector keep tracking the gesture and
            // later call onFling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("SmileyEditActivity", "onFling: " + e1.toString()+e2.toString());

            // A leftward fling needs more than 20 px of travel and 20 px/s of horizontal speed.
            // For example, start x 300 and end x 250 give 50 > 20, so the next color is chosen.
            // The return values are ignored, because the touch listener always returns true.
            if (e1.getX() - e2.getX() > 20 && Math.abs(velocityX) > 20) {
                selectNextColor();
                return false;
            } else if  (e2.getX() - e1.getX() > 20 && Math.abs(velocityX) > 20) {
                selectPreviousColor();
                return false;
            }
            return true;
        }
    }

    /**
     * Builds one 24 dp round swatch per themed color, with a 3 dp left and 1 dp top margin, and
     * adds it to the row. The initial stroke does not apply the amber rule, but onCreate calls
     * refreshColorSelection right after this method.
     */
    private void createColorButtons() {

        colorViews = new ArrayList<>();

        // colors
        for (int themeColorId : ShareHelper.themeColorIds) {

            int themeColor = ContextCompat.getColor(this, themeColorId);

            ImageView colorView = new ImageView(this);
            colorViews.add(colorView);
            colorView.setBackgroundResource(R.drawable.shape_round_big_stroke);
            backgroundColorsLayout.addView(colorView);

            int unselectedStrokeSize = BitmapUtils.dpToPx(this, 1);
            int selectedStrokeSize = BitmapUtils.dpToPx(this, 2);
            boolean selected = backgroundColor == themeColor;

            BitmapUtils.tintBackground(
                    colorView,
                    this,
                    themeColorId,
                    selected ? R.color.colorAccent : R.color.colorDarkGray,
                    selected ? selectedStrokeSize : unselectedStrokeSize);

            int width = BitmapUtils.dpToPx(this, 24);
            int height = width;
            int topMargin = BitmapUtils.dpToPx(this, 1);
            int leftMargin = BitmapUtils.dpToPx(this, 3);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorView.getLayoutParams();
            // Fresh params are created only if the view has none after addView; otherwise the
            // existing ones are resized in place.
            if (params == null) {
                params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = leftMargin;
                params.topMargin = topMargin;
            }
            else {
                params.width = width;
                params.height = height;
                params.topMargin = topMargin;
                params.leftMargin = leftMargin;
            }
            colorView.setLayoutParams(params);

            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Captures this swatch's resolved color, so the click sets exactly that value.
                    setBackgroundColor(themeColor);
                }
            });
        }
    }

    private void populateShareApps() {

        View.OnClickListener onClickListener;

        // In MAIN mode each target row returns SHARE with the package name, rotation and mirror
        // flags. The generic Share button is added only when the target list is empty.
        if (shareMode == PackSource.MAIN) {

            // An animated selection asks for GIF-capable targets; otherwise for image targets.
            List<SmileyItem> smileyTargets = ShareHelper.getSmileyTargets(this, selection.animated ? ShareMenuType.GIF : ShareMenuType.IMAGE);
            for(final SmileyItem item: smileyTargets) {

                String name = item.getName();
                if (SmileyMainActivity.debugMode) {
                    // Debug mode shows each target's rank after its name.
                    name = name + "(" + item.getRank() + ")";
                }
                LinearLayout itemView = createItemView(item.getIcon(), name, false, shareAppsLayout);
                shareAppsLayout.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("editResult", EditResult.SHARE);
                        intent.putExtra("editBackgroundColor", backgroundColor);
                        intent.putExtra("packageName", item.getPack().getPackageName());
                        intent.putExtra("videoFormat", false);
                        intent.putExtra("rotation", getRotation());
                        intent.putExtra("horizontalSwap", horizontalSwap);
                        intent.putExtra("verticalSwap", verticalSwap);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            // With at least one target the method returns here, so no generic button is added.
            if (smileyTargets.size() == 0) {
                onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // This result carries only the color, with no rotation or mirror flags.
                        intent.putExtra("editResult", EditResult.SHARE_WITH_SYSTEM_CHOOSER);
                        intent.putExtra("editBackgroundColor", backgroundColor);
                        intent.putExtra("videoFormat", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                };
            } else
                return;
        }
        else {
            // Outside MAIN mode the single Share button returns SHARE without a package, rotation
            // or mirror flags.
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("editResult", EditResult.SHARE);
                    intent.putExtra("editBackgroundColor", backgroundColor);
                    intent.putExtra("videoFormat", false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            };
        }
        // The button gets its own rounded background so it stands apart from the app icons.
        LinearLayout itemView = createItemView(ContextCompat.getDrawable(this, R.drawable.share_variant), getString(R.string.share), true, shareAppsLayout);
        shareAppsLayout.addView(itemView);

        itemView.setOnClickListener(onClickListener);
    }

    /**
     * The result is RESULT_CANCELED, yet the current color is still returned so the caller can
     * keep it.
     */
    private void cancelEdit() {
        Intent intent = new Intent();
        intent.putExtra("editBackgroundColor", backgroundColor);
        setResult(RESULT_CANCELED, intent);
        android.support.v4.app.ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Transparent comes before the first theme color, so from transparent the first color is
     * chosen. Otherwise the current color is found by comparing resolved color ints and the next
     * one is chosen. At the last color, or when the current color matches none, nothing changes.
     * For example, with five colors, index 4 stays at 4.
     */
    private void selectNextColor() {

        if (backgroundColor == Color.TRANSPARENT) {
            // select first
            int themeColorId = ShareHelper.themeColorIds[0];
            setBackgroundColor(ContextCompat.getColor(this, themeColorId));
        } else {
            int foundIndex = -1;
            for (int i = 0; i < ShareHelper.themeColorIds.length; i++) {
                int colorId = ShareHelper.themeColorIds[i];
                int themeColor = ContextCompat.getColor(this, colorId);
                if (themeColor == backgroundColor) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex > -1 && foundIndex < ShareHelper.themeColorIds.length - 1) {
                int themeColorId = ShareHelper.themeColorIds[foundIndex + 1];
                setBackgroundColor(ContextCompat.getColor(this, themeColorId));
            }
        }
        // setBackgroundColor has already updated selectedColorView, so the scroll targets the new
        // swatch.
        scrollToSelectedColor();
    }

    /**
     * The mirror of selectNextColor: index 0 steps back to transparent, and transparent is the
     * lower end, so nothing changes there.
     */
    private void selectPreviousColor() {

        if (backgroundColor == Color.TRANSPARENT)
            return;

        int foundIndex = -1;
        for(int i = 0; i < ShareHelper.themeColorIds.length; i++) {
            int colorId = ShareHelper.themeColorIds[i];
            int themeColor = ContextCompat.getColor(this, colorId);
            if (themeColor == backgroundColor) {
                foundIndex = i;
                break;
            }
        }
        if (foundIndex > 0) {
            int themeColorId = ShareHelper.themeColorIds[foundIndex - 1];
            setBackgroundColor(ContextCompat.getColor(this, themeColorId));
        }
        else if (foundIndex == 0) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        scrollToSelectedColor();
    }

    /**
     * Scrolls only when the swatch is not already in view. A null swatch, such as transparent,
     * scrolls back to 0.
     */
    private void scrollToSelectedColor() {
        if (!isSelectedColorVisible())
            backgroundColorsScroll.smoothScrollTo(selectedColorView != null ? selectedColorView.getLeft(): 0, 0);
    }

    /**
     * left equals the swatch's getLeft. The test needs the swatch strictly right of the visible
     * left edge and one extra swatch width clear of the right edge. For example, with visible
     * bounds 0 to 300 and a swatch from 200 to 260 (width 60), 300 > 320 fails, so it counts as
     * hidden.
     */
    private boolean isSelectedColorVisible() {
        if (selectedColorView == null)
            return false;

        Rect scrollBounds = new Rect();
        backgroundColorsScroll.getDrawingRect(scrollBounds);

        int right = selectedColorView.getRight();
        int left = right - selectedColorView.getWidth();

        int width = selectedColorView.getWidth();
        return scrollBounds.right > right + width && scrollBounds.left < left;
    }

    /**
     * The parameter shadows the field; the field must be set first, because both calls below read
     * it.
     */
    private void setBackgroundColor(int backgroundColor) {

        this.backgroundColor = backgroundColor;

        // Refresh Image
        loadSmiley();
        // Runs after loadSmiley, so the stroke change lands with the newly drawn image.
        refreshColorSelection();
    }

    /**
     * The first part puts a swipe-left hint on the smiley. With a GIF loaded, the color controls
     * are hidden, so it goes straight to the second part.
     */
    private void showTutorial() {

        if (gifLoaded) {
            showSecondTutorial();
            return;
        }

        tutorialView = com.github.florent37.tutoshowcase.TutoShowcase.from(this)
                .setListener(new com.github.florent37.tutoshowcase.TutoShowcase.Listener() {
                    @Override
                    public void onDismissed()
                    {
                        // Closing the first part by either of its clicks chains into the second
                        // part through this listener.
                        showSecondTutorial();
                    }
                })
                .setContentView(R.layout.tutorial_smiley_edit)
                .setFitsSystemWindows(true)
                .on(R.id.layout_smiley)
                .addRoundRect()
                .onClick(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        dismissTutorial();
                    }
                })
                .on(R.id.layout_smiley)
                .displaySwipableLeft()
                .delayed(1000)
                .animated(true)
                .onClickContentView(R.id.ok_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissTutorial();
                    }
                })
                .show();
    }

    /**
     * tutorialView is null until a tutorial is first shown. Because each part reassigns it, this
     * always closes the part currently shown.
     */
    private void dismissTutorial() {

        if (tutorialView != null) {
            tutorialView.dismiss();
        }
    }

    /**
     * Points at the share apps row. Its empty listener ends the chain.
     */
    private void showSecondTutorial() {

        tutorialView = com.github.florent37.tutoshowcase.TutoShowcase.from(this)
                .setListener(new com.github.florent37.tutoshowcase.TutoShowcase.Listener() {
                    @Override
                    public void onDismissed()
                    {
                    }
                })
                .setContentView(R.layout.tutorial_smiley_edit_part2)
                .on(R.id.layout_share_apps)
                .addRoundRect()
                .onClick(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        dismissTutorial();
                    }
                })
                .on(R.id.layout_share_apps)
                .displaySwipableLeft()
                .delayed(1000)
                .animated(true)
                .onClickContentView(R.id.ok_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissTutorial();
                    }
                })
                .show();
    }


    @SuppressLint("SetTextI18n")
    private void setupControls() {

        // Hidden up front; loadSmiley shows it again when more than one smiley is selected.
        newSelectionButton.setVisibility(View.GONE);

        // Smiley
        loadSmiley();

        multipleCountText.setVisibility(selection.selectedIds.size() > 1 ? View.VISIBLE : View.GONE);
        // Shows how many more smileys are selected besides the one drawn. For example, 3 selected
        // shows "+2". It stays hidden unless more than one is selected.
        multipleCountText.setText("+" + (selection.selectedIds.size() - 1));

        // The button shows if any one of these conditions holds, but the two checks below can
        // still hide it.
        boolean moreEnabled = premiumUnlocked || shouldOpenWebStore() || AppEventTracker.getInstance().isWin10SmileysEligible(this);
        moreSmileysButton.setVisibility(moreEnabled ? View.VISIBLE : View.GONE);

        newSelectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Asks the caller to start a new selection, returning the current color so it
                // carries over.
                intent.putExtra("editResult", EditResult.NEW_SELECTION);
                intent.putExtra("editBackgroundColor", backgroundColor);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A full selection hides the more-smileys button and never gets its click listener.
        if (selection.full) {
            if (selection.selectedIds.size() > 1) {
            }
            moreSmileysButton.setVisibility(View.GONE);
        }
        else {
            moreSmileysButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("editResult", EditResult.ADD_MORE);
                    intent.putExtra("editBackgroundColor", backgroundColor);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        // Runs last, so this mode hides the button whatever the conditions above decided.
        if (PackSource.hidesMoreSmileys(shareMode)) {
            moreSmileysButton.setVisibility(View.GONE);
        }
    }

    // Rotation in degrees, centered on the middle of the seek bar
    int getRotation() {
        // For example, progress 180 gives 0 degrees and progress 0 gives -180.
        return rotationSeekBar.getProgress() - 180;
    }

    private void loadSmiley() {

        // Cleared first, so any failure below leaves it false and falls back to bitmap drawing.
        gifLoaded = false;

        // SMILEY

        Resources smileyResources;
        int smileyIconId;
        String smileyName;
        String smileyFullScreenPath = null;

        // With several selected, only the first one is drawn. An icon id of 0 means it has no
        // resource and its picture path is looked up by name instead.
        if (selection.selectedIds.size() > 1) {
            newSelectionButton.setVisibility(View.VISIBLE);

            smileyResources = selection.resourcesList.get(0);
            smileyIconId = selection.selectedIds.get(0);
            smileyName = selection.names.get(0);

            if (smileyIconId == 0)
            {
                smileyFullScreenPath = getRepository().getPicturePath(selection.names.get(0), false);
            }

        }
        else {
            smileyResources = selection.resources;
            smileyIconId = selection.resId;
            smileyName = selection.name;
            if (selection.hasPath()) {
                smileyFullScreenPath = selection.path;
            }
        }

        Drawable gifDrawable = null;

        try {
            // A file that is not a valid GIF throws here and falls through to the bitmap decode of
            // the same path.
            if (smileyFullScreenPath != null) {
                gifDrawable = new GifDrawable(smileyFullScreenPath);
                gifLoaded = true;
            } else {

                {
                    // An invalid resource id, such as 0, throws here and skips the asset GIF
                    // attempt.
                    gifDrawable = ResourcesCompat.getDrawable(smileyResources, smileyIconId, null);
                    // The GIF is looked up in the assets as the smiley name + ".gif". If that
                    // fails, the exception leaves gifLoaded false.
                    gifDrawable = new GifDrawable(smileyResources.getAssets(), smileyName + ".gif");
                    gifLoaded = true;
                }
            }
        }
        catch(Exception e) {
            // Not an animated smiley: it is drawn as a bitmap below
        }

        Bitmap image = null;

        int rotation = getRotation();

        int smileyHeight, smileyWidth;
        // The GIF is shown as is: rotation, mirroring and background are not applied, which is why
        // those controls are hidden at the end.
        if (gifLoaded) {

            smileyHeight = gifDrawable.getIntrinsicHeight();
            smileyWidth = gifDrawable.getIntrinsicWidth();
            smileyImage.setImageDrawable(gifDrawable);
        }
        else {

            if (smileyFullScreenPath != null) {

                // The file is decoded at its own full size. Padding is 16 when the height is at
                // most 128, else 32, and the background is filled only when it is not transparent.
                Point smileyImageSize = BitmapUtils.readImageSize(smileyFullScreenPath);
                Bitmap smileyBitmap = BitmapUtils.decodeFileSampled(smileyFullScreenPath, smileyImageSize.x, smileyImageSize.y);

                smileyHeight = smileyImageSize.y;
                smileyWidth = smileyImageSize.x;

                image = BitmapUtils.frameBitmap(smileyBitmap, null, this, backgroundColor, smileyHeight <= 128 ? 16 : 32, backgroundColor != Color.TRANSPARENT, rotation, horizontalSwap, verticalSwap);
            }
            else {

                // When the image comes from the app's own resources and the repository's current
                // item lists the same icon name, that item's resources and icon id are used
                // instead.
                if (smileyResources == getAppResources() && getRepository().getCurrentItem() != null) {
                    int alternateIndex = getRepository().getCurrentItem().getIconNames().indexOf(smileyName);
                    if (alternateIndex >= 0) {
                        smileyResources = getRepository().getCurrentItem().getResources();
                        smileyIconId = getRepository().getCurrentItem().getIconResIds().get(alternateIndex);
                    }
                }

                // Decode the image to find its size
                Bitmap smileyBitmap = BitmapFactory.decodeStream(smileyResources.openRawResource(smileyIconId));
                smileyHeight = smileyBitmap.getHeight();
                smileyWidth = smileyBitmap.getWidth();
                // A null style means no text overlay and no large variant.
                SmileyImage smileyStyle = getRepository().createTextStyle(this, smileyResources, smileyIconId, false);

                image = BitmapUtils.decodeResourceStyled(smileyResources, smileyIconId, smileyStyle, this, backgroundColor, smileyHeight <= 128 ? 16 : 32, backgroundColor != Color.TRANSPARENT, rotation, horizontalSwap, verticalSwap);
                // A positive imageResId (the large icon id) means a 512 x 512 variant exists. It replaces the first
                // render and always uses padding 32.
                if (smileyStyle != null && smileyStyle.imageResId > 0)
                {
                    // Make it 512 X 512
                    smileyHeight = 512;
                    // The reported size is fixed at 512, so the sizing below treats this image as
                    // large.
                    smileyWidth = 512;
                    image = BitmapUtils.decodeResourceStyled(smileyResources, smileyStyle.imageResId, smileyStyle, this, backgroundColor, 32, backgroundColor != Color.TRANSPARENT, rotation, horizontalSwap, verticalSwap);
                }
                if (smileyStyle != null) {
                    // Draw the text on a copy of the image
                    Bitmap originalImage = image;
                    image = BitmapUtils.copyBitmap(originalImage);
                    // The original is no longer referenced once copied, so it is recycled right
                    // away instead of waiting for collection.
                    originalImage.recycle();

                    BitmapUtils.drawText(this, image, null, smileyStyle.text, smileyStyle.fontPath, smileyStyle.textColor, smileyStyle.textSize, smileyStyle.textX, smileyStyle.textY, false, false, false);
                }
            }

            // Only the bitmap branches reach this point; the GIF was set above.
            smileyImage.setImageBitmap(image);
        }

        // Change size
        boolean image128 = smileyHeight <= 128 && smileyWidth <= 128;
        boolean largeImage = !image128;

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)smileyImage.getLayoutParams();
        int imageSize = BitmapUtils.dpToPx(this, 100);
        params.height = largeImage ? imageSize * 2 : imageSize;
        params.width = largeImage ? imageSize * 2 : imageSize;
        smileyImage.setLayoutParams(params);

        LinearLayout.LayoutParams blockParams = (LinearLayout.LayoutParams)smileyBlockLayout.getLayoutParams();
        int smallLeftMargin = imageSize / 2;
        int leftMargin = BitmapUtils.dpToPx(this, 24);
        blockParams.setMargins(largeImage ? leftMargin : leftMargin + smallLeftMargin, 0, largeImage ? 0 : smallLeftMargin, 0);
        smileyBlockLayout.setLayoutParams(blockParams);

        // Editing controls are shown only for bitmaps, since none of them affect a GIF.
        backgroundColorLayout.setVisibility(gifLoaded ? View.GONE: View.VISIBLE);
        rotationSeekBar.setVisibility(gifLoaded ? View.GONE: View.VISIBLE);
        swapHorizontalButton.setVisibility(gifLoaded ? View.GONE: View.VISIBLE);
        swapVerticalButton.setVisibility(gifLoaded ? View.GONE: View.VISIBLE);
    }

    /**
     * Sign-in results have no effect on this screen.
     */
    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
