/*
 * Runs the home screen: onCreate checks and binds the drawer layout, fills two ad slots, may show
 * a one-time review prompt, schedules reminders and wires each home tile to a click task. Picking
 * an image runs from showImageSourceDialog or launchCamera through onActivityResult. That method
 * sends gallery or camera images to CropActivity with request 5, and sends the cropped result on
 * to BackgroundRemoverActivity. launchCamera and onActivityResult share imagePath, imageUri and
 * pendingSource, and onResume closes the progress dialog that launchCamera opens. A back press
 * first closes an open drawer and exits only on a second press within backPressIntervalMs;
 * onDestroy clears the temp folder and the static picker sheet.
 */
package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import ads.AdSize;
import ads.BannerAdHelper;

import analytics.Analytics;

import app.callbacks.ClickGuardReset;
import app.callbacks.DialogBackKeyListener;
import app.callbacks.DrawerCallback;
import app.callbacks.HomeActionTask;
import app.callbacks.HomeActivityCallback;
import app.callbacks.HomeMenuClickListener;
import app.callbacks.NoOpMultiplePermissionsListener;
import app.callbacks.PickerClickListener;

import appbar.InAppBinding;

import binding.HomeBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Iterator;

import layouts.ContentBinding;

import media.MediaScanCallback;

import androidx.core.content.ContextCompat;

import ads.AdPosition;

import ads.AdManager;

import listeners.DelayedAnimationRunnable;
import listeners.DismissClickListener;
import listeners.FeedbackDialogClickListener;
import review.ReviewDialogs;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import logging.LogUtils;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.Objects;

/**
 * showExitDialog and showRateDialog are static. They work on the instance passed in and keep their
 * dialogs in its fields, so a second call dismisses and replaces the first dialog instead of
 * stacking a new one on top.
 */
public final class HomeActivity extends AppCompatActivity {
    /**
     * Static, so onStart, onRestart and onDestroy of any instance reach the last picker sheet.
     * showImageSourceDialog overwrites it on each call, and only that latest sheet is dismissed
     * later.
     */
    public static BottomSheetDialog sharedDialog;
    /**
     * Set once in onCreate; its drawer field is the same DrawerLayout object as the root view.
     */
    public HomeBinding binding;
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and toasts. Each null
     * check on it throws the Kotlin uninitialized-property exception if a method runs before
     * onCreate.
     */
    public HomeActivity mContext;
    /**
     * Created by launchCamera and dismissed by onResume; it stays null until the first camera
     * launch.
     */
    public ProgressDialog progressDialog;
    /**
     * Built before super.onCreate so the saved language can be read first; its preferences also
     * hold the review-prompt flag.
     */
    public AdManager prefs;
    /**
     * The image being worked on: the picked or cropped URI from a result intent, or the camera
     * file path parsed as a URI.
     */
    public Uri imageUri;
    /**
     * Absolute path of the file that launchCamera gives the camera. The 906 branch of
     * onActivityResult reads it because the camera was told to write into that file.
     */
    public String imagePath;
    public Dialog rateDialog;
    public Dialog exitDialog;
    /**
     * Copied into CropActivity.imageSource before each crop launch; starts as an empty string.
     */
    public String pendingSource = "";

    /**
     * Time in ms of the last press that showed the exit toast. It is 0 until then, so the first
     * press can never exit.
     */
    public long lastBackPressTime;
    /**
     * Window for the second press. A press at 10000 ms and another at 11500 ms exits (1500 <
     * 2000). A second press at 12500 ms instead shows the toast again and restarts the window.
     */
    public final long backPressIntervalMs = 2000;
    /**
     * While true, onBackPressed skips all of its handling. It is set on each handled press and
     * cleared by onResume and launchCamera.
     */
    public boolean isBackPressHandled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate and before any layout is inflated, so
        // whatever Analytics.applyLanguage sets is in place when the views are built.
        AdManager adManager = new AdManager(this);
        this.prefs = adManager;
        // getString returns the empty default when the key is absent, so the "en" fallback below
        // applies only when null comes back.
        String language = adManager.preferences.getString("sellang", "");
        Analytics.applyLanguage(this, language == null ? "en" : language);
        super.onCreate(savedInstanceState);

