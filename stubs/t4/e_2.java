// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its
// ConsentRequestParameters under its shrunk name.
package t4;

public final class e_2 {
    public e_2(int kind) {
    }
}
