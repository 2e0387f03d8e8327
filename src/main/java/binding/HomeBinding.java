/*
 * Holds the home screen's drawer root, the app bar binding and the navigation view. The drawer has
 * its own DrawerLayout field beside rootView, so callers can open or close it by that name.
 */
package binding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import appbar.InAppBinding;

/**
 * Views of the home screen (layout activity_home): the drawer root, its app bar and the navigation
 * view.
 */
public final class HomeBinding {
    public final DrawerLayout rootView;
    public final InAppBinding appBar;
    public final DrawerLayout drawer;
    public final NavigationView navigation;

    public HomeBinding(DrawerLayout rootView, InAppBinding appBar, DrawerLayout drawer, NavigationView navigation) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.drawer = drawer;
        this.navigation = navigation;
    }
}
