// Stand-in for the datatransport runtime's guarded event store (shrunk name, library leftover).
package persistence;

import sync.ClockProvider;

public interface EventStore extends ClockProvider {
    void runGuarded(Runnable work);
}
