// Stand-in for WorkManager's scheduler interface (shrunk name, library leftover in MultiTaskRunnable).
package work;

public interface WorkStopper {
    void cancel(String workSpecId);
}
