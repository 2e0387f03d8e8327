/*
 * Tests the recent-work list, which reads the same Download/Background_Eraser pictures. It covers
 * listing, pull-to-refresh, opening the editor, sharing, deleting through a confirm dialog, the
 * path where the permission is denied, and the empty state. Opening the activity, refreshing and
 * confirming a delete are wrapped in Workers.run, and the checks right after each step read what
 * that step produced. The static isActive is cleared before every test. The controller field keeps
 * the lifecycle handle so a test can pause and resume the screen.
 */
package com.valtelor.changer.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelor.changer.R;
import com.valtelor.changer.Workers;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RecentWorkActivityTest {

    @Before
    public void reset() {
        // Clears the static before each test, so a value left by an earlier test cannot change how
        // the screen starts.
        RecentWorkActivity.isActive = false;
    }

    /**
     * Kept as a field because it is assigned inside a lambda, which cannot assign a local variable
     * of the enclosing method.
     */
    private ActivityController<RecentWorkActivity> controller;

    private RecentWorkActivity open() throws InterruptedException {
        // Builds and sets up the activity inside Workers.run, then reads it from the controller
        // once that call has returned.
        Workers.run(() -> controller = Robolectric.buildActivity(RecentWorkActivity.class, new Intent()).setup());
        return controller.get();
    }

    /**
     * Scrolls and idles so the row gets a bound view holder. findViewHolderForAdapterPosition
     * returns null for positions that have no bound holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullToRefresh(RecentWorkActivity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefresh);
        // Reads SwipeRefreshLayout's private mListener field by reflection to call the listener
        // the activity registered, without simulating a swipe gesture. This depends on that
        // androidx field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // Calls onRefresh through Workers.run, so the reload it starts is finished before the
        // count is read again.
        Workers.run(refresh::onRefresh);
    }

    @Test
    public void listsRefreshesOpensEditorAndDeletes() throws Exception {
        File[] files = Pictures.writeTwo();
        RecentWorkActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // third.png is written after the screen opened, with the newest time of 3,000,000 ms. The
        // list only shows it after the refresh below.
        File third = Pictures.write("third.png", Color.GREEN, 3_000_000L);
        pullToRefresh(activity);
        // The list is looked up again after the refresh instead of reusing the earlier reference.
        list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        // Oldest first in the list; the layout shows the last one on top.
        row(list, 2).findViewById(R.id.recent_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundChangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(third.getAbsolutePath(), next.getStringExtra("path"));
        assertTrue(next.getBooleanExtra("fromMain", false));
        // The "value" extra is the string "0", not an int, so getStringExtra is used to read it.
        assertEquals("0", next.getStringExtra("value"));
        // Pausing and resuming returns the screen to the resumed state before the delete, as after
        // coming back from the editor.
        controller.pause().resume();

        // Position 0 is first.png (files[0]), which the confirmed delete must remove from disk.
        row(list, 0).findViewById(R.id.recent_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Workers.run(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());

        assertFalse(files[0].exists());
        list = activity.findViewById(R.id.recyclerView);
        // The count drops from 3 to 2 after the confirm.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void shareButtonOpensShareScreenWithThatPicture() throws Exception {
        File[] files = Pictures.writeTwo();
        RecentWorkActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 1 is second.png, so the share screen must receive files[1]'s path.
        row(list, 1).findViewById(R.id.recent_share).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valtelor.changer.activities.ShareActivity", next.getComponent().getClassName());
        assertEquals(files[1].getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void createNowDeniedForGoodOffersTheSettings() throws Exception {
        RecentWorkActivity activity = open();
        activity.findViewById(R.id.btnCreate).performClick();
        // The create button starts Dexter's own permission activity, and the test builds that
        // activity from the captured intent.
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        // Uses the request code of the last requested permission so the result matches the pending
        // request. Each -1 is PackageManager.PERMISSION_DENIED, one for each of the three media
        // permissions.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, new String[] {
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"}, new int[] {-1, -1, -1});
        shadowOf(Looper.getMainLooper()).idle();

        // After the denial the screen shows its loadingDialog. Its btnCancel button starts the
        // app-details settings screen for result with request code 101 and dismisses the dialog.
        assertTrue(activity.loadingDialog.isShowing());
        activity.loadingDialog.findViewById(R.id.btnCancel).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(101, settings.requestCode);
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void emptyOrMissingFolderShowsEmptyState() throws Exception {
        // The first open runs before this test creates the folder. The second runs after mkdirs
        // with the folder still empty. Both show the no-data text.
        RecentWorkActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCreate).getVisibility());

        Pictures.folder().mkdirs();
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
        // After an empty load the progress bar is hidden with GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
