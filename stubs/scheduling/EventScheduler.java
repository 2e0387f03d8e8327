// Stand-in for the datatransport runtime's default scheduler (shrunk name, library leftover in MultiTaskRunnable).
package scheduling;

import java.util.logging.Logger;

import backends.BackendProvider;
import sync.ClockProvider;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("EventScheduler");
    public final BackendProvider backendProvider = new BackendProvider();
    public ClockProvider clockProvider;
}
