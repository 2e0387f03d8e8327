// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its
// OnConsentInfoUpdateSuccessListener under its shrunk name: c() is called on success.
package A4;

import com.google.android.ump.ConsentInformation;

public interface c_2 extends ConsentInformation.OnConsentInfoUpdateSuccessListener {
    void c();

    @Override
    default void onConsentInfoUpdateSuccess() {
        c();
    }
}
