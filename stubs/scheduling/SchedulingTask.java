// Stand-in for the datatransport runtime's persist-and-schedule step (shrunk name, library leftover).
package scheduling;

import transport.EventPayload;
import transport.TransportKey;

public final class SchedulingTask implements Runnable {
    public SchedulingTask(EventScheduler scheduler, TransportKey key, EventPayload payload, int kind) {
    }

    @Override
    public void run() {
    }
}
