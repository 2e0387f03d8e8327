// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): its provider
// under its shrunk name.
package M3;

public final class P_2 {
    private final Object value;

    public P_2(Object value) {
        this.value = value;
    }

    public Object a_4() {
        return value;
    }
}
