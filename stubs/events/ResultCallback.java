// Stand-in for the datatransport runtime's schedule callback (shrunk name, library leftover in MultiTaskRunnable).
package events;

public interface ResultCallback {
    void onScheduled(Exception error);
}
