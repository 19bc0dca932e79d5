/*
 * Gives screens a shared toolbar layout and contact helpers. setupLayout, setupLayoutRes and
 * setupLayoutWithTitle all lead to setupLayoutTitle. It inflates the layout, wires the back arrow,
 * sets the collapsing toolbar title and stores bigIcon and mainViewGroup for subclasses. It then
 * installs either a shared-element enter listener plus a fade return, or just the fade return. The
 * email helpers all end in sendEmail. The three protected view fields are only set once
 * setupLayoutTitle has run, so subclasses must call a setup method before touching them.
 */
package com.obrara.smileyapplibrary.activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.obrara.smileyapplibrary.R;
import com.obrara.smileyapplibrary.achievements.AchievementManager;

public abstract class BaseToolbarActivity extends com.google.a.a.a.BaseGameActivity {
    protected ImageView bigIcon;
    protected ViewGroup mainViewGroup;
    protected Toolbar toolbar;

    /**
     * Only on API 21 and up is a 250 ms fade set as the window's return transition; on older
     * versions nothing is set.
     */
    private void setupReturnTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(250);
            getWindow().setReturnTransition(fade);
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
        // A successful sign-in pushes achievements with this activity as context, while a failed
        // sign-in is ignored.
        AchievementManager.pushAchievements(this);
    }

    protected void setupLayout(int layoutRes, int titleRes) {
        setupLayoutRes(layoutRes, titleRes, true);
    }

    /**
     * The boxed Boolean is unboxed in setupLayoutTitle's if, so passing null would throw a
     * NullPointerException there.
     */
    protected void setupLayoutRes(int layoutRes, int titleRes, Boolean withSharedTransition) {
        setupLayoutTitle(layoutRes, getString(titleRes), withSharedTransition);
    }

    @SuppressLint("PrivateResource")
    protected void setupLayoutTitle(int layoutRes, String title, final Boolean withSharedTransition) {
        // The layout must contain the toolbar, collapsing_toolbar, big_icon and main_view_group
        // ids; the toolbar and collapsing toolbar are dereferenced at once, so a layout lacking
        // them throws.
        setContentView(layoutRes);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("WHAT !!!!");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityCompat plays the exit transition where the platform supports it and
                // otherwise just finishes.
                android.support.v4.app.ActivityCompat.finishAfterTransition(BaseToolbarActivity.this);
            }
        });

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(title);

        bigIcon = (ImageView) findViewById(R.id.big_icon);
        mainViewGroup = (ViewGroup) findViewById(R.id.main_view_group);
        // mainViewGroup must be assigned before this point, because the shared-transition listener
        // hides and reveals it.
        if (withSharedTransition) {
            setupSharedTransition();
        }else{
            setupReturnTransition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void revealView(View view, int duration) {
        // The circle grows from the view's centre from radius 0 to its longer side. For example, a
        // 400x300 view grows from (200,150) to radius 400, which covers every corner since each
        // lies 250 from the centre. The method needs API 21, so callers check the version first.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2, 0, Math.max(view.getWidth(), view.getHeight()));
        // The view becomes visible only after the animator exists, and the reveal starts at radius
        // 0, so the content appears from its centre.
        view.setVisibility(View.VISIBLE);
        circularReveal.setDuration(duration);
        circularReveal.setInterpolator(new AccelerateInterpolator());
        circularReveal.start();
    }

    public void sendEmail(String titleToSend) {
        // SENDTO with a mailto URI addresses the admin_email string. The subject is the given
        // title, a space, then the app name, so a title "Help" gives "Help <app name>".
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.admin_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, titleToSend + " " + getString(R.string.app_name));
        try {
            // If no app can take the chooser intent, ActivityNotFoundException is caught and a
            // short toast is shown instead of crashing.
            startActivity(Intent.createChooser(intent, getString(R.string.contact_us)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(BaseToolbarActivity.this, "Sorry, no email application defined", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendEmailToResource(int idTitleString) {
        sendEmail(getString(idTitleString));
    }

    protected void setupLayoutWithTitle(int layoutRes, String title) {
        setupLayoutTitle(layoutRes, title, true);
    }

    /**
     * On API 21 and up, the main content stays hidden while the shared element moves in and is
     * revealed over 300 ms once it lands. The return fade is installed on every version.
     */
    protected void setupSharedTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    mainViewGroup.setVisibility(View.GONE);
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    revealView(mainViewGroup, 300);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        }
        setupReturnTransition();
    }

    /**
     * openMyFeedbacks and openNeedHelp differ only in the subject string resource passed to
     * sendEmailToResource.
     */
    public void openMyFeedbacks() {
        sendEmailToResource(R.string.my_feedbacks_to);
    }

    public void openNeedHelp() {
        sendEmailToResource(R.string.need_help_with);
    }

    protected void openNewsletter(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://newsletter.example/subscribe"));
        // An ACTION_VIEW intent for the newsletter address is handed to tryStartActivity.
        tryStartActivity(intent);
    }
}
