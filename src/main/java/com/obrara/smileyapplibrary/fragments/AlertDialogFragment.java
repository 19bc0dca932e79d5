/*
 * Builds a dialog whose layout and texts depend on the DialogType passed to newInstance, and
 * reports taps to the hosting activity, which must implement AlertDialogListener. onCreateView
 * reads the arguments and picks one builder. Rating and package dialogs use their own layouts,
 * while four types share the reward layout; its builder fills shared view fields, and the caller
 * then sets texts on them. Every click handler calls the listener and then dismisses. Three types
 * also get a one-shot gold confetti animation once the view is laid out.
 */
package com.obrara.smileyapplibrary.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.activities.SmileyAppActivity;
import com.obrara.smileyapplibrary.components.dialogs.DialogType;
import com.obrara.smileyapplibrary.model.DownloadablePackageDefinition;
import com.obrara.smileyapplibrary.model.LocaleHelper;

public class AlertDialogFragment extends AppCompatDialogFragment {

    /**
     * Passed to onAlertAction to tell which element was tapped; close taps go to onAlertClose
     * instead.
     */
    public enum ClickType {BUTTON_CLICK, SMILEY_CLICK, CLOSE_CLICK, REWARD_IMAGE_CLICK, REWARD_TEXT_CLICK};

    /**
     * Implemented by the host activity; only the package dialog passes its packageId, and the
     * others pass null.
     */
    public interface AlertDialogListener {
        void onAlertAction(DialogType dialogType, ClickType clickType, String packageId);
        void onAlertClose(DialogType dialogType, String packageId);
    }

    /**
     * Assigned in onAttach from the host context; every click handler calls it.
     */
    AlertDialogListener listener;

    /**
     * View fields are shared by the builders: each builder reassigns those its layout has, and the
     * rest keep their earlier value, null on a fresh fragment.
     */
    private Button yesButton;
    private Button closeButton;

    private LinearLayout smileysLayout;
    private TextView titleView;

    private TextView titleText;
    private TextView sentence1View;
    private TextView sentence2View;
    private TextView rewardText;
    private ImageView rewardImage;

    private TextView packageTitleText;

    /**
     * Read from the arguments in buildView; click handlers read these fields when tapped.
     */
    private DialogType type;
    private String packageId;

    /**
     * Keeps type and package id in the argument bundle, which the framework restores when it
     * recreates the fragment; packageId may be null for non-package dialogs.
     */
    public static AlertDialogFragment newInstance(DialogType type, String packageId) {
        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putString("packageId", packageId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater, container);
    }

