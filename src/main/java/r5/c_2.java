package r5;

import android.widget.TextView;

/**
 * Loading-screen binding under the shrunk name the loading runnable reads; w is the loading text.
 */
public class c_2 {
    public final TextView w;

    public c_2(TextView w) {
        this.w = w;
    }
}
