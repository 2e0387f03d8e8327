/*
 * Opens the share screen with a picture path in the "path" extra. It checks the preview, the share
 * chooser, the full-screen preview dialog, and the home and back buttons. NATIVE graphics mode
 * runs the real Android graphics code, so the preview gets a drawable decoded from the PNG file.
 * The shared file is compared byte for byte by reading its content URI back through the activity's
 * content resolver.
 */
package com.valtelor.changer.pictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.HomeActivity;
import com.valtelor.changer.activities.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    private static ShareActivity open(File picture) {
        // The screen takes only an absolute file path. The picture is not passed as a URI.
        Intent intent = new Intent().putExtra("path", picture.getAbsolutePath());
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sharesPicturePreviewsItAndGoesHome() throws Exception {
        // Index 1 of writeTwo is second.png, the blue picture.
        File picture = Pictures.writeTwo()[1];
        ShareActivity activity = open(picture);
        assertNotNull(((ImageView) activity.findViewById(R.id.previewImage)).getDrawable());

        activity.findViewById(R.id.shareLayout).performClick();
        // Share starts the chooser for result, and the real ACTION_SEND intent travels inside it
        // as EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI from the app's provider authority, not a file URI.
        assertEquals("com.valtelor.changer.provider", stream.getAuthority());
        // Reading the URI goes through the provider, so equal bytes show it maps back to this
        // exact file.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        activity.findViewById(R.id.imageCard).performClick();
        // Tapping the image card opens a dialog, taken here as the latest one shown.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.preview_close_imageView).performClick();
        assertFalse(preview.isShowing());

        activity.findViewById(R.id.home_imageButton).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Going home adds the isFromShareScreen flag, and the share screen finishes.
        assertTrue(home.getBooleanExtra("isFromShareScreen", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        // Index 0 is first.png. Any existing picture works for the back check.
        ShareActivity activity = open(Pictures.writeTwo()[0]);
        activity.findViewById(R.id.back_imageButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