        // Bind the home layout; every required child view has to be present
        View rootView = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        requireView(rootView, R.id.adsHolder);
        View appBarView = requireView(rootView, R.id.appBar);
        requireView(appBarView, R.id.appBarLayout);
        requireView(appBarView, R.id.collapsingBar);
        // findChildViewById searches under the given parent, so content-level ids are looked up
        // inside the app bar view, not from the root.
        View contentView = requireView(appBarView, R.id.content);
        requireView(contentView, R.id.adCard);
        requireView(contentView, R.id.adCard1);
        FrameLayout adLayoutView = (FrameLayout) requireView(contentView, R.id.adLayout);
        FrameLayout adLayout1View = (FrameLayout) requireView(contentView, R.id.adLayout1);
        MaterialCardView aiEditorView = (MaterialCardView) requireView(contentView, R.id.aiEditor);
        requireView(contentView, R.id.headerSpace);
        requireView(contentView, R.id.iconAiEditor);
        requireView(contentView, R.id.iconEditBackground);
        requireView(contentView, R.id.iconHistory);
        requireView(contentView, R.id.iconLanguageHome);
        requireView(contentView, R.id.iconRecentlySaved);
        requireView(contentView, R.id.iconRemover);
        requireView(contentView, R.id.iconTools);
        MaterialCardView languageBtnView = (MaterialCardView) requireView(contentView, R.id.languageBtn);
        LinearLayout llBackgroundRemoverView = (LinearLayout) requireView(contentView, R.id.llBackgroundRemover);
        MaterialCardView llEditBackgroundView = (MaterialCardView) requireView(contentView, R.id.llEditBackground);
        LinearLayout llHistoryView = (LinearLayout) requireView(contentView, R.id.llHistory);
        LinearLayout llRecentlySavedView = (LinearLayout) requireView(contentView, R.id.llRecentlySaved);
        LinearLayout llToolsView = (LinearLayout) requireView(contentView, R.id.llTools);
        requireView(contentView, R.id.mainTitle);
        requireView(contentView, R.id.textAiEditor);
        requireView(contentView, R.id.textEditBackground);
        requireView(contentView, R.id.textHistory);
        requireView(contentView, R.id.textLanguage);
        requireView(contentView, R.id.textRecentlySaved);
        requireView(contentView, R.id.textRemover);
        requireView(contentView, R.id.textTools);
        // The content root is cast to ConstraintLayout; a layout with a different root type throws
        // ClassCastException here.
        ConstraintLayout contentRoot = (ConstraintLayout) contentView;
        ContentBinding contentBinding = new ContentBinding(0);
        contentBinding.adLayout = adLayoutView;
        contentBinding.adLayout1 = adLayout1View;
        contentBinding.aiEditor = aiEditorView;
        contentBinding.languageBtn = languageBtnView;
        contentBinding.llBackgroundRemover = llBackgroundRemoverView;
        contentBinding.llEditBackground = llEditBackgroundView;
        contentBinding.llHistory = llHistoryView;
        contentBinding.llRecentlySaved = llRecentlySavedView;
        contentBinding.llTools = llToolsView;
        requireView(appBarView, R.id.iconRow);
        ImageView actionIconView = (ImageView) requireView(appBarView, R.id.actionIcon);
        ImageView premiumIconView = (ImageView) requireView(appBarView, R.id.premium_icon);
        ImageView menuIconView = (ImageView) requireView(appBarView, R.id.menuIcon);
        Toolbar toolbarView = (Toolbar) requireView(appBarView, R.id.toolbar);
        requireView(appBarView, R.id.toolbarTitle);
        CoordinatorLayout appBarRoot = (CoordinatorLayout) appBarView;
        // Bundles the content binding with the toolbar views that later code reaches through
        // binding.appBar.
        InAppBinding appBarBinding = new InAppBinding(contentBinding, actionIconView, premiumIconView, menuIconView, toolbarView, 4);
        DrawerLayout drawerRoot = (DrawerLayout) rootView;
        NavigationView navigationView = (NavigationView) requireView(rootView, R.id.navigation);
        requireView(rootView, R.id.rootOverlay);
        requireView(rootView, R.id.statusBarSpace);
        // The DrawerLayout is passed twice: once as the root and once as the drawer that
        // onBackPressed and the drawer listener use.
        HomeBinding homeBinding = new HomeBinding(drawerRoot, appBarBinding, drawerRoot, navigationView);
        this.binding = homeBinding;
        // setContentView receives the same view tree that was just checked, so every bound field
        // points at a view on screen.
        setContentView(drawerRoot);
        this.mContext = this;

