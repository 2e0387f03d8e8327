// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its component
// root under its shrunk name; B provides the consent information, z the form loader, x runs the update.
package M3;

import android.content.Context;

import java.util.concurrent.Executor;

public final class c_2 {
    public final Object B;
    public final Object x;
    public final Object z;

    private c_2(Context context) {
        V_2 information = new V_2(context, this);
        this.B = new P_2(information);
        l_2 formLoader = new l_2(information);
        information.c = formLoader;
        this.z = new P_2(formLoader);
        this.x = (Executor) Runnable::run;
    }

    public static c_2 b(Context context) {
        return new c_2(context.getApplicationContext());
    }
}
