/*
 * Presents the contents of a Background_Eraser folder under the public Downloads directory in a
 * recycler list, with a banner ad, pull-to-refresh and a premium icon. onCreate binds every
 * required view, sets up the ad, the list and the click listeners, then calls
 * loadDownloadedImages. That method either shows the empty state at once or hands the folder to
 * FolderLoadTask on a new thread. Pull-to-refresh repeats the load and posts a follow-up task to
 * the activity's handler. Static fields in AppStartupController link this screen to others: a
 * back-press counter, and a refreshHistory flag that onResume consumes to rebind the adapter.
 */
package com.valtelor.changer.activities;

import androidx.viewbinding.ViewBindings;

import app.callbacks.RecentWorkClickListener;
import app.callbacks.BackKeyListener;

import databinding.RecentWorkBinding;

import app.ui.RecentImagesAdapter;
import app.ui.UpdateRecycler;

import app.callbacks.RecentWorkRunnable;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import listeners.CompositeDispatcher;

import analytics.Analytics;

import androidx.core.content.ContextCompat;

import ads.BannerAdHelper;
import ads.AdSize;

import loader.FolderLoadTask;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.R;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.valtelor.changer.firebase.RemoteDetailSettings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class RecentWorkActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, UpdateRecycler {
    /**
     * Set only in onCreate once every required view is found; each later read checks it and throws
     * an uninitialized-property exception naming "binding" if it is still null.
     */
    public RecentWorkBinding binding;
    /**
     * Replaced on each showExitDialog call; a previous instance that is still showing is dismissed
     * first, so two never stack.
     */
    public Dialog loadingDialog;
    /**
     * Nothing in this class assigns it; onResume skips its refresh while it is null.
     */
    public RecentImagesAdapter recentImagesAdapter;
    /**
     * Set by onBackPressed once the shared counter reaches four, and checked at the end of
     * onResume, which then finishes the activity.
     */
    public boolean shouldFinishOnResume;
    /**
     * Static, so it is shared by every instance; each resume clears it.
     */
    public static boolean isActive = false;
    public final ArrayList imageList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * runnables posted by onRefresh run on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Builds and shows a new non-cancelable dialog from dialog_ad_progress, with cancel and exit
     * buttons and a back-key listener, after dismissing any dialog still showing. A
     * RuntimeException while building, such as a null window or a missing button view, is printed
     * rather than thrown, so the screen keeps running without a dialog.
     */
    public static final void showExitDialog(RecentWorkActivity activity) {
        // Dereferences the argument, so a null activity fails with NullPointerException here,
        // outside the try block.
        activity.getClass();
        try {
            Dialog dialog = activity.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                Dialog dialog2 = activity.loadingDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.dismiss();
            }
            activity.loadingDialog = new Dialog(activity);
            Dialog dialog3 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog3);
            Window window = dialog3.getWindow();
            Intrinsics.checkNotNull(window);
            // It must be requested before setContentView or the window throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog4 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.setContentView(R.layout.dialog_ad_progress);
            Dialog dialog5 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog5);
            // Back presses and outside touches no longer dismiss it on their own; key events still
            // reach the BackKeyListener set below.
            dialog5.setCancelable(false);
            Dialog dialog6 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog6);
            Window window2 = dialog6.getWindow();
            Objects.requireNonNull(window2);
            // A transparent window, so only the layout's own background shows.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Dialog dialog7 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog7);
            dialog7.findViewById(R.id.btnCancel).setOnClickListener(new RecentWorkClickListener(activity, 4));
            Dialog dialog8 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog8);
            dialog8.setOnKeyListener(new BackKeyListener(activity, 2));
            Dialog dialog9 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog9);
            dialog9.findViewById(R.id.btnExit).setOnClickListener(new RecentWorkClickListener(activity, 0));
            Dialog dialog10 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog10);
            Window window3 = dialog10.getWindow();
            Intrinsics.checkNotNull(window3);
            // getAttributes returns the window's own attribute object, so setting windowAnimations
            // on it applies when the dialog is shown.
            WindowManager.LayoutParams attributes = window3.getAttributes();
            attributes.windowAnimations = R.style.MyDialogTheme;
            Dialog dialog11 = activity.loadingDialog;
            Intrinsics.checkNotNull(dialog11);
            dialog11.show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the empty state and a background load. Example: with no
     * Downloads/Background_Eraser folder, the create button and empty text become visible, the
     * progress bar hides and no thread starts. With the folder present, only the empty text hides,
     * and the progress bar keeps whatever visibility it already had.
     */
    public void loadDownloadedImages() {
        File dir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "Background_Eraser"
        );

        if (!dir.exists()) {
            RecentWorkBinding binding1 = binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialButton) binding1.createButton).setVisibility(View.VISIBLE);
            RecentWorkBinding binding2 = binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding2.emptyText).setVisibility(View.VISIBLE);
            RecentWorkBinding binding3 = binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ProgressBar) binding3.progressBar).setVisibility(View.GONE);
            return;
        }
        RecentWorkBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding4.emptyText).setVisibility(View.GONE);
        // Each call starts a new thread; the task gets the folder, the value 5 and this activity.
        new Thread(new FolderLoadTask(dir, 5, this)).start();
    }

    @Override
    public void onBackPressed() {
        try {
            int pressCount = AppStartupController.backPressCount + 1;
            AppStartupController.backPressCount = pressCount;
            // Every fourth back press resets the counter and closes the screen on the next resume
            if (pressCount >= 4) {
                shouldFinishOnResume = true;
                AppStartupController.backPressCount = 0;
            }
            finish();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding
        View rootView = getLayoutInflater().inflate(R.layout.activity_recent_work, null, false);
        // Views are looked up in a fixed order, and missingId moves to the next id before each
        // lookup, so it names exactly the first view not found. Example: with adCard through
        // btnCreate present but ivPremium absent, the chain stops with missingId at R.id.ivPremium
        // and inflated still null. adCard, toolbar and toolbarTitle are required but not stored in
        // the binding.
        int missingId = R.id.adCard;
        RecentWorkBinding inflated = null;
        if ((MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.adCard) != null) {
            missingId = R.id.adLayout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, R.id.adLayout);
            if (adLayout != null) {
                missingId = R.id.btnBack;
                ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.btnBack);
                if (backButton != null) {
                    missingId = R.id.btnCreate;
                    MaterialButton createButton = ViewBindings.findChildViewById(rootView, R.id.btnCreate);
                    if (createButton != null) {
                        missingId = R.id.ivPremium;
                        ImageView premiumIcon = ViewBindings.findChildViewById(rootView, R.id.ivPremium);
                        if (premiumIcon != null) {
                            // Requires the layout root to be a RelativeLayout, or a
                            // ClassCastException ends onCreate.
                            RelativeLayout rootLayout = (RelativeLayout) rootView;
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                            if (progressBar != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.swipeRefresh;
                                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                                    if (swipeRefresh != null) {
                                        missingId = R.id.toolbar;
                                        if ((MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar) != null) {
                                            missingId = R.id.toolbarTitle;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle) != null) {
                                                missingId = R.id.tvNoData;
                                                TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.tvNoData);
                                                if (emptyText != null) {
                                                    inflated = new RecentWorkBinding(rootLayout, adLayout, backButton,
                                                            createButton, premiumIcon, progressBar, recyclerView,
                                                            swipeRefresh, emptyText);
                                                    binding = inflated;
                                                    // setContentView runs only after every lookup has
                                                    // succeeded.
                                                    setContentView(rootLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // Gives, for example, "Missing required view with ID:
            // com.valtelor.changer:id/btnBack".
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout), new CompositeDispatcher(18));

        // An Exception from logging is printed and does not stop the rest of the setup.
        try {
            Analytics.logEvent(this, this, "HistoryActivity_onCreate");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecentWorkBinding binding2 = binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, (FrameLayout) binding2.adLayout);
        // The accent is parsed from a hex string; both text colors use color_primary.
        bannerAdHelper.accentColor = Color.parseColor("#47617C");
        int textColor = getColor(R.color.color_primary);
        int secondaryTextColor = getColor(R.color.color_primary);
        bannerAdHelper.textColor = textColor;
        bannerAdHelper.secondaryTextColor = secondaryTextColor;

        RemoteDataModel remoteDataModel = AppStartupController.remoteData;
        // When AppStartupController.remoteData is null, loadAd receives null settings instead of
        // this screen's History_Bottom entry.
        RemoteDetailSettings adSettings = remoteDataModel != null ? remoteDataModel.getHistory_Bottom() : null;
        bannerAdHelper.loadAd(adSettings, AdSize.BANNER);

        int colorAccent = ContextCompat.getColor(this, R.color.color_accent);
        RecentWorkBinding binding3 = binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) binding3.createButton).setBackgroundTintList(ColorStateList.valueOf(colorAccent));

        RecentWorkBinding binding4 = binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) binding4.swipeRefresh).setOnRefreshListener(this);

        RecentWorkBinding binding5 = binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding5.recyclerView).setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Reverse layout together with stack-from-end shows the last adapter position at the top
        // and the lower positions below it.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        RecentWorkBinding binding6 = binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding6.recyclerView).setLayoutManager(linearLayoutManager);

        // The first load starts only after the list has its layout manager.
        loadDownloadedImages();

        // isPremium is read once here; onResume does not update the icon, so later changes show
        // only when the screen is created again.
        if (LoadingActivity.isPremium) {
            RecentWorkBinding binding7 = binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = (ImageView) binding7.premiumIcon;
            if (imageView != null) imageView.setVisibility(View.GONE);
        } else {
            RecentWorkBinding binding8 = binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = (ImageView) binding8.premiumIcon;
            if (imageView != null) imageView.setVisibility(View.VISIBLE);
        }

        RecentWorkBinding binding9 = binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (binding9.premiumIcon != null)
            ((ImageView) binding9.premiumIcon).setOnClickListener(new RecentWorkClickListener(this, 1));

        RecentWorkBinding binding10 = binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecentWorkClickListener recentWorkClickListener = new RecentWorkClickListener(this, 2);
        ((ImageView) binding10.backButton).setOnClickListener(recentWorkClickListener);

        RecentWorkBinding binding11 = binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialButton createButton = (MaterialButton) binding11.createButton;
        if (createButton != null)
            createButton.setOnClickListener(new RecentWorkClickListener(this, 3));
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout calls this on a pull. It repeats the folder check and load, then
        // posts RecentWorkRunnable so that it runs after this callback returns, on the handler's
        // thread.
        loadDownloadedImages();
        handler.post(new RecentWorkRunnable(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshHistory is cleared before notifyDataSetChanged, so setting the flag once causes
        // one full rebind. While the adapter is null, the flag stays set for a later resume.
        if (recentImagesAdapter != null) {
            if (AppStartupController.refreshHistory) {
                AppStartupController.refreshHistory = false;
                recentImagesAdapter.notifyDataSetChanged();
            }
        }
        // After isActive is cleared, a pending shouldFinishOnResume closes the screen.
        isActive = false;
        if (shouldFinishOnResume) finish();
    }
}