        // Install the toolbar as the support action bar
        Toolbar supportToolbar = homeBinding.appBar.toolbar;
        setSupportActionBar(supportToolbar);
        // An analytics failure is printed and ignored, so it cannot stop the screen from starting.
        try {
            Analytics.logEvent(this, this, "Home_onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout bannerAdContainer = homeBinding.appBar.content.adLayout;
        Intrinsics.checkNotNullExpressionValue(bannerAdContainer, "adLayout");
        // Bottom slot: a banner-size ad in adLayout, with the accent and text colours set before
        // load.
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, bannerAdContainer);
        bannerAdHelper.accentColor = Color.parseColor("#47617C");
        bannerAdHelper.titleColor = getColor(R.color.adTextColor);
        bannerAdHelper.bodyColor = getColor(R.color.adTextColor);
        RemoteDataModel remoteData = AppStartupController.remoteData;
        // remoteData is null until remote config has been fetched; in that case load receives a
        // null id and handles it on its own.
        bannerAdHelper.load(remoteData != null ? remoteData.getHome_Bottom() : null, AdSize.BANNER);

        FrameLayout nativeAdContainer = homeBinding.appBar.content.adLayout1;
        Intrinsics.checkNotNullExpressionValue(nativeAdContainer, "adLayout1");
        // Middle slot: a native-size ad with centred title and body and the media placed on top.
        BannerAdHelper nativeAdHelper = new BannerAdHelper(this, nativeAdContainer);
        nativeAdHelper.titleGravity = Gravity.CENTER;
        nativeAdHelper.bodyGravity = Gravity.CENTER;
        nativeAdHelper.accentColor = Color.parseColor("#47617C");
        nativeAdHelper.titleColor = getColor(R.color.adTextColor);
        nativeAdHelper.bodyColor = getColor(R.color.adTextColor);
        nativeAdHelper.mediaPosition = AdPosition.TOP;
        RemoteDataModel remoteData2 = AppStartupController.remoteData;
        nativeAdHelper.load(remoteData2 != null ? remoteData2.getHome_Mid() : null, AdSize.NATIVE);

        AppUpdateManager component = AppUpdateManagerFactory.create(this);
        Intrinsics.checkNotNullParameter(component, "<set-?>");
        component.getAppUpdateInfo();
        // The premium icon is hidden for premium users and shown otherwise; the null checks only
        // guard the binding chain.
        if (LoadingActivity.isPremium) {
            InAppBinding appBar = this.binding.appBar;
            ImageView imageView = appBar != null ? appBar.premiumIcon : null;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        } else {
            InAppBinding appBar2 = this.binding.appBar;
            ImageView imageView2 = appBar2 != null ? appBar2.premiumIcon : null;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
        }

        // Review prompt is shown only once
        if (!LoadingActivity.isPremium) {
            AdManager adManager2 = prefs;
            // The flag is written before any dialog is chosen, so the prompt is offered at most
            // once per install. When reviewDialogType is neither 1 nor 2 (and not 3, which skips
            // this block), the flag is still set but nothing is shown.
            if (adManager2 != null && !adManager2.preferences.getBoolean("isreviewdialogshows", false) && AppStartupController.reviewDialogType != 3) {
                AdManager adManager3 = prefs;
                if (adManager3 != null) {
                    // apply writes to disk asynchronously but updates the in-memory value at once,
                    // so any later read in this process sees true.
                    adManager3.preferences.edit().putBoolean("isreviewdialogshows", true).apply();
                }

                // Type 1 is a like/dislike prompt held in the static ReviewDialogs.feedbackDialog.
                // An older one still showing is dismissed first so that two never stack.
                if (AppStartupController.reviewDialogType == 1L) {
                    HomeActivityCallback callback = new HomeActivityCallback(this, 0);
                    Dialog dialog = ReviewDialogs.feedbackDialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Dialog feedbackDialog = ReviewDialogs.feedbackDialog = new Dialog(this);
                    Window window = feedbackDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    Dialog dialog2 = ReviewDialogs.feedbackDialog;
                    if (dialog2 != null) {
                        dialog2.setContentView(R.layout.dialog_review);
                    }
                    Dialog dialog3 = ReviewDialogs.feedbackDialog;
                    if (dialog3 != null) {
                        // Not cancelable, so the back key and outside taps do nothing; only the
                        // listeners attached below can close it.
                        dialog3.setCancelable(false);
                    }
                    Dialog dialog4 = ReviewDialogs.feedbackDialog;
                    if (dialog4 != null) {
                        dialog4.show();
                    }

                    Dialog dialog5 = ReviewDialogs.feedbackDialog;
                    // The lookups run after show. A missing id gives null, and that control then
                    // simply gets no listener.
                    ImageView imageLike = dialog5 != null ? (ImageView) dialog5.findViewById(R.id.imageLike) : null;

                    Dialog dialog6 = ReviewDialogs.feedbackDialog;
                    ImageView imageDislike = dialog6 != null ? (ImageView) dialog6.findViewById(R.id.imageDislike) : null;

                    Dialog dialog7 = ReviewDialogs.feedbackDialog;
                    ImageView closeDlg = dialog7 != null ? (ImageView) dialog7.findViewById(R.id.closeDlg) : null;

                    if (imageLike != null) {
                        // Like and dislike share the same callback; the constructor form and the
                        // extra 1 for dislike are what tell them apart.
                        imageLike.setOnClickListener(new FeedbackDialogClickListener(callback, this));
                    }
                    if (imageDislike != null) {
                        imageDislike.setOnClickListener(new FeedbackDialogClickListener(this, callback, 1));
                    }
                    if (closeDlg != null) {
                        closeDlg.setOnClickListener(new DismissClickListener(0, callback));
                    }
                } else if (AppStartupController.reviewDialogType == 2L) {
                    // Type 2 is a five-star prompt held in ReviewDialogs.starRatingDialog, built
                    // the same way, with the icon and text tinted at runtime from
                    // R.color.rateTint.
                    HomeActivityCallback callback = new HomeActivityCallback(this, 1);

                    if (ReviewDialogs.starRatingDialog != null) {
                        Dialog previous = ReviewDialogs.starRatingDialog;
                        if (previous != null && previous.isShowing()) {
                            previous.dismiss();
                        }
                    }
                    Dialog starRatingDialog = ReviewDialogs.starRatingDialog = new Dialog(this);
                    Window window = starRatingDialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    Dialog dialog1 = ReviewDialogs.starRatingDialog;
                    if (dialog1 != null) {
                        dialog1.setContentView(R.layout.dialog_rate_stars);
                    }

                    Dialog dialog2 = ReviewDialogs.starRatingDialog;
                    if (dialog2 != null) {
                        dialog2.setCancelable(false);
                    }
                    Dialog dialog3 = ReviewDialogs.starRatingDialog;
                    if (dialog3 != null) {
                        dialog3.show();
                    }

                    Dialog dialog5 = ReviewDialogs.starRatingDialog;
                    if (dialog5 != null) {
                        ImageView rateIcon = (ImageView) dialog5.findViewById(R.id.rateIcon);
                        if (rateIcon != null) {
                            rateIcon.setImageTintList(ColorStateList.valueOf(getColor(R.color.rateTint)));
                        }
                    }

                    Dialog dialog6 = ReviewDialogs.starRatingDialog;
                    if (dialog6 != null) {
                        TextView reviewText = (TextView) dialog6.findViewById(R.id.reviewText);
                        if (reviewText != null) {
                            reviewText.setTextColor(getColor(R.color.rateTint));
                        }
                    }

                    Dialog dialog7 = ReviewDialogs.starRatingDialog;
                    ImageView closeDlg = dialog7 != null ? (ImageView) dialog7.findViewById(R.id.closeDlg) : null;

                    Dialog dialog9 = ReviewDialogs.starRatingDialog;
                    LottieAnimationView starimg1 = dialog9 != null ? (LottieAnimationView) dialog9.findViewById(R.id.starimg1) : null;
                    Dialog dialog11 = ReviewDialogs.starRatingDialog;
                    LottieAnimationView starimg2 = dialog11 != null ? (LottieAnimationView) dialog11.findViewById(R.id.starimg2) : null;
                    Dialog dialog12 = ReviewDialogs.starRatingDialog;
                    LottieAnimationView starimg3 = dialog12 != null ? (LottieAnimationView) dialog12.findViewById(R.id.starimg3) : null;
                    Dialog dialog13 = ReviewDialogs.starRatingDialog;
                    LottieAnimationView starimg4 = dialog13 != null ? (LottieAnimationView) dialog13.findViewById(R.id.starimg4) : null;
                    Dialog dialog14 = ReviewDialogs.starRatingDialog;
                    LottieAnimationView starimg5 = dialog14 != null ? (LottieAnimationView) dialog14.findViewById(R.id.starimg5) : null;

                    // Animate the stars one after another
                    if (starimg2 != null && starimg1 != null && starimg3 != null && starimg4 != null && starimg5 != null) {
                        Handler handler = ReviewDialogs.handler;
                        handler.postDelayed(new DelayedAnimationRunnable(starimg1, this, 0), 0);
                        handler.postDelayed(new DelayedAnimationRunnable(starimg2, this, 1), 600);
                        handler.postDelayed(new DelayedAnimationRunnable(starimg3, this, 2), 1200);
                        handler.postDelayed(new DelayedAnimationRunnable(starimg4, this, 3), 1800);
                        handler.postDelayed(new DelayedAnimationRunnable(starimg5, this, 4), 2400);
                    }

                    if (starimg1 != null) {
                        // Stars 1 to 5 pass codes 2 to 6, each to its own
                        // FeedbackDialogClickListener.
                        starimg1.setOnClickListener(new FeedbackDialogClickListener(this, callback, 2));
                    }
                    if (starimg2 != null) {
                        starimg2.setOnClickListener(new FeedbackDialogClickListener(this, callback, 3));
                    }
                    if (starimg3 != null) {
                        starimg3.setOnClickListener(new FeedbackDialogClickListener(this, callback, 4));
                    }
                    if (starimg4 != null) {
                        starimg4.setOnClickListener(new FeedbackDialogClickListener(this, callback, 5));
                    }
                    if (starimg5 != null) {
                        starimg5.setOnClickListener(new FeedbackDialogClickListener(this, callback, 6));
                    }
                    if (closeDlg != null) {
                        // The close button uses code 1 here and code 0 in the like/dislike prompt,
                        // with the matching callback.
                        closeDlg.setOnClickListener(new DismissClickListener(1, callback));
                    }
                }
            }
        }

        // Picks the two Boolean flags from which values are positive. The first test uses the
        // int-truncated firstReminderHours, the second the raw long secondReminderHours. For
        // example, with firstReminderHours 5 and secondReminderHours 0, the second branch passes
        // TRUE, FALSE.
        if ((int) AppStartupController.firstReminderHours > 0 && AppStartupController.secondReminderHours > 0) {
            new AdManager(false).schedule(
                    getApplicationContext(),
                    Boolean.TRUE,
                    Boolean.TRUE,
                    getString(R.string.reminder_heading),
                    getString(R.string.reminder_message),
                    (int) AppStartupController.firstReminderHours,
                    (int) AppStartupController.secondReminderHours
            );
        } else if ((int) AppStartupController.firstReminderHours > 0) {
            new AdManager(false).schedule(
                    getApplicationContext(),
                    Boolean.TRUE,
                    Boolean.FALSE,
                    getString(R.string.reminder_heading),
                    getString(R.string.reminder_message),
                    (int) AppStartupController.firstReminderHours,
                    (int) AppStartupController.secondReminderHours
            );
        } else if (AppStartupController.secondReminderHours > 0) {
            new AdManager(false).schedule(
                    getApplicationContext(),
                    Boolean.FALSE,
                    Boolean.TRUE,
                    getString(R.string.reminder_heading),
                    getString(R.string.reminder_message),
                    (int) AppStartupController.firstReminderHours,
                    (int) AppStartupController.secondReminderHours
            );
        } else {
            // With neither value positive, schedule is still called, passing FALSE, FALSE and the
            // raw hour values.
            new AdManager(false).schedule(
                    getApplicationContext(),
                    Boolean.FALSE,
                    Boolean.FALSE,
                    getString(R.string.reminder_heading),
                    getString(R.string.reminder_message),
                    (int) AppStartupController.firstReminderHours,
                    (int) AppStartupController.secondReminderHours
            );
        }

        try {
            // An empty VmPolicy builder detects nothing, so this replaces any VM policy set
            // earlier in the process with one that reports nothing.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            sharedPreferences.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The menu, action and premium icons get HomeMenuClickListener codes 2, 5 and 6. Codes 0,
        // 1, 3 and 4 go to the buttons of the rate and exit dialogs.
        homeBinding.appBar.menuIcon.setOnClickListener(new HomeMenuClickListener(this, 2));
        homeBinding.navigation.setItemIconTintList(null);

        SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("BackgroundChanger", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
        sharedPreferences2.edit();
        LinearLayout llRecentlySaved = homeBinding.appBar.content.llRecentlySaved;
        Intrinsics.checkNotNullExpressionValue(llRecentlySaved, "llRecentlySaved");
        // Analytics.setClickAction attaches a HomeActionTask to each tile. Every tile has its own
        // code: 3 here, then 4, 5, 6, 7, 0 and 2 below.
        Analytics.setClickAction(llRecentlySaved, new HomeActionTask(this, 3));

        DrawerLayout drawerLayout = homeBinding.drawer;

        if (drawerLayout != null) {
            // A drawer listener is added only when the binding holds a drawer.
            drawerLayout.addDrawerListener(new DrawerCallback(this, 0));
        }

        LinearLayout llTools = homeBinding.appBar.content.llTools;
        // llTools is skipped when null. The other tiles go through checkNotNullExpressionValue,
        // which throws instead.
        if (llTools != null) {
            Analytics.setClickAction(llTools, new HomeActionTask(this, 4));
        }
        MaterialCardView llEditBackground = homeBinding.appBar.content.llEditBackground;
        Intrinsics.checkNotNullExpressionValue(llEditBackground, "llEditBackground");
        Analytics.setClickAction(llEditBackground, new HomeActionTask(this, 5));
        LinearLayout llBackgroundRemover = homeBinding.appBar.content.llBackgroundRemover;
        Intrinsics.checkNotNullExpressionValue(llBackgroundRemover, "llBackgroundRemover");
        Analytics.setClickAction(llBackgroundRemover, new HomeActionTask(this, 6));
        MaterialCardView aiEditor = homeBinding.appBar.content.aiEditor;
        Intrinsics.checkNotNullExpressionValue(aiEditor, "aiEditor");
        Analytics.setClickAction(aiEditor, new HomeActionTask(this, 7));
        homeBinding.appBar.actionIcon.setOnClickListener(new HomeMenuClickListener(this, 5));
        homeBinding.appBar.premiumIcon.setOnClickListener(new HomeMenuClickListener(this, 6));
        MaterialCardView languageBtn = homeBinding.appBar.content.languageBtn;
        Intrinsics.checkNotNullExpressionValue(languageBtn, "languageBtn");
        Analytics.setClickAction(languageBtn, new HomeActionTask(this, 0));
        LinearLayout llHistory = homeBinding.appBar.content.llHistory;
        Intrinsics.checkNotNullExpressionValue(llHistory, "llHistory");
        Analytics.setClickAction(llHistory, new HomeActionTask(this, 2));
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request. The outcome goes to NoOpMultiplePermissionsListener, and nothing here waits for
        // it.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                Dexter.withContext(this).withPermissions("android.permission.POST_NOTIFICATIONS").withListener(new NoOpMultiplePermissionsListener()).check();
            }
        }
    }