    /**
     * Dispatches on the type to one builder. A null type, or one with no case, leaves view null
     * and returns it; animateGoldBorder then stays false, so the layout listener is never added.
     */
    private View buildView(final LayoutInflater inflater, ViewGroup container) {
        View view = null;
        final View borderView;

        type = (DialogType) getArguments().getSerializable("type");
        packageId = getArguments().getString("packageId");

        boolean animateGoldBorder = false;

        if (type != null) {
            switch (type) {
                case SHOW_RATE_DIALOG:
                    view = buildRatingView(inflater, container);
                    break;


                case SHOW_AD_FREE_DIALOG:
                    view = buildAdFreeView(inflater, container);
                    break;

                case SHOW_REGULAR_AD_FREE_DIALOG:
                    view = buildPremiumView(inflater, container);
                    break;


                case SHOW_NEW_VERSION_DIALOG:
                    view = buildNewVersionView(inflater, container);
                    animateGoldBorder = true;
                    break;

                case SHOW_WIN_10_SMILEYS_DIALOG:
                    view = buildSharedSmileysView(inflater, container);
                    animateGoldBorder = true;
                    break;

                case SHOW_WIN_PREMIUM_DIALOG:
                    view = buildSuperKingView(inflater, container);
                    animateGoldBorder = true;
                    break;

                case SHOW_NEW_PACKAGE:
                    view = buildPackageView(inflater, container, packageId, false);
                    break;

                case SHOW_NEW_PACKAGE_VERSION:
                    view = buildPackageView(inflater, container, packageId, true);
                    break;

            }
        }

        if (animateGoldBorder) {
            borderView = view;
            // The border animation needs the laid-out height of the view
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes the listener first so the animation starts only on the first
                            // layout pass; below Jelly Bean the older method name is used because
                            // the newer one does not exist there.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                                borderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            else
                                borderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            animateGoldBorder(borderView);
                        }
                    }
            );
        }

        return view;
    }

    private View buildPackageView(final LayoutInflater inflater, ViewGroup container, final String packageId, boolean newVersion) {
        return inflatePackageView(inflater, container, packageId, newVersion);
    }

    private View inflatePackageView(final LayoutInflater inflater, ViewGroup container, final String packageId, boolean newVersion) {
        // If the activity has no definition for the id, def is null and the package title and icon
        // keep their layout defaults.
        View view = inflater.inflate(R.layout.fragment_alert_package_layout, container);

        // The host must be a SmileyAppActivity, or this cast throws.
        final DownloadablePackageDefinition def = ((SmileyAppActivity) getActivity()).getPackage(packageId);

        yesButton = (Button) view.findViewById(R.id.yes_button);
        closeButton = (Button) view.findViewById(R.id.button_close);
        titleText = (TextView) view.findViewById(R.id.text_title);
        // newVersion only chooses the title: new package or new package version.
        titleText.setText(newVersion ? R.string.new_package_version : R.string.new_package);
        packageTitleText = (TextView) view.findViewById(R.id.text_package_title);
        if (def != null) {
            packageTitleText.setText(def.getTranslatedTitle(LocaleHelper.getLocaleString()));

            SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.drawee_icon);
            // The placeholder shows until Fresco loads the icon URL, and animated icons play
            // automatically.
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.image_placeholder);

            draweeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(def.getIconURL()))
                    .setAutoPlayAnimations(true)
                    .build());
        }

        yesButton = (Button) view.findViewById(R.id.yes_button);
        Drawable[] drawables = yesButton.getCompoundDrawables();
        Drawable openIcon = ContextCompat.getDrawable(getActivity(), R.drawable.open_in_app);
        // Compound drawables are ordered left, top, right, bottom, so only the left icon is
        // replaced with the open-in-app icon.
        yesButton.setCompoundDrawablesWithIntrinsicBounds(openIcon, drawables[1], drawables[2], drawables[3]);
        closeButton = (Button) view.findViewById(R.id.button_close);

        // Replaced by the next listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertClose(type, null);
                dismiss();
            }
        });

        // This listener passes the package id to onAlertClose.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertClose(type, packageId);
                dismiss();
            }
        });

        // Reports BUTTON_CLICK with the package id so the host knows which package was chosen.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertAction(type, ClickType.BUTTON_CLICK, packageId);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Inflates the layout with title, smiley row and yes and close buttons; both buttons report a
     * null package id. buildRatingView calls it and then customises the result.
     */
    private View buildBasicView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alert_dialog_layout, container);

        titleView = (TextView) view.findViewById(R.id.text_title);
        smileysLayout = (LinearLayout) view.findViewById(R.id.layout_smileys);
        yesButton = (Button) view.findViewById(R.id.yes_button);
        closeButton = (Button) view.findViewById(R.id.button_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertClose(type, null);
                dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertAction(type, ClickType.BUTTON_CLICK, null);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Inflates the reward layout and wires its three tappable elements. It sets titleText,
     * sentence1View, sentence2View, rewardText, rewardImage and closeButton, so the four reward
     * builders may touch them only after this call. The layout has no yes button; tapping the
     * reward text or image is the action.
     */
    private View buildRewardView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_alert_dialog_reward_layout, container);

        titleText = (TextView) view.findViewById(R.id.text_title);
        sentence1View = (TextView) view.findViewById(R.id.text_sentence1);
        sentence2View = (TextView) view.findViewById(R.id.text_sentence2);

        rewardText = (TextView) view.findViewById(R.id.text_reward);
        rewardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertAction(type, ClickType.REWARD_TEXT_CLICK, null);
                dismiss();
            }
        });

        rewardImage = (ImageView) view.findViewById(R.id.image_reward);
        rewardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertAction(type, ClickType.REWARD_IMAGE_CLICK, null);
                dismiss();
            }
        });

        closeButton = (Button) view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertClose(type, null);
                dismiss();
            }
        });
        return view;
    }



    /**
     * Hides the first sentence, so only the second sentence and the offer text show.
     */
    private View buildAdFreeView(LayoutInflater inflater, ViewGroup container) {
        View view = buildRewardView(inflater, container);

        titleText.setText(R.string.hey);

        sentence1View.setVisibility(View.GONE);

        sentence2View.setText(R.string.do_you_know_no_ads);

        rewardText.setText(R.string.ad_free_offer);
        rewardImage.setImageResource(R.drawable.cake_variant_highlight);

        return view;
    }

    /**
     * Same layout as the ad-free dialog but with both sentences shown; the app name is formatted
     * into the first.
     */
    private View buildPremiumView(LayoutInflater inflater, ViewGroup container) {
        View view = buildRewardView(inflater, container);

        titleText.setText(R.string.hey);

        sentence1View.setText(getString(R.string.thanks_using_free_app_version, getString(R.string.app_name)));

        sentence2View.setText(R.string.discover_our_premium_version);

        rewardText.setText(R.string.premium_offer);
        rewardImage.setImageResource(R.drawable.cake_variant_highlight);

        return view;
    }



    /**
     * Hides the second sentence and shows the hug image.
     */
    private View buildNewVersionView(LayoutInflater inflater, ViewGroup container) {
        View view = buildRewardView(inflater, container);

        titleText.setText(R.string.thank_you);

        sentence1View.setText(R.string.just_install_new_version);

        sentence2View.setVisibility(View.GONE);

        rewardText.setText(R.string.enjoy);
        rewardImage.setImageResource(R.drawable.smiley_hug);

        return view;
    }



    private View buildSharedSmileysView(LayoutInflater inflater, ViewGroup container) {
        View view = buildRewardView(inflater, container);

        titleText.setText(R.string.awesome);

        // 50 fills the count placeholder of the shared-smileys string.
        sentence1View.setText(getString(R.string.you_shared_x_smileys, 50));

        sentence2View.setText(R.string.new_function_reward);

        rewardText.setText(R.string.send_10_smileys);
        rewardImage.setImageResource(R.drawable.trophy);

        return view;
    }



    private View buildSuperKingView(LayoutInflater inflater, ViewGroup container) {
        View view = buildRewardView(inflater, container);

        titleText.setText(R.string.super_king);

        // Same format string as the 10-smileys dialog, with 200 as the count.
        sentence1View.setText(getString(R.string.you_shared_x_smileys, 200));

        sentence2View.setText(R.string.congratulations_reward);

        rewardText.setText(R.string.premium_version_for_free);
        rewardImage.setImageResource(R.drawable.crown);

        return view;
    }



    private View buildRatingView(LayoutInflater inflater, ViewGroup container) {
        View view = buildBasicView(inflater, container);

        // Shows the smiley row, whose 5-star smiley is wired below.
        smileysLayout.setVisibility(View.VISIBLE);

        titleView.setText(R.string.alert_rating_text);

        yesButton.setText(R.string.rate5);
        // The padding is in pixels: 4 px between the button text and the star.
        yesButton.setCompoundDrawablePadding(4);

        Drawable[] drawables = yesButton.getCompoundDrawables();
        Drawable star = ContextCompat.getDrawable(getActivity(), R.drawable.star);

        // Index 2 is the right drawable, so the star follows the text; the other three stay as
        // inflated.
        yesButton.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], star, drawables[3]);

        // Tapping the smiley reports SMILEY_CLICK, separate from the yes button's BUTTON_CLICK.
        ImageView smiley = (ImageView) view.findViewById(R.id.smiley5stars);
        smiley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAlertAction(type, ClickType.SMILEY_CLICK, null);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Stretches the confetti frame to the laid-out height of the dialog view, then starts a single
     * confetti burst shortly after.
     */
    private void animateGoldBorder(final View view) {
        final FrameLayout frame = (FrameLayout) view.findViewById(R.id.frame);
        ViewGroup.LayoutParams params = frame.getLayoutParams();
        // getHeight() is valid here because this runs from the global layout callback. Example: a
        // 600 px tall dialog gives the frame a height of 600.
        params.height = view.getHeight();
        frame.setLayoutParams(params);

        Handler handler = new Handler();
        // Runs 10 ms later on the thread that created the handler, after the new frame height has
        // been requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Four gold shades, dark to light, used as the confetti colours.
                int[] colors = new int[]{
                        ContextCompat.getColor(getActivity(), R.color.gold_dark),
                        ContextCompat.getColor(getActivity(), R.color.gold_med),
                        ContextCompat.getColor(getActivity(), R.color.gold),
                        ContextCompat.getColor(getActivity(), R.color.gold_light),
                };
                // oneShot emits a single burst rather than a continuous stream.
                com.github.jinatonic.confetti.CommonConfetti.rainingConfetti(frame, colors).oneShot();
            }
        }, 10);
    }



    /**
     * Binds the listener when the fragment attaches, so a host that does not implement
     * AlertDialogListener fails here rather than at the first tap.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        try {
            listener = (AlertDialogListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the host's description in the message.
            throw new ClassCastException(context.toString() + " must implement AlertDialogListener");
        }
    }
}
