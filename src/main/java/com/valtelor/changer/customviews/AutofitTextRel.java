/*
 * Builds a text item entirely in code from four stacked children that fill the box: a background
 * image, a centred auto-sizing TextView, a border, and a resize handle in the bottom-end corner.
 * Children added later draw on top, so the handle stays above the border and receives touches.
 * `setTextInfo` turns a TextInfo into layout margins, size and styling. `getTextInfo` writes the
 * current position, size, drawable and rotation back into that same object.
 */
package com.valtelor.changer.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.ViewTouchListener;
import app.models.TextInfo;

/**
 * A text item of the editor: the text fitted to the item's box over an optional background colour or
 * drawable, with a border and a corner handle that resizes the box (ViewTouchListener type 1).
 */
public final class AutofitTextRel extends RelativeLayout {
    /**
     * The down point and the start size and position are kept for the handle's ViewTouchListener.
     */
    public int downX;
    public int downY;
    public int startWidth;
    public int startHeight;
    public int startLeft;
    public int startTop;
    /**
     * 48 dp in pixels; for example, 144 at density 3.
     */
    public int minSize;
    public int savedWidth;
    public int savedHeight;
    public String bgDrawable = "0";
    public final ImageView backgroundView;
    public final TextView textView;
    public final ImageView borderView;
    public final ImageView resizeHandle;
    /**
     * Fields that `getTextInfo` does not refresh, such as text and colours, keep whatever
     * `setTextInfo` stored.
     */
    private TextInfo textInfo = new TextInfo();

    public AutofitTextRel(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        this.minSize = (int) (48 * density);
        this.backgroundView = new ImageView(context);
        this.backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(this.backgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        // The font size follows the box between 8 sp and 200 sp in 2 sp steps, so resizing the box
        // rescales the text.
        this.textView.setAutoSizeTextTypeUniformWithConfiguration(8, 200, 2, TypedValue.COMPLEX_UNIT_SP);
        addView(this.textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.borderView = new ImageView(context);
        this.borderView.setBackgroundResource(com.valtelor.changer.R.drawable.text_border);
        addView(this.borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.resizeHandle = new ImageView(context);
        this.resizeHandle.setImageResource(com.valtelor.changer.R.drawable.ic_resize_handle);
        int handleSize = (int) (24 * density);
        LayoutParams handleParams = new LayoutParams(handleSize, handleSize);
        handleParams.addRule(ALIGN_PARENT_BOTTOM);
        handleParams.addRule(ALIGN_PARENT_END);
        addView(this.resizeHandle, handleParams);
        this.resizeHandle.setOnTouchListener(new ViewTouchListener(this, 1));
    }

    public TextInfo getTextInfo() {
        // The cast assumes RelativeLayout params, which `setTextInfo` installs.
        LayoutParams params = (LayoutParams) getLayoutParams();
        // Translation is folded into the margin and truncated. For example, leftMargin 100 with
        // translationX 30.6 gives 130, and translationX -30.6 gives 70.
        textInfo.xPos = params.leftMargin + (int) getTranslationX();
        textInfo.yPos = params.topMargin + (int) getTranslationY();
        textInfo.width = params.width;
        textInfo.height = params.height;
        textInfo.bgDrawable = bgDrawable;
        textInfo.rotation = getRotation();
        return textInfo;
    }

    public void setTextInfo(TextInfo info) {
        // The caller's object is kept, so later `getTextInfo` calls write into it.
        this.textInfo = info;
        LayoutParams params = new LayoutParams(info.width, info.height);
        params.leftMargin = info.xPos;
        params.topMargin = info.yPos;
        setLayoutParams(params);
        // The position now lives only in the margins, so any earlier drag translation is cleared
        // to avoid counting it twice.
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        this.savedWidth = info.width;
        this.savedHeight = info.height;
        textView.setText(info.text);
        textView.setTextColor(info.textColor);
        // textAlpha is a percentage; for example, 50 gives alpha 0.5.
        textView.setAlpha(info.textAlpha / 100.0f);
        textView.setTypeface(info.fontName == null || info.fontName.isEmpty() ? Typeface.DEFAULT
                : Typeface.createFromAsset(getContext().getAssets(), info.fontName));
        textView.setShadowLayer(info.shadowProg, 0.0f, 0.0f, info.shadowColor);
        backgroundView.setBackgroundColor(info.bgColor);
        // bgAlpha (0–255) is applied both to the drawable image and to the ColorDrawable that
        // setBackgroundColor just installed.
        backgroundView.setImageAlpha(info.bgAlpha);
        backgroundView.getBackground().setAlpha(info.bgAlpha);
        setBgDrawable(info.bgDrawable);
        setRotation(info.rotation);
    }

    /**
     * "0" (or nothing) shows no drawable; any other value names a drawable resource.
     */
    public void setBgDrawable(String name) {
        this.bgDrawable = name == null ? "0" : name;
        // getIdentifier returns 0 for an unknown name, and setImageResource(0) then leaves no
        // image, just as "0" does.
        int resId = "0".equals(this.bgDrawable) ? 0
                : getResources().getIdentifier(this.bgDrawable, "drawable", getContext().getPackageName());
        backgroundView.setImageResource(resId);
    }

    public void setBorderVisibility(boolean visible) {
        // INVISIBLE keeps the children's layout space, so the box does not shift when it is
        // deselected.
        int visibility = visible ? VISIBLE : INVISIBLE;
        borderView.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }
}
