/*
 * Runs one HomeActivity action, picked by actionId, when invoked as a Kotlin Function0: opening
 * another screen, starting a Dexter storage or media permission request, showing the image-source
 * dialog, or showing an ad. The activity's isBackPressHandled flag is a shared click guard.
 * Several branches do nothing while it is true, and some set it before acting so that a second
 * quick tap is ignored. Permission branches choose the API 33 media permissions or the older
 * external-storage pair. They pass results to HomePermissionListener and failures to
 * PermissionErrorToast, with ids tied to the branch and SDK level.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.valtelor.changer.activities.SliderActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import ads.AdManager;
import analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Parameterless {@code HomeActivity} actions, selected by {@code actionId}.
 */
public final class HomeActionTask implements Function0<Object> {

    /**
     * Fixed at construction, so one instance always performs the same action each time it is
     * invoked.
     */
    public final int actionId;
    public final HomeActivity activity;

    public HomeActionTask(HomeActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Runs the action picked by actionId and always returns Unit.INSTANCE. Any id outside 0 to 12 falls
     * to the default branch, which opens RecentWorkActivity just as case 12 does.
     */
    @Override
    public final Object invoke() {
        // The same Unit value is returned from every branch, because Kotlin callers of Function0
        // expect a result.
        Object unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (actionId) {
        case 0: {
            activity.startActivity(new Intent(activity, LanguageActivity.class));
            return unit;
        }
        case 1: {
            // Writes an empty string to the static sourceScreen before the slider starts, so a
            // value left there by an earlier caller is replaced.
            SliderActivity.sourceScreen = "";
            activity.startActivity(new Intent(activity.mContext, SliderActivity.class));
            return unit;
        }
        case 2: {
            // The guard is set before the request, so a second tap is dropped while the permission
            // check runs; nothing in this branch clears it again.
            if (!activity.isBackPressHandled) {
                activity.isBackPressHandled = true;
                // Analytics sits in its own try, so a logging failure does not stop the permission
                // request below.
                try {
                Analytics.logEvent(activity, activity, "Moved_HomeActivity_to_History");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    DexterBuilder builder;
                    // From API 33, storage read access is split into per-media permissions, so
                    // newer devices ask for images, video and audio; older ones ask for read and
                    // write external storage.
                    if (Build.VERSION.SDK_INT >= 33) {
                        DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                                .withPermissions("android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO",
                                        "android.permission.READ_MEDIA_AUDIO");
    
                        // Listener id 4 (API 33+) or 5 (older), with error ids 2 or 3, mark this
                        // as the history path for the shared listener classes.
                        DexterBuilder listenerBuilder = permissionRequest.withListener(new HomePermissionListener(activity, 4));
    
                        // onSameThread makes Dexter deliver the callbacks on the thread that calls
                        // check.
                        builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 2)).onSameThread();
                    } else {
                        DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE");
    
                        DexterBuilder listenerBuilder = permissionRequest.withListener(new HomePermissionListener(activity, 5));
    
                        builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 3)).onSameThread();
                    }
                    // Any Throwable from building or running the request is printed and swallowed,
                    // so the click handler returns normally.
                    builder.check();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return unit;
        }
        case 3: {
            // Reads the guard but, unlike case 2, does not set it.
            if (!activity.isBackPressHandled) {
                try {
                    Analytics.logEvent(activity, activity, "Moved_HomeActivity_to_RecentlySavedPictures");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    DexterBuilder builder;
                    if (Build.VERSION.SDK_INT >= 33) {
                        DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                                .withPermissions("android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO",
                                        "android.permission.READ_MEDIA_AUDIO");
    
                        // Listener ids 0 and 1 and error ids 0 and 1 identify the
                        // recently-saved-pictures path.
                        DexterBuilder listenerBuilder = permissionRequest.withListener(new HomePermissionListener(activity, 0));
    
                        builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 0)).onSameThread();
                    } else {
                        DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE");
    
                        DexterBuilder listenerBuilder = permissionRequest.withListener(new HomePermissionListener(activity, 1));
    
                        builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 1)).onSameThread();
                    }
                    builder.check();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return unit;
        }
        case 4: {
            // Create the shared instance on first use.
            if (AdManager.instance == null) {
                // The shared AdManager is created lazily with 15 on first use and reused after
                // that.
                AdManager.instance = new AdManager(15);
            }
            AdManager adManager = AdManager.instance;
            if (adManager != null) {
                // Hands over an action with id 1, whose branch opens SliderActivity; when that
                // action runs is decided inside showAd.
                adManager.showAd(activity, new HomeActionTask(activity, 1));
            }

            return unit;
        }
        case 5: {
            // This branch has no try, so an exception from the Dexter chain reaches the caller,
            // unlike cases 2 and 3.
            if (!activity.isBackPressHandled) {
                DexterBuilder builder;
                if (Build.VERSION.SDK_INT >= 33) {
                    DexterBuilder.MultiPermissionListener permissionRequest = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO");
    
                    DexterBuilder listenerBuilder = permissionRequest.withListener(new HomePermissionListener(activity, 2));
    
                    builder = listenerBuilder.withErrorListener(new PermissionErrorToast(activity, 4)).onSameThread();
                } else {
                    // Same request as the other pre-33 branches, written as one chain; listener id
                    // 3 and error id 5.
                    builder = Dexter.withContext(activity.mContext)
                            .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .withListener(new HomePermissionListener(activity, 3))
                            .withErrorListener(new PermissionErrorToast(activity, 5))
                            .onSameThread();
                }
                builder.check();
            }
            return unit;
        }
        case 6: {
            if (!activity.isBackPressHandled) {
                // Set the guard first, then record the chosen source, so a double tap cannot open
                // the dialog twice.
                activity.isBackPressHandled = true;
                activity.pendingSource = "normal";
                activity.showImageSourceDialog("normal");
                // The reset is posted on the current thread's looper and clears the guard 10 ms
                // later; ids 3 and 2 differ only in the log line.
                new Handler().postDelayed(new ClickGuardReset(activity, 3), 10L);
            }
            return unit;
        }
        case 7: {
            if (!activity.isBackPressHandled) {
                activity.isBackPressHandled = true;
                activity.pendingSource = "ai";
                activity.showImageSourceDialog("ai");
                // Same sequence as case 6 with source "ai".
                new Handler().postDelayed(new ClickGuardReset(activity, 2), 10L);
            }
            return unit;
        }
        case 8: {
            Intent intent = new Intent(activity.mContext, MyPicturesActivity.class);
            activity.startActivity(intent);

            // The guard is set after startActivity, and nothing here clears it, so taps on this
            // screen stay ignored until other code resets it. Cases 8 and 9 are identical.
            activity.isBackPressHandled = true;
            return unit;
        }
        case 9: {
            Intent intent = new Intent(activity.mContext, MyPicturesActivity.class);
            activity.startActivity(intent);

            activity.isBackPressHandled = true;
            return unit;
        }
        case 10: {
            Intent intent = new Intent(activity.mContext, BackgroundChangerActivity.class);
            // Cases 10 and 11 are identical; both pass fromMain true, value "3" and showAd true.
            intent.putExtra("fromMain", true);
            intent.putExtra("value", "3");
            intent.putExtra("showAd", true);
            activity.startActivity(intent);

            return unit;
        }
        case 11: {
            Intent intent = new Intent(activity.mContext, BackgroundChangerActivity.class);
            intent.putExtra("fromMain", true);
            intent.putExtra("value", "3");
            intent.putExtra("showAd", true);
            activity.startActivity(intent);

            return unit;
        }
        case 12: {
            // Case 12 and the default branch are identical, so any unknown id also opens
            // RecentWorkActivity.
            activity.startActivity(new Intent(activity.mContext, RecentWorkActivity.class));
    
            return unit;
        }
        default: {
            activity.startActivity(new Intent(activity.mContext, RecentWorkActivity.class));
    
            return unit;
        }
        }
    }
}
