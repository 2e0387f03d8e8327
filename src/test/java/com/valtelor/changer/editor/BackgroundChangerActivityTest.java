/*
 * Drives the background changer editor through the entry paths its callers use: the value and
 * fromMain extras and an optional path. It then goes through the tabs: built-in, camera and colour
 * backgrounds, saved cutouts from the public Downloads folder, stickers, text from the text
 * editor, the save chain and the permission dialogs. Work the editor starts on its own threads is
 * waited for with Workers.run. Saved cutouts are solid red so they can be found again by pixel.
 */
package com.valtelor.changer.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.changer.R;
import com.valtelor.changer.Workers;
import com.valtelor.changer.activities.BackgroundChangerActivity;
import com.valtelor.changer.activities.ShareActivity;
import com.valtelor.changer.activities.TextEditorActivity;
import com.valtelor.changer.customviews.AutofitTextRel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.PermissionResultListener;
import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import views.CutoutView;

/**
 * The background changer editor, started with the extras its callers put.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundChangerActivityTest {
    /**
     * This is the solid fill of every saved cutout; the save test looks for this exact colour in
     * the output image.
     */
    private static final int CUTOUT_COLOR = Color.RED;

    /**
     * This is the folder the editor lists saved cutouts from, and each test writes its PNGs here.
     */
    private File cutoutFolder;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Reports OpenGL ES 2.0 to the activity manager (major version in the upper 16 bits)
        // before any activity is built, so code that checks for it finds support.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        cutoutFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Background_Eraser");
        // The tab lock flags are static, and clearing them keeps one test's locks from hiding tabs
        // in the next.
        BackgroundChangerActivity.isColorTabLocked = false;
        BackgroundChangerActivity.isFontTabLocked = false;
        BackgroundChangerActivity.isShadowTabLocked = false;
        BackgroundChangerActivity.isOpacityTabLocked = false;
        BackgroundChangerActivity.isRotationTabLocked = false;
    }

    @Test
    public void fromHomeShowsBuiltInBackgroundAndSavedCutoutsNewestFirst() throws Exception {
        // Modification times are set in milliseconds, so new.png at 2,000,000 is strictly newer
        // than old.png at 1,000,000 whatever the order of writing.
        saveCutout("old.png", 1_000_000L);
        File newer = saveCutout("new.png", 2_000_000L);

        // value "3" with fromMain true is the from-home start that most tests here use.
        BackgroundChangerActivity activity = start("3", true);

        assertTrue(activity.binding.backgroundImageView.getDrawable() instanceof BitmapDrawable);
        RecyclerView.Adapter<?> cutouts = activity.binding.cutoutRecycler.getAdapter();
        assertEquals(2, cutouts.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.cutoutOptionsLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.noCutoutText.getVisibility());
        // The adapter's first item must be the newer file, which shows the list is ordered by
        // modification time, newest first.
        assertEquals(newer.getName(), new File(((java.util.List<?>) ((app.ui.ImageAdapter) cutouts).items).get(0).toString()).getName());
    }

    @Test
    public void headerAndTabTextsShowWholeOnA320dpScreen() {
        BackgroundChangerActivity activity = start("3", true);

        // The title must end at or before the left edge of the gallery text, so the two never
        // overlap.
        assertTrue(activity.binding.titleText.getRight() <= activity.binding.galleryText.getLeft());
        for (TextView label : new TextView[]{activity.binding.tabBackgroundLabel, activity.binding.tabCutoutLabel,
                activity.binding.tabStickerLabel, activity.binding.tabTextLabel}) {
            // The label text is passed as the failure message, so a tab label that wraps names
            // itself.
            assertEquals(label.getText().toString(), 1, label.getLineCount());
            // A bottom within the parent's height means no label is clipped below its tab.
            assertTrue(label.getBottom() <= ((View) label.getParent()).getHeight());
        }
    }

    @Test
    public void noCutoutDialogCancelClosesAndOkOpensGallery() {
        BackgroundChangerActivity activity = start("3", true);

        // With no saved cutouts, the editor opens this dialog on its own at start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.noCutoutText.getVisibility());
        dialog.findViewById(R.id.dialogCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling keeps the user in the editor rather than closing it.
        assertEquals(View.VISIBLE, activity.binding.editorRoot.getVisibility());
        // Tapping the cutout tab while there are still no cutouts offers the dialog again.
        activity.binding.tabCutoutIcon.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A fresh editor gives a fresh dialog for the OK path, because the first dialog was
        // cancelled.
        BackgroundChangerActivity second = start("3", true);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dialogOk).performClick();
        assertFalse(again.isShowing());
        // OK swaps the editor for the gallery folder list.
        assertEquals(View.VISIBLE, second.binding.galleryFoldersLayout.foldersLayout.getVisibility());
        assertEquals(View.GONE, second.binding.editorRoot.getVisibility());
    }

    @Test
    public void backFromSmoothScreenPutsNewestCutoutOverBackground() throws Exception {
        // There is one saved cutout, and value "2" with fromMain false is expected to place it
        // without any tap.
        saveCutout("cut.png", 5_000_000L);

        // startAndJoin waits for the threads the editor starts while it is being created, before
        // the canvas is inspected.
        BackgroundChangerActivity activity = startAndJoin("2", false, null);

        CutoutView cutout = onlyCutout(activity);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cutout.getLayoutParams();
        // The placed cutout is centred by a layout rule, not by translation.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // orgBit holds the decoded file pixels, so the red fill shows at (2, 2) of the 40x30
        // picture.
        assertEquals(CUTOUT_COLOR, cutout.orgBit.getPixel(2, 2));
        assertTrue(activity.binding.backgroundImageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void recentWorkIsAddedAsMovableCutout() throws Exception {
        File picture = saveCutout("recent.png", 7_000_000L);

        // value "0" with a path puts that file on the canvas as a cutout.
        BackgroundChangerActivity activity = startAndJoin("0", false, picture.getAbsolutePath());

        CutoutView cutout = onlyCutout(activity);
        // The cutout starts untranslated, so a 30, 20 drag must land at exactly that offset,
        // within half a pixel.
        drag(cutout, 30f, 20f);
        assertEquals(30f, cutout.getTranslationX(), 0.5f);
        assertEquals(20f, cutout.getTranslationY(), 0.5f);
    }

    @Test
    public void savedCutoutFromListCanBeDraggedPinchedAndRotated() throws Exception {
        saveCutout("pick.png", 9_000_000L);
        BackgroundChangerActivity activity = start("3", true);
        // Lets the cutout list bind before a holder is looked up; findViewHolderForAdapterPosition
        // returns null for an unbound position.
        idle();

        RecyclerView list = activity.binding.cutoutRecycler;
        // Workers.run waits for any thread the tap starts before the cutout is looked for.
        Workers.run(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick());

        CutoutView cutout = onlyCutout(activity);
        drag(cutout, -15f, 10f);
        assertEquals(-15f, cutout.getTranslationX(), 0.5f);
        // A span shrinking from 100 to 1 asks for a hundredth of the start scale, so the asserted
        // 0.1 shows that a floor stops the shrink. The second finger moving from the right of the
        // first to below it turns the view by about 90 degrees.
        pinch(cutout, 100f, 1f);
        assertEquals(0.1f, cutout.getScaleX(), 0.001f);
        assertTrue(Math.abs(cutout.getRotation()) > 1f);
    }

    @Test
    public void builtInBackgroundSizesTheCanvasToThePicture() {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        // Opens the background tab and idles so its list is bound before its tiles are tapped.
        activity.binding.tabBackgroundIcon.performClick();
        idle();

        RecyclerView effects = activity.binding.effectRecycler;
        // In the background list, position 3 is a built-in picture; position 0 opens the colour
        // picker and position 1 the camera, as the tests below use them.
        effects.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView).performClick();
        idle();

        Bitmap shown = ((BitmapDrawable) activity.binding.backgroundImageView.getDrawable()).getBitmap();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.binding.imageContainer.getLayoutParams();
        assertEquals(shown.getWidth(), params.width);
        assertEquals(shown.getHeight(), params.height);
        assertEquals(View.VISIBLE, activity.binding.backgroundOptionsLayout.getVisibility());
    }

    @Test
    public void cameraPhotoBecomesTheBackground() throws Exception {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        activity.binding.tabBackgroundIcon.performClick();
        idle();

        View cameraTile = activity.binding.effectRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView);
        cameraTile.performClick();
        // Without the camera permission, the first tap only starts Dexter's permission activity.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // The prompt must ask for the camera permission alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(prompt).getLastRequestedPermission().requestedPermissions);
        // The permission is granted before the result is delivered; 0 in the result array is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        idle();

        // With the permission granted, the same tile now starts the camera for a result.
        cameraTile.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9062, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The editor hands the camera an output uri and reads the photo from it, so that uri is
        // served a 60x40 green PNG.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = png(60, 40, Color.GREEN);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(photo));
        // The result carries no data intent, so the photo can only arrive through the output uri.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();

        Bitmap shown = ((BitmapDrawable) activity.binding.backgroundImageView.getDrawable()).getBitmap();
        // A green pixel at (1, 1) and a matching container width show that the photo became the
        // background and sized the canvas.
        assertEquals(Color.GREEN, shown.getPixel(1, 1));
        assertEquals(shown.getWidth(), activity.binding.imageContainer.getLayoutParams().width);
    }

    @Test
    public void stickerTakesFirstFreeSlotAndMoves() {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        activity.binding.tabStickerIcon.performClick();
        idle();

        RecyclerView stickers = activity.binding.stickerRecycler;
        // Two stickers fill the first two slots in order, colorImage then fontImage, while
        // shadowImage stays unused.
        stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();

        ImageView first = activity.binding.colorImage;
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.fontImage.getVisibility());
        assertEquals(View.GONE, activity.binding.shadowImage.getVisibility());
        // Stickers move like cutouts, so a 12, 8 drag shifts the first sticker by 12 px
        // horizontally.
        drag(first, 12f, 8f);
        assertEquals(12f, first.getTranslationX(), 0.5f);
    }

    @Test
    public void textTabOpensTextEditorAndItsResultShowsAsText() {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();

        activity.binding.tabTextIcon.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent editor = started.intent;
        assertEquals(TextEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor is started for a result with request code 234 and exactly fourteen extras; a
        // change to either breaks these checks.
        assertEquals(234, started.requestCode);
        assertEquals(14, editor.getExtras().size());

        Intent result = typeInEditor(editor, "Hello");
        // The text editor's own result intent is delivered back as if the user had pressed Done.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, result);
        idle();

        AutofitTextRel text = (AutofitTextRel) activity.binding.textStickerContainer.getChildAt(0);
        assertEquals("Hello", text.textView.getText().toString());
        // The black here comes from typeInEditor, not from a default colour.
        assertEquals(Color.BLACK, text.textView.getCurrentTextColor());
        // One result makes exactly one text view in the container.
        assertEquals(1, activity.binding.textStickerContainer.getChildCount());
    }

    @Test
    public void doubleTapOnTextOpensItInTheEditorAndReplacesIt() {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        Intent editor = openTextEditor(activity);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, typeInEditor(editor, "First"));
        idle();
        AutofitTextRel text = (AutofitTextRel) activity.binding.textStickerContainer.getChildAt(0);

        // Two taps of 50 ms each, 120 ms apart, fall inside the platform's double-tap window, and
        // the text view turns them into an edit.
        long now = SystemClock.uptimeMillis();
        dispatch(text, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        dispatch(text, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20f, 20f, 0));
        dispatch(text, MotionEvent.obtain(now + 120, now + 120, MotionEvent.ACTION_DOWN, 20f, 20f, 0));
        dispatch(text, MotionEvent.obtain(now + 120, now + 170, MotionEvent.ACTION_UP, 20f, 20f, 0));

        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(234, edit.requestCode);
        // The reopened editor receives the current text under the text extra.
        assertEquals("First", edit.intent.getStringExtra("text"));
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, typeInEditor(edit.intent, "Second"));
        idle();
        // The edit replaces the text inside the same view: the count stays 1, and the reference
        // held from before shows the new text.
        assertEquals(1, activity.binding.textStickerContainer.getChildCount());
        assertEquals("Second", text.textView.getText().toString());
    }

    @Test
    public void previewButtonDeletesLastItemAndArrowTogglesPanel() {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        // The arrow hides the bottom panel, and a simulated second lets any delayed step finish.
        activity.binding.panelArrowButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.binding.bottomPanel.getVisibility());
        // Picking a tab brings the bottom panel back with that tab's list and hides the top panel.
        activity.binding.tabStickerIcon.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.binding.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.stickerRecycler.getVisibility());
        assertEquals(View.GONE, activity.binding.topPanel.getVisibility());

        Intent editor = openTextEditor(activity);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, typeInEditor(editor, "Bye"));
        idle();
        assertEquals(1, activity.binding.textStickerContainer.getChildCount());
        // The preview button removes the last added item, which here is the only text.
        activity.binding.previewImage.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.binding.textStickerContainer.getChildCount());
    }

    @Test
    public void saveDrawsCutoutAndTextOverChosenColourAndOpensShare() throws Exception {
        saveCutout("save.png", 11_000_000L);
        BackgroundChangerActivity activity = start("3", true);
        idle();
        // The saved cutout goes on the canvas first and the text after it, so the output must hold
        // both.
        Workers.run(() -> activity.binding.cutoutRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick());
        Intent editor = openTextEditor(activity);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, typeInEditor(editor, "WW"));
        idle();
        activity.binding.tabBackgroundIcon.performClick();
        idle();
        // Position 0 opens a colour picker, and accepting it as shown gives a white canvas
        // background.
        activity.binding.effectRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.binding.imageContainer.getBackground()).getColor());

        // getNextStartedActivity pops one intent per call. Draining the earlier starts, such as
        // the text editor, leaves only the share screen to be found later.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            idle();
        }
        activity.binding.processButton.performClick();
        // The save chain leaves the main thread, so the share intent is polled for rather than
        // read once.
        Intent share = waitForStartedActivity(activity);

        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("fromAddBackground", false));
        Bitmap saved;
        // The share screen is given the file path of the saved image, which is decoded back here.
        try (FileInputStream in = new FileInputStream(share.getStringExtra("path"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        // Exact white, red and black pixels prove that the background, the cutout and the text
        // were all drawn into the saved file.
        assertTrue(countPixels(saved, Color.WHITE) > 0);
        assertTrue(countPixels(saved, CUTOUT_COLOR) > 0);
        assertTrue(countPixels(saved, Color.BLACK) > 0);
    }

    @Test
    public void cameraPermissionDeniedForGoodDialogCancelsOrOpensSettings() throws Exception {
        BackgroundChangerActivity activity = start("3", true);
        dismissDialogs();
        // MultiplePermissionsReport offers no public constructor or adder, so reflection builds a
        // report with the camera permanently denied (the true flag).
        Constructor<MultiplePermissionsReport> create = MultiplePermissionsReport.class.getDeclaredConstructor();
        create.setAccessible(true);
        MultiplePermissionsReport report = create.newInstance();
        Method deny = MultiplePermissionsReport.class.getDeclaredMethod("addDeniedPermissionResponse", PermissionDeniedResponse.class);
        deny.setAccessible(true);
        deny.invoke(report, PermissionDeniedResponse.from(Manifest.permission.CAMERA, true));

        // The listener is fed the report directly, without the real permission prompt, and the
        // denial opens the editor's permission dialog.
        new PermissionResultListener(activity, 2).onPermissionsChecked(report);
        activity.permissionDialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.permissionDialog.isShowing());
        // Cancel only closes the dialog and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A second report gives a fresh dialog for the settings path.
        new PermissionResultListener(activity, 2).onPermissionsChecked(report);
        activity.permissionDialog.findViewById(R.id.btn_open).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Opening settings uses request code 101 with the app-details settings action, and also
        // closes the dialog.
        assertEquals(101, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertFalse(activity.permissionDialog.isShowing());
    }

    @Test
    public void backClosesGalleryLayersThenLeaves() {
        BackgroundChangerActivity activity = start("3", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
        assertEquals(View.VISIBLE, activity.binding.galleryFoldersLayout.foldersLayout.getVisibility());

        // The first back press closes the gallery layer and returns to the editor instead of
        // leaving.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.binding.galleryFoldersLayout.foldersLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.editorRoot.getVisibility());
        assertFalse(activity.isFinishing());

        // Once back in the editor, the option button ends the activity.
        activity.binding.optionImageButton.performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds and sets up the editor with the given entry extras and showAd set. It then idles so
     * that work posted during start-up runs before the test looks at it.
     */
    private BackgroundChangerActivity start(String value, boolean fromMain) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundChangerActivity.class)
                .putExtra("value", value).putExtra("fromMain", fromMain).putExtra("showAd", true);
        BackgroundChangerActivity activity = Robolectric.buildActivity(BackgroundChangerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The one-element array is a holder the lambda can write to. Workers.run joins the threads
     * started during setup before the activity is returned.
     */
    private BackgroundChangerActivity startAndJoin(String value, boolean fromMain, String path) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundChangerActivity.class)
                .putExtra("value", value).putExtra("fromMain", fromMain).putExtra("path", path);
        BackgroundChangerActivity[] activity = new BackgroundChangerActivity[1];
        Workers.run(() -> activity[0] = Robolectric.buildActivity(BackgroundChangerActivity.class, intent).setup().get());
        return activity[0];
    }

    private Intent openTextEditor(BackgroundChangerActivity activity) {
        activity.binding.tabTextIcon.performClick();
        // Takes the most recent for-result start, which must be the text editor that was just
        // opened.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Runs the text editor with the editor's extras: types the text, picks black (the bottom of the
     * colour square) as the text colour and taps Done.
     */
    private Intent typeInEditor(Intent editorIntent, String text) {
        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, editorIntent).setup().get();
        editor.textInput.setText(text);
        editor.findViewById(R.id.ll_color).performClick();
        editor.findViewById(R.id.textColorButton).performClick();
        TextEditorActivityTest.pickBlack();
        editor.findViewById(R.id.textEditorDone).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    /**
     * Writes a 40x30 red PNG into the cutout folder with a chosen modification time, which decides
     * its place in the newest-first list.
     */
    private File saveCutout(String name, long modified) throws Exception {
        cutoutFolder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(CUTOUT_COLOR);
        File file = new File(cutoutFolder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setLastModified takes milliseconds since the epoch; the small values used here are only
        // compared, never shown.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Builds a solid PNG in memory, for content-resolver streams that have no file behind them.
     */
    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static CutoutView onlyCutout(BackgroundChangerActivity activity) {
        RelativeLayout container = activity.binding.textStickerContainer;
        // Requiring exactly one child also proves nothing else, such as a duplicate, was added to
        // the container.
        assertEquals(1, container.getChildCount());
        return (CutoutView) container.getChildAt(0);
    }

    private static void drag(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // All three events share one downTime and carry no offset, so raw and local coordinates
        // agree. For example, drag(30, 20) moves from (50, 50) to (80, 70).
        dispatch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, 50f, 0));
        dispatch(view, MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 50f + dx, 50f + dy, 0));
        dispatch(view, MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 50f + dx, 50f + dy, 0));
    }

    /**
     * Two fingers start spread apart and end close together (scale far below the floor), turning a
     * quarter turn on the way.
     */
    private static void pinch(View view, float startSpan, float endSpan) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        dispatch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        // The second finger lands startSpan px to the right of the first, and pointer index 1 is
        // packed into the index bits of the action.
        dispatch(view, MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids,
                coords(100f, 100f, 100f + startSpan, 100f), 0, 0, 1f, 1f, 0, 0, 0, 0));
        // The second finger ends endSpan px straight below the first, so the angle between the
        // fingers goes from 0 to 90 degrees while the span shrinks.
        dispatch(view, MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 2, ids,
                coords(100f, 100f, 100f, 100f + endSpan), 0, 0, 1f, 1f, 0, 0, 0, 0));
        // Lifting the second finger before the final up mirrors a real pinch release.
        dispatch(view, MotionEvent.obtain(now, now + 15, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids,
                coords(100f, 100f, 100f, 100f + endSpan), 0, 0, 1f, 1f, 0, 0, 0, 0));
        dispatch(view, MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100f, 100f, 0));
    }

    private static MotionEvent.PointerCoords[] coords(float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return coords;
    }

    private static void dispatch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Obtained events come from a shared pool and are returned to it after use.
        event.recycle();
    }

    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only an exact colour match counts, so edge pixels blended by anti-aliasing are
                // missed; this is why the checks only ask for a count above 0.
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void dismissDialogs() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancels the no-cutout dialog left open at start, if there is one.
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(R.id.dialogCancel).performClick();
        }
    }

    /**
     * The save chain hops between Dispatchers.IO and the main looper; this runs the main looper
     * until the chain has started the next screen.
     */
    private static Intent waitForStartedActivity(Activity activity) {
        // The deadline is wall-clock time, because the IO side runs on real threads that simulated
        // looper time does not advance.
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        Intent next = null;
        while (next == null && System.nanoTime() < deadline) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            // Yielding gives those threads a chance to post back between polls.
            Thread.yield();
        }
        assertNotNull(next);
        return next;
    }

    private static void idle() {
        // This runs only the tasks already due on the main looper; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
