package app.executor;

import tasks.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A  NamedThreadFactory that names the Threads it creates and
 * delegates the creation to the DefaultThreadFactory
 *
 */
public final class NamedThreadFactory  implements  ThreadFactory {
  /**
   * Selects newThread behaviour: 0 comes from the one-argument constructor, 1 from the counter
   * constructor.
   */
  public final int mKind;
  // Thread factory delegate in kind 0, thread number counter in kind 1.
  public final Object mDelegate;
  public final String mThreadName;

  /**
   * Creates a custom named ThreadFactory
   *
   * @param threadName name of threads
   */
  public NamedThreadFactory(String threadName) {
    mKind = 0;
    mDelegate = Executors.defaultThreadFactory();
    mThreadName = threadName;
  }

  /**
   * Creates a new custom named Thread. Kind 0 wraps the runnable with the PriorityRunnable and
   * uses the delegate; kind 1 appends the next counter value to the name.
   *
   */
  @Override
  public Thread newThread( Runnable runnable) {
    // Every thread from a kind 0 factory gets the same name.
    switch (mKind) {
      case 0: {
        // The kind 0 wrapper sets default thread priority before running the task.
        final PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        final Thread thread = ((ThreadFactory) mDelegate).newThread(priorityRunnable);
        thread.setName(mThreadName);
        return thread;
      }
      default: {
        final Thread thread = Executors.defaultThreadFactory().newThread(new RunnableWrapper(runnable));
        // getAndIncrement yields the old value, so a counter starting at 5 names threads prefix5,
        // prefix6, and so on.
        thread.setName(mThreadName + ((AtomicLong) mDelegate).getAndIncrement());
        return thread;
      }
    }
  }

  /**
   * Creates a ThreadFactory whose thread names end with a running number
   *
   * @param threadName name prefix of threads
   * @param counter source of thread numbers
   */
  public NamedThreadFactory(String threadName, AtomicLong counter) {
    mKind = 1;
    mThreadName = threadName;
    mDelegate = counter;
  }
}
