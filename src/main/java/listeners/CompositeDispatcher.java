package listeners;

import builders.TransportContextBuilder;

import components.InstanceFactory;
import components.InstantJob;

import events.EventPayload;
import events.EventSubscriber;

import executors.MainExecutor;

import graphics.EdgeInsets;

import insets.DotsListener;
import insets.WindowInsetsCompat;

import lookup.ComponentLookup;

import mapping.Mapper;

import priorities.Priorities;

import results.ResultCallback;

import runtime.Intrinsics;

import tasks.CompletionListener;
import tasks.TaskResult;

import transition.ListenerNotifier;
import transition.TransitionItem;
import transition.TransitionObserver;

import transport.TransportKey;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.DrawerActivity;
import com.valtelor.changer.activities.FeedbackActivity;
import com.valtelor.changer.activities.GalleryImageFolderIntoImagesActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.activities.SliderActivity;
import com.valtelor.changer.activities.SmoothActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Implements many single-method interfaces. Each method branches on kind, and kinds not matched
 * fall into that method's default branch.
 */
public final class CompositeDispatcher implements CompletionListener, InstanceFactory, ResultCallback, EventSubscriber, DotsListener, Mapper, ListenerNotifier {

    public final int kind;

    public CompositeDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 28 pauses the item; every other kind resumes it.
     */
    @Override // transition.ListenerNotifier
    public final void notifyListener(TransitionObserver observer, TransitionItem item) {
        switch (this.kind) {
            case 28:
                observer.pause(item);
                break;
            default:
                observer.resume(item);
                break;
        }
    }

    @Override // events.EventSubscriber
    public final void onEvent(EventPayload payload) {
    }

    @Override // components.InstanceFactory
    public final Object create(ComponentLookup lookup) {
        // Kind 5 delegates to AbtRegistrar with the lookup. 22, 23 and 24 each read a different
        // ExecutorsRegistrar field. Every other kind returns MainExecutor.INSTANCE.
        switch (this.kind) {
            case 5:
                return AbtRegistrar.a(lookup);
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                InstantJob instantJob = ExecutorsRegistrar.a;
                return MainExecutor.INSTANCE;
        }
    }

    /**
     * Only rejects a null result, by throwing; otherwise completion is ignored.
     */
    @Override // tasks.CompletionListener
    public final void onComplete(TaskResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    /**
     * Failures are ignored.
     */
    @Override // results.ResultCallback
    public final void onFailure(Exception exception) {
    }

    // 1: target SDK, 2: min SDK, 3: device type, otherwise the installer package
    public final String getBuildInfoValue(Context context) {
        int variant = this.kind;
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    // getInstallerPackageName returns null when no installer is recorded; the
                    // empty string is returned in that case.
                    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                }
                // The checks run in order, so a device reporting several types gets the first
                // match: tv, then watch, then auto.
                int sdkInt = Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                // The embedded feature is checked only from API 26. Otherwise, and when no feature
                // matches, the result is the empty string.
                return (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            }
            // Without ApplicationInfo, the empty string is returned instead of a version number.
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
        }
        ApplicationInfo targetApplicationInfo = context.getApplicationInfo();
        return targetApplicationInfo != null ? String.valueOf(targetApplicationInfo.targetSdkVersion) : "";
    }

    // pads the view by the system bar insets (type mask 7)
    @Override // insets.DotsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kinds 8 to 20 and the default differ only in which static field they read. Every branch
        // applies the same padding and returns the insets unchanged.
        switch (this.kind) {
            case 8: {
                Bitmap selectedBitmap = BackgroundChangerActivity.selectedBitmap;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                // setPadding replaces any padding from the layout with the inset values. For
                // example, a 48px status bar gives a top padding of 48.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 9: {
                int currentMode = BackgroundRemoverActivity.currentMode;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 10: {
                String imagePath = CropActivity.imagePath;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 11: {
                int selectedItem = DrawerActivity.selectedItem;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 12: {
                int selectedOption = FeedbackActivity.selectedOption;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 13: {
                boolean isMultiSelect = GalleryImageFolderIntoImagesActivity.isMultiSelect;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 14: {
                String productId = InAppPurchaseActivity.productId;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 15: {
                String selectedLanguage = LanguageActivity.selectedLanguage;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 16: {
                boolean isLoaded = LoadingActivity.isLoaded;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 17: {
                int selectedPosition = MyPicturesActivity.selectedPosition;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 18: {
                boolean isSelectionMode = RecentWorkActivity.isSelectionMode;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 19: {
                int shareCount = ShareActivity.shareCount;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            case 20: {
                String prefsKey = SliderActivity.prefsKey;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
            default: {
                Bitmap sourceBitmap = SmoothActivity.sourceBitmap;
                Intrinsics.checkNotNullParameter(view, "v");
                EdgeInsets insets = windowInsetsCompat.mImpl.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsetsCompat;
            }
        }
    }

    @Override // mapping.Mapper
    public final Object apply(Object obj) {
        // Kind 26 takes a SQLiteDatabase and lists the transport contexts that have at least one
        // event. Any other kind takes a Cursor and reports whether it has rows.
        switch (this.kind) {
            case 26:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The join keeps only contexts referenced by events, and distinct drops repeats
                // from contexts with several events. Column indexes follow the SELECT order: 0 id,
                // 1 backend name, 2 priority, 3 extras.
                Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        TransportContextBuilder builder = TransportKey.builder();
                        builder.setBackendName(rawQuery.getString(1));
                        builder.priority = Priorities.fromValue(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        // extras is stored as Base64 text, decoded with flag 0 (DEFAULT). A null
                        // column stays null rather than becoming an empty array.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if building a row throws.
                    rawQuery.close();
                }
            default:
                Cursor cursor = (Cursor) obj;
                // The result is boxed as a Boolean; a cursor with no rows gives false.
                return cursor.getCount() > 0;
        }
    }
}
