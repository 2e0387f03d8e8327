// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): the task that
// preloads the next form after one was shown, under its shrunk name; the stand-in keeps its one form.
package H0;

public final class k_2 implements Runnable {
    public k_2(M3.l_2 formLoader, int kind) {
    }

    @Override
    public void run() {
    }
}
