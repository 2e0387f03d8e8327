/*
 * Plain holder of one text item's settings, which the editor reads and writes field by field. The
 * getters return the position as float and the shadow slider value unchanged.
 */
package app.models;

/**
 * Everything a text item of the editor shows: place and size in its container, text, font, colours
 * (alpha of the text 0..100, of the background 0..255), shadow, background and rotation.
 */
public final class TextInfo {
    public int xPos;
    public int yPos;
    public int width;
    public int height;
    public String text = "";
    public String fontName = "";
    public int textColor;
    /**
     * The defaults give fully opaque text (100 on its 0..100 scale) and a fully opaque background
     * (255 on 0..255).
     */
    public int textAlpha = 100;
    public int shadowColor;
    public int shadowProg;
    public int bgColor;
    public String bgDrawable = "0";
    public int bgAlpha = 255;
    public float rotation;

    public float getX() {
        return xPos;
    }

    public float getY() {
        return yPos;
    }

    public int getShadowProgress() {
        return shadowProg;
    }
}