    /**
     * Builds a new exit dialog on each call, dismissing one that is showing first. It wires
     * btnCancel, btnExit and the key listener with codes 3, 4 and 1. A missing button makes the
     * TextView call throw NullPointerException, a RuntimeException, so the catch prints it and the
     * dialog is never shown.
     */
    public static final void showExitDialog(HomeActivity activity) {
        try {
            Dialog dialog = activity.exitDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = activity.exitDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }
            Dialog exitDialog = activity.exitDialog = new Dialog(activity.mContext);
            Window window = exitDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // It must be requested before setContentView, or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog3 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog3);
            dialog3.setContentView(R.layout.dialog_camera_permission);
            Dialog dialog4 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.setCancelable(false);
            Dialog dialog5 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog5);
            Window window2 = dialog5.getWindow();
            Objects.requireNonNull(window2);
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Dialog dialog6 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog6);
            ((TextView) dialog6.findViewById(R.id.btnCancel)).setOnClickListener(new HomeMenuClickListener(activity, 3));
            Dialog dialog7 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog7);
            dialog7.setOnKeyListener(new DialogBackKeyListener(activity, 1));
            Dialog dialog8 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog8);
            ((TextView) dialog8.findViewById(R.id.btnExit)).setOnClickListener(new HomeMenuClickListener(activity, 4));
            Dialog dialog9 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog9);

            Window window3 = dialog9.getWindow();
            Intrinsics.checkNotNull(window3);
            // windowAnimations is set on the attributes before show, so the window takes the
            // MyDialogTheme animations when it is added.
            window3.getAttributes().windowAnimations = R.style.MyDialogTheme;
            Dialog dialog10 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog10);
            dialog10.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built like showExitDialog but with the dialog_ad_progress layout and the rateDialog field.
     * Both buttons use codes 0 and 1, and the key listener uses 0; failures are caught and printed
     * the same way.
     */
    public static final void showRateDialog(HomeActivity activity) {
        try {

            Dialog dialog = activity.rateDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = activity.rateDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }

            Dialog rateDialog = activity.rateDialog = new Dialog(activity.mContext);
            Window window = rateDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.requestFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog3 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog3);
            dialog3.setContentView(R.layout.dialog_ad_progress);
            Dialog dialog4 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.setCancelable(false);
            Dialog dialog5 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog5);
            Window window2 = dialog5.getWindow();
            Objects.requireNonNull(window2);
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Dialog dialog6 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog6);
            ((TextView) dialog6.findViewById(R.id.btnCancel)).setOnClickListener(new HomeMenuClickListener(activity, 0));
            Dialog dialog7 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog7);

            dialog7.setOnKeyListener(new DialogBackKeyListener(activity, 0));

            Dialog dialog8 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog8);
            ((TextView) dialog8.findViewById(R.id.btnExit)).setOnClickListener(new HomeMenuClickListener(activity, 1));
            Dialog dialog9 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog9);

            Window window3 = dialog9.getWindow();
            Intrinsics.checkNotNull(window3);
            window3.getAttributes().windowAnimations = R.style.MyDialogTheme;

            Dialog dialog10 = activity.rateDialog;
            Intrinsics.checkNotNull(dialog10);
            dialog10.show();

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("checkUri", "onActivityResult");
        // Only RESULT_OK results are handled. Cancelled picker, camera or crop results are
        // ignored.
        if (resultCode == RESULT_OK) {
            try {
                // For 907 the picked URI arrives in the result intent. A null intent makes
                // checkNotNull throw, and the method returns through the catch.
                if (requestCode == 907) {
                    Intrinsics.checkNotNull(intent);
                    imageUri = intent.getData();

                    String source = pendingSource;
                    Intrinsics.checkNotNullParameter(source, "<set-?>");
                    // CropActivity reads the static imageSource, so it is set before the crop
                    // screen starts.
                    CropActivity.imageSource = source;

                    Intent intent2 = new Intent(this, CropActivity.class);
                    intent2.setData(imageUri);
                    // Request 5 brings the cropped result back into this method.
                    startActivityForResult(intent2, 5);
                }
            } catch (RuntimeException e) {
                Log.e("exception", "onActivityResult: ", e);
                e.printStackTrace();
                return;
            }

            // For 906 the image is the file that launchCamera created, so its location comes from
            // imagePath, not from the intent.
            if (requestCode == 906) {

                Log.d("checkUri", "camera intent");
                try {
                    HomeActivity mContext = this.mContext;
                    if (mContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    String[] paths = new String[1];
                    paths[0] = imagePath;
                    Intrinsics.checkNotNull(paths[0]);
                    // scanFile adds the new file to the media store; its callback runs later, and
                    // nothing here waits for it.
                    MediaScannerConnection.scanFile(mContext, paths, (String[]) null, new MediaScanCallback());
                    // An absolute path has no scheme, so Uri.parse keeps it as the path:
                    // "/a/b.jpg" gives getPath() "/a/b.jpg".
                    Uri savedUri = Uri.parse(imagePath);
                    imageUri = savedUri;
                    Intrinsics.checkNotNull(savedUri);
                    Log.d("savePath", String.valueOf(savedUri.getPath()));
                } catch (Exception e2) {
                    try {

                        HomeActivity mContext2 = this.mContext;
                        if (mContext2 != null) {
                            Toast.makeText(mContext2, "Please select image from gallery! ", Toast.LENGTH_SHORT).show();
                            e2.printStackTrace();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                    } catch (RuntimeException e3) {
                        Log.e("exception", "onActivityResult: ", e3);
                        e3.printStackTrace();
                        return;
                    }
                }
                try {
                    Uri uri = imageUri;
                    if (uri != null) {

                        String source = pendingSource;
                        Intrinsics.checkNotNullParameter(source, "<set-?>");
                        CropActivity.imageSource = source;

                        HomeActivity mContext3 = this.mContext;
                        if (mContext3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        Intent intent3 = new Intent(mContext3, CropActivity.class);
                        intent3.setData(uri);
                        // fromCamera is added only on this path; the 907 path starts CropActivity
                        // without it.
                        intent3.putExtra("fromCamera", true);
                        startActivityForResult(intent3, 5);
                    } else {

                        HomeActivity mContext4 = this.mContext;
                        if (mContext4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        Toast.makeText(mContext4, "Please select image from gallery! ", Toast.LENGTH_SHORT).show();
                    }
                } catch (RuntimeException e4) {
                    Log.e("exception", "onActivityResult: ", e4);
                    e4.printStackTrace();
                    return;
                }
            }

            try {
                // For 5 the intent's data is the cropped image. It is handed to
                // BackgroundRemoverActivity with plain startActivity, so no result comes back
                // here.
                if (requestCode == 5) {
                    try {
                        Intrinsics.checkNotNull(intent);
                        imageUri = intent.getData();
                        HomeActivity mContext5 = this.mContext;
                        if (mContext5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mContext");
                            throw null;
                        }
                        Intent intent4 = new Intent(mContext5, BackgroundRemoverActivity.class);
                        intent4.setData(imageUri);
                        startActivity(intent4);
                    } catch (RuntimeException e5) {
                        e5.printStackTrace();
                    }
                }

                // Request 100 only logs an analytics event for the update outcome.
                if (requestCode == 100) {
                    if (resultCode == RESULT_OK) {
                        Analytics.logEvent(this, this, "App_Update_Version_Updated");
                    } else if (resultCode == RESULT_CANCELED) {
                        Analytics.logEvent(this, this, "App_Update_Version_not_Updated");
                    }

                }
            } catch (RuntimeException e6) {
                Log.e("exception", "onActivityResult: ", e6);
                e6.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the guard lets back presses work again after returning from another screen.
        isBackPressHandled = false;

        try {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    ProgressDialog progressDialog2 = this.progressDialog;
                    if (progressDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                    progressDialog2.dismiss();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        AppCompatDialog dialog = sharedDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onStart() {
        // Unlike onRestart, this dismiss sits inside a catch, so a failing dismiss is only
        // printed.
        super.onStart();
        try {
            AppCompatDialog dialog = sharedDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet with two targets, imageCamera and background_image_camera. Each gets a
     * PickerClickListener carrying source and code 0 or 1. The sheet is stored in the static
     * sharedDialog before show, so the lifecycle methods can dismiss it when the screen comes
     * back.
     */
    public final void showImageSourceDialog(String source) {
        Context context = mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        BottomSheetDialog sourceSheet = new BottomSheetDialog(context);
        sharedDialog = sourceSheet;
        sourceSheet.setContentView(R.layout.bottom_sheet_image_source);
        Dialog dialog = sharedDialog;
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();

        if (window != null) {
            // A transparent window background, so only the layout's own shape is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View imageCamera = sharedDialog.findViewById(R.id.imageCamera);
        View backgroundImageCamera = sharedDialog.findViewById(R.id.background_image_camera);
        ImageView cameraIcon = sharedDialog.findViewById(R.id.camera_icon);
        ImageView backgroundCameraIcon = sharedDialog.findViewById(R.id.background_camera_icon);
        TextView cameraTitle = sharedDialog.findViewById(R.id.camera_title);
        TextView cameraTitle1 = sharedDialog.findViewById(R.id.camera_title1);
        // checkNotNull throws NullPointerException if the layout lacks either target, before the
        // sheet is shown.
        Intrinsics.checkNotNull(imageCamera);
        imageCamera.setOnClickListener(new PickerClickListener(this, source, 0));
        Intrinsics.checkNotNull(backgroundImageCamera);
        backgroundImageCamera.setOnClickListener(new PickerClickListener(this, source, 1));
        Dialog dialog2 = sharedDialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.show();
    }

    @Override
    public final void onBackPressed() {
        if (!isBackPressHandled) {
            try {
                Analytics.logEvent(this, this, "HomeActivity_to_onBackPressed");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set before the branches. While it stays true, later presses skip straight to the
            // postDelayed call below.
            isBackPressHandled = true;
            DrawerLayout drawer = binding.drawer;

            // An open start drawer is closed instead of counting the press toward exit.
            View drawerView = binding.navigation;

            if (drawerView != null ? drawer.isDrawerOpen(drawerView) : false) {
                DrawerLayout drawer2 = binding.drawer;

                View drawerView2 = binding.navigation;
                if (drawerView2 == null) {
                    throw new IllegalArgumentException(LogUtils.concat("No drawer view found with gravity ", "LEFT"));
                }
                drawer2.closeDrawer(drawerView2, true);
            } else if (System.currentTimeMillis() - lastBackPressTime < backPressIntervalMs) {

                // Hands the press to the default handling, which can finish the screen; the exit
                // event is logged afterwards.
                super.onBackPressed();
                try {
                    Analytics.logEvent(this, this, "HomeActivity_Exit_from_App_through_Backpressed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }
        // A ClickGuardReset is posted 10 ms later on every press, whether or not this press was
        // handled.
        new Handler().postDelayed(new ClickGuardReset(this, 0), 10);
    }

    /**
     * Shows a progress dialog, creates an empty file for the photo, and starts the camera with
     * request 906 and that file's content URI as the output. imagePath is stored before the launch
     * because the 906 branch of onActivityResult reads it.
     */
    public final void launchCamera(String source) {
        HomeActivity mContext = this.mContext;
        if (mContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The progress dialog is dismissed here only when the camera cannot be started; otherwise
        // onResume dismisses it once the camera hands control back.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        this.progressDialog = progressDialog;
        progressDialog.setCancelable(false);

        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        progressDialog2.setTitle("Just a moment. . .");

        ProgressDialog progressDialog3 = this.progressDialog;
        if (progressDialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        progressDialog3.show();

        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            HomeActivity mContext2 = this.mContext;
            if (mContext2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            File imageFile = createImageFile(mContext2);
            // Must be set before the camera starts; the result comes back through
            // onActivityResult, which reads only this field for the location.
            this.imagePath = imageFile.getAbsolutePath();

            Context context = this.mContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The authority is the package name plus ".provider". It has to match the FileProvider
            // declared for this package, or getUriForFile throws and the catch below closes the
            // progress dialog.
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
            Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(...)");

            // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the photo into
            // imageFile.
            intent.putExtra("output", uriForFile);
            startActivityForResult(intent, 906);
        } catch (Exception e) {
            e.printStackTrace();
            // No camera opened, so no onResume will close the dialog.
            progressDialog.dismiss();
        }
        // The back-press guard is cleared whether or not the camera started.
        isBackPressHandled = false;
    }

    // Clears the temporary files left in the app's download folder
    @Override
    public final void onDestroy() {
        // The leading slash in the child name is still joined under Downloads, giving
        // Downloads/Background_Eraser/.temp.
        File tempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/Background_Eraser/.temp");
        if (tempDir.isDirectory()) {
            File[] files = tempDir.listFiles();
            // listFiles returns null when the folder cannot be read, and an empty array skips the
            // loop. Only plain files are deleted; subfolders stay, and a failed delete is ignored.
            if (files != null && files.length != 0) {
                Iterator iterator = ArrayIteratorKt.iterator(files);
                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            }
        }
        // The source picker sheet is static; it is let go with this screen.
        sharedDialog = null;
        // System.gc is only a request; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

    // A new empty .jpg for the camera to write into, in a folder that the FileProvider shares
    private static File createImageFile(Context context) throws java.io.IOException {
        // getExternalFilesDir returns null when shared storage is unavailable, and createTempFile
        // then falls back to the default temp folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between prefix and suffix, so two calls in the
        // same millisecond still get distinct names. An IOException here reaches the catch in
        // launchCamera.
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private static View requireView(View parent, int id) {
        // findChildViewById searches all descendants of the parent, so a view nested several
        // levels down is still found.
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName returns "package:id/name", so the message names the exact missing
            // id; an id with no resource would throw Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }
}
