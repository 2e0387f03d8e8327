package com.valtelor.changer.activities;

import com.valtelor.changer.R;
import ads.AdManager;

import app.ui.ImageAdapter;
import app.ui.ItemClick;

import kotlin.jvm.internal.ArrayIteratorKt;

import ads.AdSize;
import ads.BannerAdHelper;

import base.BaseActivity;

import binding.ScreenBinding;

import androidx.core.content.ContextCompat;

import listeners.CompositeDispatcher;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.callbacks.ActivityActionTask;
import app.callbacks.BackKeyListener;
import app.callbacks.MyPicturesClickListener;

import analytics.Analytics;

import androidx.core.view.ViewCompat;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.firebase.RemoteDataModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Shows the pictures saved under the Background_Eraser folder of the public Downloads directory in
 * a three-column grid, with a banner ad and an exit dialog. Back presses are counted in
 * AppStartupController, and every fourth one closes the screen without showing an ad.
 */
public final class MyPicturesActivity extends BaseActivity implements ItemClick {
    public static final int DEFAULT_VALUE = 0;
    public static int selectedIndex;
    public ScreenBinding binding;
    public MyPicturesActivity instance;
    public boolean isActive;
    public ImageAdapter adapter;
    public Dialog exitDialog, secondaryDialog;
    /**
     * Set on the fourth back press. If the screen returns to the front afterwards, onResume
     * finishes it again.
     */
    public boolean finishRequested;
    /**
     * Filled once in onCreate from listPictures. It is newest first, and null if listing threw
     * before a result list was created.
     */
    public ArrayList pictureList;
    public boolean wasResumed;
    public boolean isBackClicked;

