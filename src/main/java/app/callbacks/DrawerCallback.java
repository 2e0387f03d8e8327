package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

/**
 * Type 0 only checks its argument and does nothing else. Any other type requires host to be a
 * NavigationView; otherwise the casts below throw ClassCastException.
 */
public final class DrawerCallback implements k0.c_2 {

    // 0: drawer of the home screen, otherwise the navigation view's own drawer handling
    public final int type;
    public final KeyEvent.Callback host;

    public DrawerCallback(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.host = callback;
    }

    @Override
    public void a(View drawerView) {
        switch (type) {
            case 0:
                V5.h_2.e(drawerView, "drawerView");
                return;
            default:
                return;
        }
    }

    @Override
    public void b(View drawerView) {
        switch (type) {
            case 0:
                V5.h_2.e(drawerView, "drawerView");
                return;
            default:
                NavigationView navigationView = (NavigationView) host;
                if (drawerView == navigationView) {
                    h2.x_2 drawerState = navigationView.P;
                    // getClass() throws NullPointerException here if P is null, before anything is
                    // posted.
                    drawerState.getClass();
                    // Posted rather than run inline, so it runs later from the view's message
                    // queue.
                    drawerView.post(new J.a_2(drawerState, 13));
                    return;
                }
                return;
        }
    }

    @Override
    public void c(View drawerView) {
        switch (type) {
            case 0:
                V5.h_2.e(drawerView, "drawerView");
                return;
            default:
                NavigationView navigationView = (NavigationView) host;
                if (drawerView == navigationView) {
                    h2.x_2 drawerState = navigationView.P;
                    n4.c_2 anim = (n4.c_2) drawerState.v;
                    if (anim != null) {
                        anim.c((View) drawerState.x);
                    }
                    // The reset happens once, because K_3 is set to 0 before g runs and later
                    // calls then skip it.
                    if (navigationView.L) {
                        int fullRegion = navigationView.K_3;
                        if (fullRegion != 0) {
                            navigationView.K_3 = 0;
                            navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    private final void ignoreView(View drawerView) {
    }
}
