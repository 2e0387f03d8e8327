package app.executor;

import android.os.Process;

import com.google.android.datatransport.runtime.logging.Logging;

/**
 * A Runnable that wraps another one; its kind selects the thread priority or error handling
 *
 */
public final class PriorityRunnable implements  Runnable {

  public final int mKind;
  public final  Runnable mRunnable;

  /**
   * Creates a PriorityRunnable instance that wraps the runnable and has a kind option
   *
   */
  public PriorityRunnable(
      final  Runnable runnable,
      final int kind) {
    mKind = kind;
    mRunnable = runnable;
  }

  @Override
  public void run() {
    // Kind 0 runs at default priority, 1 logs and swallows exceptions, 2 runs unchanged, any other
    // kind runs at background priority.
    switch (mKind) {
      case 0:
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        mRunnable.run();
        return;
      case 1:
        try {
          mRunnable.run();
        } catch (Exception e) {
          // Only Exception is caught here; an Error still propagates to the thread.
          Logging.e("Executor", "Background execution failure.", e);
        }
        return;
      case 2:
        mRunnable.run();
        return;
      default:
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mRunnable.run();
        return;
    }
  }

  @Override
  public String toString() {
    // Only kind 2 reports the wrapped runnable's description.
    switch (mKind) {
      case 2:
        return mRunnable.toString();
      default:
        return super.toString();
    }
  }
}
