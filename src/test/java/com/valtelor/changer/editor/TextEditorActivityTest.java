/*
 * Drives the text editor under Robolectric. It starts TextEditorActivity with fourteen starting
 * extras, then types text, picks a font, lowers opacity once, switches to the background tab,
 * picks a background colour through pickBlack and presses done, and finally checks the returned
 * bundle. pickBlack has to follow the click that opens the colour dialog, because it works on the
 * latest dialog shown.
 */
package com.valtelor.changer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valtelor.changer.R;
import com.valtelor.changer.activities.TextEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The text editor (request 234 of the background changer): styles the text and returns the 14 keys.
 */
@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {

    @Test
    public void stylesTextAndReturnsAllFourteenExtras() {
        // Every key the editor returns is supplied up front, so the result can be checked to hold
        // exactly these fourteen keys.
        Bundle extras = new Bundle();
        extras.putInt("x1", 40);
        extras.putInt("y1", 60);
        extras.putInt("mWidth", 300);
        extras.putInt("mHeight", 200);
        extras.putString("text", "");
        extras.putString("fontName", "");
        extras.putInt("tColor", -1);
        extras.putInt("tAlpha", 100);
        extras.putInt("shadowColor", -16777216);
        extras.putInt("shadowProg", 5);
        extras.putInt("bgDrawable", 0);
        extras.putInt("bgColor", 0);
        extras.putInt("bgAlpha", 255);
        extras.putFloat("rotation", 0.0f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEditorActivity.class).putExtras(extras);
        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();

        // The hint shows only while the input is empty, and setting text hides it.
        assertEquals(View.VISIBLE, editor.hintView.getVisibility());
        editor.textInput.setText("Styled");
        assertEquals(View.GONE, editor.hintView.getVisibility());
        editor.findViewById(R.id.fontEras).performClick();
        editor.findViewById(R.id.ll_color).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorPage).getVisibility());
        // One step down takes the text alpha from 100 to the 95 checked below.
        editor.findViewById(R.id.opacityMinus).performClick();
        editor.findViewById(R.id.ll_sticker).performClick();
        ImageView backgroundTab = editor.thirdTabIndicator;
        // The sticker tab's click selects the third tab, which is seen through the resource its
        // indicator was loaded from.
        assertEquals(R.drawable.indicator_on, shadowOf(backgroundTab.getDrawable()).getCreatedFromResId());
        editor.findViewById(R.id.backgroundColorButton).performClick();
        pickBlack();

        editor.findViewById(R.id.textEditorDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Bundle result = shadowOf(editor).getResultIntent().getExtras();
        assertEquals(14, result.size());
        assertEquals("Styled", result.getString("text"));
        assertEquals("Eras_Demi_ITC.ttf", result.getString("fontName"));
        assertEquals(95, result.getInt("tAlpha"));
        assertEquals(Color.BLACK, result.getInt("bgColor"));
        // bgDrawable went in as the int 0 but comes back as the String "0".
        assertEquals("0", result.getString("bgDrawable"));
        // Position and size are returned unchanged from the starting extras.
        assertEquals(40, result.getInt("x1"));
        assertEquals(300, result.getInt("mWidth"));
        assertTrue(editor.isFinishing());
    }

    /**
     * Touches the bottom of the colour dialog's square (no brightness) and confirms.
     */
    static void pickBlack() {
        // Running queued main-thread work first lets the dialog opened by the caller's click be
        // shown, so getLatestDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View window = picker.getWindow().getDecorView();
        // The decor view is measured at 480 pixels wide and at most 800 high, then laid out, so
        // the colour square has a real measured height for the touch to aim at.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, square.getMeasuredHeight(), 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling again lets work queued by the OK click run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