    /**
     * Builds a new exit dialog each time and stores it in exitDialog. It cannot be cancelled by back
     * or outside touches; its two text views and its key listener handle the ways out.
     */
    public static final void showExitDialog(MyPicturesActivity activity) {
        try {
            Dialog dialog = activity.exitDialog;
            // A dialog still showing from an earlier call is dismissed before the field is
            // replaced, so this method never leaves two exit dialogs on screen.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    Dialog dialog2 = activity.exitDialog;
                    Intrinsics.checkNotNull(dialog2);
                    dialog2.dismiss();
                }
            }
            Dialog dialog3 = new Dialog(activity);
            activity.exitDialog = dialog3;
            Window window = dialog3.getWindow();
            Intrinsics.checkNotNull(window);
            // Window features must be requested before setContentView; requesting one after
            // content is set makes the platform throw.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog4 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog4);
            dialog4.setContentView(R.layout.dialog_ad_progress);
            Dialog dialog5 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog5);
            // Back and outside touches no longer close the dialog, so key presses reach only the
            // DialogKeyListener set below.
            dialog5.setCancelable(false);
            Dialog dialog6 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog6);
            Window window2 = dialog6.getWindow();
            Objects.requireNonNull(window2);
            // A transparent window, so only the inflated layout's own background is drawn.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Dialog dialog7 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog7);
            TextView textView = (TextView) dialog7.findViewById(R.id.btnCancel);
            textView.setOnClickListener(new MyPicturesClickListener(activity, 5));
            Dialog dialog8 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog8);
            dialog8.setOnKeyListener(new BackKeyListener(activity, 1));
            Dialog dialog9 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog9);
            ((TextView) dialog9.findViewById(R.id.btnExit)).setOnClickListener(new MyPicturesClickListener(activity, 0));
            Dialog dialog10 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog10);
            Window window3 = dialog10.getWindow();
            Intrinsics.checkNotNull(window3);
            window3.getAttributes().windowAnimations = R.style.MyDialogTheme;
            Dialog dialog11 = activity.exitDialog;
            Intrinsics.checkNotNull(dialog11);
            dialog11.show();
        } catch (RuntimeException e2) {
            // Any failure while building or showing the dialog is only logged, and the caller is
            // not told.
            e2.printStackTrace();
        }
    }

    /** Returns the image URIs in the Background_Eraser folder, newest first. */
    public static ArrayList listPictures(String directoryPath) {
        // Stays null if a RuntimeException is thrown before the result list is created. Callers
        // must therefore expect null as well as an empty list.
        ArrayList result = null;
        try {
            HashMap urisByTime = new HashMap();
            // The leading slash in the child is resolved against directoryPath, giving
            // directoryPath/Background_Eraser. Subfolders inside it are skipped, not scanned.
            File folder = new File(directoryPath, "/Background_Eraser");
            if (folder.isDirectory()) {
                File[] listFiles = folder.listFiles();
                // listFiles returns null on an I/O error. A missing folder, a null listing and an
                // empty folder all end in an empty list, not null.
                if (listFiles != null && listFiles.length != 0) {
                    Iterator iterator = ArrayIteratorKt.iterator(listFiles);
                    while (iterator.hasNext()) {
                        File picture = (File) iterator.next();
                        if (!picture.isDirectory()) {
                            String absolutePath = picture.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            // The suffix test is case-sensitive and does not look for a dot. jpeg,
                            // JPEG, jpg, JPG and png pass, while PNG or Jpg are skipped, and a
                            // name merely ending in those letters also passes.
                            if (!absolutePath.endsWith("jpeg")) {
                                String absolutePath2 = picture.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                                if (!absolutePath2.endsWith("JPEG")) {
                                    String absolutePath3 = picture.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "getAbsolutePath(...)");
                                    if (!absolutePath3.endsWith("jpg")) {
                                        String absolutePath4 = picture.getAbsolutePath();
                                        Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                                        if (!absolutePath4.endsWith("png")) {
                                            String absolutePath5 = picture.getAbsolutePath();
                                            Intrinsics.checkNotNullExpressionValue(absolutePath5, "getAbsolutePath(...)");
                                            if (!absolutePath5.endsWith("JPG")) {
                                                continue;
                                            }
                                        }
                                    }
                                }
                            }
                            Uri pictureUri = Uri.fromFile(picture);
                            long lastModified = picture.lastModified();
                            // Keyed by modification time; a file whose time is taken already goes
                            // one millisecond earlier, so two files with the same time both stay.
                            while (urisByTime.containsKey(lastModified)) {
                                lastModified--;
                            }
                            urisByTime.put(lastModified, pictureUri);
                        }
                    }
                }
            }
            if (urisByTime.size() == 0) {
                return new ArrayList();
            }
            ArrayList times = new ArrayList(urisByTime.keySet());
            // Sorts the timestamps ascending, and the loop below walks them backwards. Example:
            // times 100, 300, 200 sort to 100, 200, 300 and yield the URIs for 300, then 200, then
            // 100.
            if (times.size() > 1) {
                Collections.sort(times);
            }
            int size = times.size();
            result = new ArrayList();
            for (int i = size - 1; -1 < i; i--) {
                Object uri = urisByTime.get(times.get(i));
                Intrinsics.checkNotNull(uri);
                result.add(uri);
            }
        } catch (RuntimeException e10) {
            e10.printStackTrace();
        }
        return result;
    }

    @Override
    public void onResume() {
        // Both flags are reset every time the screen comes back to the front, before the
        // pending-finish check.
        super.onResume();
        isActive = false;
        wasResumed = false;
        if (this.finishRequested) {
            finish();
        }
    }

    @Override
    public void onPictureClick(Uri uri, int position) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("path", uri.getPath());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes here only on the fourth press.
        // Presses one to three show an ad through AdManager and leave the screen open.
        try {
            // The count is static in AppStartupController, so it keeps counting across screens. It
            // goes 1, 2, 3, then 4 finishes and resets it to 0.
            AppStartupController.backPressCount++;
            if (AppStartupController.backPressCount >= 4) {
                finishRequested = true;
                AppStartupController.backPressCount = 0;
                finish();
            } else {
                // Created lazily on first need and then shared through the static instance.
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager(15);
                }
                AdManager adManager = AdManager.instance;
                if (adManager != null) {
                    adManager.showAd(this, new ActivityActionTask(this, 3));
                }
            }
        } catch (Throwable e10) {
            // Catches Throwable, so even an Error during ad display is only logged and the press
            // is swallowed.
            e10.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the layout by hand. Each required view is looked up in turn, with missingId holding
        // the ID being checked, so a missing view ends in the exception at the bottom naming that
        // resource. The card, the root-level RelativeLayout and one text view must exist but are
        // not kept in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_my_pictures, null, false);
        int missingId = R.id.adCard;
        if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.adCard)) != null) {
            missingId = R.id.adLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.adLayout);
            if (frameLayout != null) {
                missingId = R.id.changerBack;
                ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.changerBack);
                if (imageButton != null) {
                    missingId = R.id.createButton;
                    MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.createButton);
                    if (materialButton != null) {
                        missingId = R.id.contentRecyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.contentRecyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.canvasArea;
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.canvasArea);
                            if (relativeLayout != null) {
                                missingId = R.id.headerTitle;
                                if (((TextView) ViewBindings.findChildViewById(view, R.id.headerTitle)) != null) {
                                    missingId = R.id.premium_icon;
                                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.premium_icon);
                                    if (imageView != null) {
                                        missingId = R.id.noCutoutText;
                                        TextView textView = ViewBindings.findChildViewById(view, R.id.noCutoutText);
                                        if (textView != null) {
                                            missingId = R.id.viewDivider;
                                            View dividerView = ViewBindings.findChildViewById(view, R.id.viewDivider);
                                            if (dividerView != null) {
                                                ScreenBinding screenBinding = new ScreenBinding();
                                                screenBinding.adLayout = frameLayout;
                                                screenBinding.backButton = imageButton;
                                                screenBinding.actionButton = materialButton;
                                                screenBinding.recyclerView = recyclerView;
                                                screenBinding.premiumIcon = imageView;
                                                screenBinding.emptyText = textView;
                                                screenBinding.dividerView = dividerView;
                                                this.binding = screenBinding;
                                                setContentView((RelativeLayout) view);
                                                View rootView = findViewById(R.id.activityRoot);
                                                CompositeDispatcher insetsHandler = new CompositeDispatcher(17);
                                                ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsHandler);
                                                try {
                                                    // A tracking failure is only logged and does not
                                                    // stop the screen from being set up.
                                                    Analytics.logEvent(this, this, "RecentlySavedActivity_onCreate");
                                                } catch (Exception e10) {
                                                    e10.printStackTrace();
                                                }
                                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                                ScreenBinding adBinding = this.binding;
                                                if (adBinding == null) {
                                                    // binding was assigned just above, so this and the
                                                    // later identical checks cannot fail on this path.
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                FrameLayout frameLayout2 = (FrameLayout) adBinding.adLayout;
                                                Intrinsics.checkNotNullExpressionValue(frameLayout2, "adLayout");
                                                BannerAdHelper bannerAdHelper = new BannerAdHelper(this, frameLayout2);

                                                bannerAdHelper.backgroundColor = Color.parseColor("#47617C");
                                                // Foreground and accent both come from the same
                                                // colour resource.
                                                int foregroundColor = getColor(R.color.adTextColor);
                                                int accentColor = getColor(R.color.adTextColor);
                                                bannerAdHelper.foregroundColor = foregroundColor;
                                                bannerAdHelper.accentColor = accentColor;
                                                RemoteDataModel remoteDataModelReceived = AppStartupController.remoteData;
                                                // Until remote data has arrived, the ad unit passed
                                                // here is null.
                                                bannerAdHelper.loadBanner(remoteDataModelReceived != null ? remoteDataModelReceived.getRecently_Saved_Bottom() : null, AdSize.BANNER);

                                                int tintColor = ContextCompat.getColor(this, R.color.buttonTint);
                                                ScreenBinding tintBinding = this.binding;
                                                if (tintBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                MaterialButton materialButton2 = (MaterialButton) tintBinding.actionButton;
                                                if (materialButton2 != null) {
                                                    materialButton2.setBackgroundTintList(ColorStateList.valueOf(tintColor));
                                                }
                                                // Everything in this block is guarded together. If
                                                // any step throws, the rest of the list setup is
                                                // skipped and only logged, but the premium icon and
                                                // action button below still get their listeners.
                                                try {
                                                    this.instance = this;
                                                    // The gallery preferences are wiped on every create.
                                                    // commit() writes before returning, unlike apply().
                                                    SharedPreferences.Editor edit = getSharedPreferences("sharedPreferencesEditorGaleryScreen", MODE_PRIVATE).edit();
                                                    edit.clear();
                                                    edit.commit();
                                                    ScreenBinding backBinding = this.binding;
                                                    if (backBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((ImageButton) backBinding.backButton).setOnClickListener(new MyPicturesClickListener(this, 1));
                                                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                                                    Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
                                                    ArrayList listPictures = listPictures(path);
                                                    this.pictureList = listPictures;
                                                    // A null result from listPictures throws here and
                                                    // lands in the catch below, so the grid stays
                                                    // without items.
                                                    Intrinsics.checkNotNull(listPictures);
                                                    // An empty folder shows the empty text and the
                                                    // action button, and a non-empty one hides both.
                                                    if (listPictures.isEmpty()) {
                                                        ScreenBinding emptyTextBinding = this.binding;
                                                        if (emptyTextBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) emptyTextBinding.emptyText).setVisibility(View.VISIBLE);
                                                        ScreenBinding emptyButtonBinding = this.binding;
                                                        if (emptyButtonBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        MaterialButton materialButton3 = (MaterialButton) emptyButtonBinding.actionButton;
                                                        if (materialButton3 != null) {
                                                            materialButton3.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        ScreenBinding filledTextBinding = this.binding;
                                                        if (filledTextBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        ((TextView) filledTextBinding.emptyText).setVisibility(View.GONE);
                                                        ScreenBinding filledButtonBinding = this.binding;
                                                        if (filledButtonBinding == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        MaterialButton materialButton4 = (MaterialButton) filledButtonBinding.actionButton;
                                                        if (materialButton4 != null) {
                                                            materialButton4.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    this.adapter = new ImageAdapter(this);
                                                    ScreenBinding layoutBinding = this.binding;
                                                    if (layoutBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    RecyclerView recyclerView2 = (RecyclerView) layoutBinding.recyclerView;
                                                    if (recyclerView2 != null) {
                                                        // Three columns.
                                                        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
                                                    }
                                                    ScreenBinding adapterBinding = this.binding;
                                                    if (adapterBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((RecyclerView) adapterBinding.recyclerView).setAdapter(this.adapter);
                                                    ImageAdapter picturesAdapter = this.adapter;
                                                    if (picturesAdapter != null) {
                                                        ArrayList arrayList = this.pictureList;
                                                        Intrinsics.checkNotNull(arrayList);
                                                        // The adapter's list is cleared and refilled from
                                                        // pictureList, and the activity is registered as its
                                                        // listener. notifyDataSetChanged below then redraws
                                                        // the grid.
                                                        ArrayList items = (ArrayList) picturesAdapter.items;
                                                        if (items != null) {
                                                            items.clear();
                                                        }
                                                        if (items != null) {
                                                            items.addAll(arrayList);
                                                        }
                                                        picturesAdapter.listener = this;
                                                    }
                                                    ImageAdapter currentAdapter = this.adapter;
                                                    if (currentAdapter != null) {
                                                        currentAdapter.notifyDataSetChanged();
                                                    }
                                                } catch (Throwable th) {
                                                    th.printStackTrace();
                                                }
                                                // The premium icon is hidden for premium users and
                                                // shown otherwise. It gets its click listener either
                                                // way.
                                                if (LoadingActivity.isPremium) {
                                                    ScreenBinding premiumBinding = this.binding;
                                                    if (premiumBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ImageView imageView2 = (ImageView) premiumBinding.premiumIcon;
                                                    if (imageView2 != null) {
                                                        imageView2.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    ScreenBinding freeBinding = this.binding;
                                                    if (freeBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ImageView imageView3 = (ImageView) freeBinding.premiumIcon;
                                                    if (imageView3 != null) {
                                                        imageView3.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                ScreenBinding iconBinding = this.binding;
                                                if (iconBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ImageView imageView4 = (ImageView) iconBinding.premiumIcon;
                                                if (imageView4 != null) {
                                                    imageView4.setOnClickListener(new MyPicturesClickListener(this, 2));
                                                }
                                                ScreenBinding buttonBinding = this.binding;
                                                if (buttonBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                MaterialButton materialButton5 = (MaterialButton) buttonBinding.actionButton;
                                                if (materialButton5 != null) {
                                                    materialButton5.setOnClickListener(new MyPicturesClickListener(this, 3));
                                                }
                                                return;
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
        // Reached only when a required view is missing, and missingId names the first one not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
