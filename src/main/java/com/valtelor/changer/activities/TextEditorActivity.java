/*
 * Edits the text, font, colours, shadow and background of one text item. onCreate reads the
 * incoming extras into fields and seek bars, applies them to the EditText, wires the buttons and
 * opens the font tab. Tab clicks go through `selectTab`, which swaps the three pages and tells the
 * tab listener. The colour handlers call `applyPickedColor`. `finishWithText` echoes the placement
 * extras unchanged and returns the edited style from the fields and bars. Back cancels without
 * data.
 */
package com.valtelor.changer.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.valtelor.changer.R;

import app.adapters.EditorTabListener;
import app.callbacks.TextEditorClickListener;
import app.callbacks.TextEditorLayoutListener;
import app.callbacks.TextEditorWatcher;
import app.callbacks.ViewTouchListener;

/**
 * Text styling screen of the background changer (request 234). It starts from the 14 extras the
 * editor puts (place, size, text, font, colours, shadow, background, rotation) and, on Done, returns
 * RESULT_OK with the same keys. Tabs: font, colour (text colour, shadow, opacity) and background.
 */
public final class TextEditorActivity extends Activity implements View.OnClickListener {
    /**
     * Index 0 is the empty name, which `applyFont` maps to Typeface.DEFAULT. Any other entry is
     * loaded from assets by file name.
     */
    private static final String[] FONTS = {"", "Eras_Demi_ITC.ttf"};

