// Stand-in for androidx.viewbinding.ViewBindings (viewbinding artifact not served) under the name E4.ViewBindings
// some generated bindings use.
package E4;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
