package app.callbacks;

import sync.Retrier;
import transport.TransportKey;
import uploading.EventDispatcher;

/**
 * Reschedules an event with the next attempt number, e.g. attempt 2 schedules attempt 3.
 * scheduleRetry always returns null.
 */
public final class RetryScheduler implements Retrier {
    public final Object owner;
    public final Object event;
    public final int attempt;

    public RetryScheduler(Object owner, int attempt, Object event) {
        this.owner = owner;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public Object scheduleRetry() {
        int i = attempt;
        TransportKey transportKey = (TransportKey) event;
        EventDispatcher eventDispatcher = (EventDispatcher) owner;
        eventDispatcher.workScheduler.schedule(transportKey, i + 1, false);
        return null;
    }
}
