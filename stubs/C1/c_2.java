// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): the success and
// failure listener of a consent retry under its shrunk name; either outcome ends the retry.
package C1;

public final class c_2 implements A4.b_2, A4.c_2 {
    private final M3.V_2 information;

    public c_2(M3.V_2 information, int kind) {
        this.information = information;
    }

    @Override
    public void b() {
        c();
    }

    @Override
    public void c() {
        synchronized (information.e) {
            information.g = false;
        }
    }
}
