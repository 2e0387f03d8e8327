// Stand-in for the datatransport runtime's alarm receiver (not on the class path); FlagResetRunnable's default reads its constant.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static final int a = 0;
}
