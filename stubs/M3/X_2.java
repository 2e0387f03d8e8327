// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its consent
// update task under its shrunk name; it runs the stand-in's update.
package M3;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public final class X_2 implements Runnable {
    private final Activity activity;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener successListener;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failureListener;

    public X_2(c_2 component, Activity activity, t4.e_2 parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener, int kind) {
        this.activity = activity;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        // The parameters passed to the constructor are ignored and default ones are built here,
        // whereas the real task sends the ones it is given.
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(activity,
                new ConsentRequestParameters.Builder().build(), successListener, failureListener);
    }
}
