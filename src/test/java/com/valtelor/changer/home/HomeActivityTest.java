/*
 * Robolectric tests of the home screen: launch setup (locale, toolbar, premium icon), the intent
 * each tile starts, the camera to crop to remover chain, permission prompts through Dexter, the
 * review dialogs, reminder alarms and back handling. The setup fixes shared statics (non-premium,
 * review type 3, notifications granted) so no startup prompt or permission screen gets in the way.
 * open builds and idles the activity, and tap clicks, idles 20 ms, pops the started intent and
 * cycles pause and resume so the next click is accepted. Views are looked up by raw resource ids.
 */
package com.valtelor.changer.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.DexterActivity;
import com.valtelor.changer.AppStartupController;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.BackgroundRemoverActivity;
import com.valtelor.changer.activities.CropActivity;
import com.valtelor.changer.activities.DrawerActivity;
import com.valtelor.changer.activities.GalleryImageFolderActivity;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.InAppPurchaseActivity;
import com.valtelor.changer.activities.LanguageActivity;
import com.valtelor.changer.activities.LoadingActivity;
import com.valtelor.changer.activities.MyPicturesActivity;
import com.valtelor.changer.activities.RecentWorkActivity;
import com.valtelor.changer.activities.SliderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import reminders.ReminderReceiver;
import review.ReviewDialogs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The three media permissions are granted or denied together; the denial test answers them
     * with three results in this order.
     */
    private static final String[] MEDIA = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"};
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void nonPremiumWithoutReviewPrompt() {
        shadowOf(getMainLooper()).idle();
        LoadingActivity.isPremium = false;
        // The review tests set 1 or 2 themselves; every other test starts from 3.
        AppStartupController.reviewDialogType = 3;
        // With notifications granted, open does not push a Dexter screen first, so the next
        // started intent belongs to the tapped view.
        grant("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void premiumOff() {
        LoadingActivity.isPremium = false;
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private void open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    // A tap on a home view, then the user comes back to home (onResume clears the click guard).
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        // 20 ms of idle time lets delayed click handling run before the intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent next = shadowOf(home).getNextStartedActivity();
        controller.pause().resume();
        return next;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void opensWithLanguageToolbarAndPremiumIcon() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("sellang", "fr").commit();
        open();
        // The stored "sellang" value becomes the activity's configuration locale.
        assertEquals("fr", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertNotNull(home.getSupportActionBar());
        assertEquals(View.VISIBLE, home.findViewById(0x7f0a021f).getVisibility());

        LoadingActivity.isPremium = true;
        // A second activity is built after the flag flips, because the first one's icon visibility
        // was set while the flag was off.
        HomeActivity premium = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, premium.findViewById(0x7f0a021f).getVisibility());
    }

    @Test
    public void tilesAndIconsOpenTheirScreens() {
        // Media permissions are granted so the tiles open their screens directly instead of going
        // through Dexter.
        grant(MEDIA);
        open();
        assertOpens(DrawerActivity.class, tap(0x7f0a03ea));
        assertOpens(SliderActivity.class, tap(0x7f0a0215));
        assertOpens(InAppPurchaseActivity.class, tap(0x7f0a021f));
        assertEquals("home", InAppPurchaseActivity.launchSource);
        assertOpens(LanguageActivity.class, tap(0x7f0a0230));
        assertOpens(RecentWorkActivity.class, tap(0x7f0a025c));
        assertOpens(MyPicturesActivity.class, tap(0x7f0a025e));
        Intent edit = tap(0x7f0a025a);
        assertOpens(BackgroundChangerActivity.class, edit);
        // The default values passed to the getters are the ones a missing extra would give, so an
        // absent extra fails these checks.
        assertTrue(edit.getBooleanExtra("fromMain", false));
        assertEquals("3", edit.getStringExtra("value"));
        assertTrue(edit.getBooleanExtra("showAd", false));
        assertOpens(SliderActivity.class, tap(0x7f0a0260));
    }

    @Test
    public void cameraShotGoesThroughCropToRemover() {
        grant("android.permission.CAMERA");
        grant(MEDIA);
        open();
        // Without a camera app the wait dialog closes again. Robolectric keeps this switch across
        // tests, so it is turned off before anything can fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(0x7f0a0256);
        // With activity checks on and no camera app installed, the capture start fails, nothing is
        // recorded and the progress dialog must be closed again.
        HomeActivity.sharedDialog.findViewById(0x7f0a01a8).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertFalse(home.progressDialog.isShowing());

        // Checks are off now, so this second attempt records the capture intent.
        tap(0x7f0a0256);
        assertTrue(HomeActivity.sharedDialog.isShowing());
        HomeActivity.sharedDialog.findViewById(0x7f0a01a8).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(906, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output must be a content URI under the app's own provider authority.
        assertEquals("com.valtelor.changer.provider", output.getAuthority());

        // A null data intent is enough: the photo's path is already in home.imagePath, which must
        // become the crop intent's data.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertOpens(CropActivity.class, crop.intent);
        assertEquals(5, crop.requestCode);
        assertTrue(crop.intent.getBooleanExtra("fromCamera", false));
        assertEquals(home.imagePath, crop.intent.getData().getPath());
        assertEquals("normal", CropActivity.imageSource);

        Uri cropped = Uri.parse("file:///cropped.png");
        // The remover must receive the cropped URI exactly as the crop screen returned it.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        Intent remover = shadowOf(home).getNextStartedActivity();
        assertOpens(BackgroundRemoverActivity.class, remover);
        assertEquals(cropped, remover.getData());
    }

    @Test
    public void galleryCardOpensTheFolders() {
        grant(MEDIA);
        open();
        tap(0x7f0a006a);
        // The gallery card opens a choice dialog, and this option must lead to the folder list
        // with "ai" in both the extra and the static searchText.
        HomeActivity.sharedDialog.findViewById(0x7f0a01aa).performClick();
        Intent folders = shadowOf(home).getNextStartedActivity();
        assertOpens(GalleryImageFolderActivity.class, folders);
        assertEquals("ai", folders.getStringExtra("value"));
        assertEquals("ai", GalleryImageFolderActivity.searchText);
    }

    @Test
    public void permissionDeniedForGoodOffersTheSettings() {
        open();
        // No media permission is granted here, so the tap goes to Dexter instead of its screen.
        home.findViewById(0x7f0a025c).performClick();
        Intent dexter = shadowOf(home).getNextStartedActivity();
        assertOpens(DexterActivity.class, dexter);
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        // -1 is PackageManager.PERMISSION_DENIED; building the prompt from the recorded intent and
        // denying all three permissions delivers the denial to home.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, MEDIA,
                new int[]{-1, -1, -1});
        shadowOf(getMainLooper()).idle();

        // The denial dialog is held in the field named rateDialog; its button must open the app
        // details settings for result and close the dialog.
        assertTrue(home.rateDialog.isShowing());
        home.rateDialog.findViewById(0x7f0a00c4).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.valtelor.changer", settings.intent.getDataString());
        assertEquals(101, settings.requestCode);
        assertFalse(home.rateDialog.isShowing());
    }

    @Test
    public void secondRequestWhileOneIsOpenShowsTheErrorToast() {
        open();
        home.findViewById(0x7f0a025e).performClick();
        Intent dexter = shadowOf(home).getNextStartedActivity();
        // The second tap comes while the first Dexter request is still open and must only raise
        // the error toast.
        home.findViewById(0x7f0a025e).performClick();
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(DexterActivity.class, dexter).setup().destroy();
    }

    @Test
    public void likePromptShownOnceAndLikeAsksForReview() {
        AppStartupController.reviewDialogType = 1;
        open();
        Dialog prompt = ReviewDialogs.feedbackDialog;
        assertTrue(prompt.isShowing());
        // The shown flag is saved in preferences when the prompt appears.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isreviewdialogshows", false));
        prompt.findViewById(0x7f0a024b).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valtelor.changer", store.getDataString());

        Robolectric.buildActivity(HomeActivity.class).setup();
        // assertSame proves the second launch made no new feedback dialog, so the prompt appears
        // once.
        assertSame(prompt, ReviewDialogs.feedbackDialog);
    }

    @Test
    public void asksForNotificationsWhenNotGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.POST_NOTIFICATIONS");
        open();
        Intent dexter = shadowOf(home).getNextStartedActivity();
        assertOpens(DexterActivity.class, dexter);
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(prompt).getLastRequestedPermission().requestedPermissions[0]);
        // Answering with 0 (granted) completes the open request.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{0});
    }

    @Test
    public void lowStarRatingThanksAndCloses() {
        AppStartupController.reviewDialogType = 2;
        open();
        Dialog stars = ReviewDialogs.starRatingDialog;
        assertTrue(stars.isShowing());
        // Runs 2.4 s of delayed main looper work before the star view is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
        stars.findViewById(0x7f0a03e0).performClick();
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(stars.isShowing());
    }

    @Test
    public void remindersAreSetFromTheRemoteHours() {
        AppStartupController.firstReminderHours = 5;
        // 5 and 0 hours must give exactly one alarm, so a zero hour schedules nothing.
        AppStartupController.secondReminderHours = 0;
        open();
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm must fire about 5 hours ahead, 5 x 3,600,000 = 18,000,000 ms, with 60 s of
        // slack for time spent in setup.
        assertEquals(5 * 3600000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 60000);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The receiver is driven directly with the PendingIntent's saved intent, and its first
        // notification's title is compared with a string resource.
        new ReminderReceiver().onReceive(home, fired);
        Notification shown = shadowOf(home.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(home.getString(0x7f1300a7), shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void backClosesDrawerThenAsksThenExits() {
        open();
        // The drawer opens without animation; the first back must only close it and show no toast.
        home.binding.drawer.openDrawer(8388611, false);
        home.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Advances the drawer's closing scroll by hand after the idle, before the open state is
        // checked.
        home.binding.drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(home.binding.drawer.isDrawerOpen(8388611));
        assertNull(ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The third back comes 20 ms after the toast and must finish the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
