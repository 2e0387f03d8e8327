// Stand-in for WorkManager's database class (WorkManager is not on the class path; library leftover in MultiTaskRunnable).
package androidx.work.impl;

public abstract class WorkDatabase {
}
