// Stand-in for androidx.viewbinding.ViewBindings (viewbinding artifact not served) under the shrunk name E4.b_2 the
// generated bindings call: l = findChildViewById.
package E4;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class b_2 {
    private b_2() {
    }

    public static <T extends View> T l(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