    public ProgressBar progressBar;
    /**
     * This is a snapshot of the opacity bar taken once in onCreate. This class never updates it
     * afterwards.
     */
    public int progressValue;
    public int textColor;
    /**
     * This mirrors textColor; both change together in `applyPickedColor`.
     */
    public int secondaryColor;
    public int tertiaryColor;
    public View contentView;
    public View bottomPanel;
    public View selectedTab;
    public boolean tabRestored;
    public View hintView;
    /**
     * "0" means a plain colour background. `finishWithText` returns bgColor only in that case and
     * 0 otherwise.
     */
    public String backgroundType = "0";
    public int backgroundColor;
    public ImageView backgroundView;
    public ImageView firstTabIndicator;
    public ImageView secondTabIndicator;
    public ImageView thirdTabIndicator;
    public EditText textInput;
    public String fontName = "";
    private SeekBar shadowSeekBar;
    private SeekBar backgroundAlphaSeekBar;
    private View[] pages;
    private Bundle extras;
    private final EditorTabListener tabListener = new EditorTabListener(this, 1);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_text_editor);
        // getExtras() is null when the caller put no extras. An empty Bundle lets every lookup
        // below fall back to its default.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        contentView = findViewById(R.id.textEditorRoot);
        bottomPanel = findViewById(R.id.textBottomPanel);
        hintView = findViewById(R.id.textHint);
        backgroundView = findViewById(R.id.textBackground);
        textInput = findViewById(R.id.textInput);
        progressBar = findViewById(R.id.opacitySeekBar);
        shadowSeekBar = findViewById(R.id.shadowSeekBar);
        backgroundAlphaSeekBar = findViewById(R.id.backgroundAlphaSeekBar);
        firstTabIndicator = findViewById(R.id.firstTabIndicator);
        secondTabIndicator = findViewById(R.id.secondTabIndicator);
        thirdTabIndicator = findViewById(R.id.thirdTabIndicator);
        pages = new View[]{findViewById(R.id.fontPage), findViewById(R.id.colorPage), findViewById(R.id.backgroundPage)};

        // Without extras the text is white with a black shadow, opacity 100, shadow 5 and
        // background alpha 255.
        textColor = extras.getInt("tColor", Color.WHITE);
        tertiaryColor = textColor;
        secondaryColor = extras.getInt("shadowColor", Color.BLACK);
        fontName = extras.getString("fontName", "");
        backgroundType = extras.getString("bgDrawable", "0");
        backgroundColor = extras.getInt("bgColor", 0);
        progressBar.setProgress(extras.getInt("tAlpha", 100));
        // The value is read back after setProgress, so it holds the value as clamped to the bar's
        // range rather than the raw extra.
        progressValue = progressBar.getProgress();
        shadowSeekBar.setProgress(extras.getInt("shadowProg", 5));
        backgroundAlphaSeekBar.setProgress(extras.getInt("bgAlpha", 255));

        // The watcher is attached before setText, so it also sees the initial text.
        textInput.addTextChangedListener(new TextEditorWatcher(this));
        textInput.setText(extras.getString("text", ""));
        // A colour of 0 (fully transparent) is treated as no background, and the view keeps its
        // layout visibility.
        if (backgroundColor != 0) {
            backgroundView.setBackgroundColor(backgroundColor);
            backgroundView.setVisibility(View.VISIBLE);
        }
        applyPickedColor(textColor, 1);
        applyPickedColor(secondaryColor, 2);
        applyFont(fontName);

        contentView.setOnTouchListener(new ViewTouchListener(this, 0));
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new TextEditorLayoutListener(this));
        findViewById(R.id.opacityMinus).setOnClickListener(new TextEditorClickListener(this, 0));
        findViewById(R.id.opacityPlus).setOnClickListener(new TextEditorClickListener(this, 1));
        findViewById(R.id.backgroundColorButton).setOnClickListener(new TextEditorClickListener(this, 2));
        findViewById(R.id.shadowColorButton).setOnClickListener(new TextEditorClickListener(this, 3));
        findViewById(R.id.textColorButton).setOnClickListener(new TextEditorClickListener(this, 4));
        findViewById(R.id.ll_font).setOnClickListener(this);
        findViewById(R.id.ll_color).setOnClickListener(this);
        findViewById(R.id.ll_sticker).setOnClickListener(this);
        findViewById(R.id.fontDefault).setOnClickListener(this);
        findViewById(R.id.fontEras).setOnClickListener(this);
        findViewById(R.id.textEditorBack).setOnClickListener(this);
        findViewById(R.id.textEditorDone).setOnClickListener(this);
        // tabRestored is set only after the first tab has been shown.
        selectTab(R.id.ll_font);
        tabRestored = true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any tab click also reveals the bottom panel, which may have been hidden.
        if (id == R.id.ll_font || id == R.id.ll_color || id == R.id.ll_sticker) {
            bottomPanel.setVisibility(View.VISIBLE);
            selectTab(id);
            tabRestored = true;
        } else if (id == R.id.fontDefault) {
            applyFont(FONTS[0]);
        } else if (id == R.id.fontEras) {
            applyFont(FONTS[1]);
        } else if (id == R.id.textEditorDone) {
            finishWithText();
        } else if (id == R.id.textEditorBack) {
            onBackPressed();
        }
    }

    /**
     * Shows the page of the tab view with this id and marks its indicator.
     */
    public void selectTab(int id) {
        selectedTab = findViewById(id);
        // Any id other than the font or colour tab maps to page 2, the background page. For
        // example, ll_sticker gives 2.
        int page = id == R.id.ll_font ? 0 : id == R.id.ll_color ? 1 : 2;
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
        }
        tabListener.onPageSelected(page);
    }

    /**
     * Slot 1 is the text colour, slot 2 the shadow colour.
     */
    public void applyPickedColor(int color, int slot) {
        if (slot == 2) {
            secondaryColor = color;
            // The shadow is centred (zero offset), so it reads as a glow. A shadow bar at 0 gives
            // radius 0, and setShadowLayer then removes the shadow.
            textInput.setShadowLayer(shadowSeekBar.getProgress(), 0.0f, 0.0f, color);
        } else {
            textColor = color;
            tertiaryColor = color;
            textInput.setTextColor(color);
        }
    }

    private void applyFont(String name) {
        fontName = name;
        textInput.setTypeface(name.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), name));
    }

    private void finishWithText() {
        Bundle result = new Bundle();
        // The placement keys are passed through untouched; a key absent on entry comes back as 0.
        result.putInt("x1", extras.getInt("x1", 0));
        result.putInt("y1", extras.getInt("y1", 0));
        result.putInt("mWidth", extras.getInt("mWidth", 0));
        result.putInt("mHeight", extras.getInt("mHeight", 0));
        result.putString("text", textInput.getText().toString());
        result.putString("fontName", fontName);
        result.putInt("tColor", textColor);
        result.putInt("tAlpha", progressBar.getProgress());
        result.putInt("shadowColor", secondaryColor);
        result.putInt("shadowProg", shadowSeekBar.getProgress());
        // For example, a drawable background type "2" with bgColor 0xFF00FF00 returns bgColor 0
        // and bgDrawable "2".
        result.putInt("bgColor", "0".equals(backgroundType) ? backgroundColor : 0);
        result.putInt("bgAlpha", backgroundAlphaSeekBar.getProgress());
        result.putString("bgDrawable", backgroundType);
        result.putFloat("rotation", extras.getFloat("rotation", 0.0f));
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }

    @Override
    public void onBackPressed() {
        // A cancel carries no Intent, so the caller keeps its previous values.
        setResult(RESULT_CANCELED);
        finish();
    }
}
