/*
 * Callback that receives a picked item's position and its icon resource id.
 */
package app.ui;

public interface IconPickListener {
    void onIconPicked(int position, int iconResId);
}
