// Stand-in for the datatransport runtime's event (shrunk name, library leftover in MultiTaskRunnable).
package transport;

public final class EventPayload {
}
