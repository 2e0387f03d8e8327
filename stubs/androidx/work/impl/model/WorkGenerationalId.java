// Stand-in for WorkManager's work id (WorkManager is not on the class path; library leftover in MultiTaskRunnable).
package androidx.work.impl.model;

public final class WorkGenerationalId {
    private final String workSpecId;

    public WorkGenerationalId(String workSpecId) {
        this.workSpecId = workSpecId;
    }

    public String getWorkSpecId() {
        return workSpecId;
    }
}
