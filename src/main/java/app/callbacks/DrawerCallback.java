/*
 * Drawer listener that acts only for type 0: opening, closing and sliding then throw if drawerView
 * is null and do nothing more, while every other type returns at once.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 only checks its argument and does nothing else.
 */
public final class DrawerCallback implements DrawerLayout.DrawerListener {

    // 0: drawer of the home screen
    public final int type;
    public final KeyEvent.Callback host;

    public DrawerCallback(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.host = callback;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                return;
            default:
                return;
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // There is no default case, so types other than 0 fall out of the switch with no effect,
        // as in onDrawerSlide.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                return;
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                return;
        }
    }

    /**
     * Empty for every type, so drawer state changes are ignored.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
