// Stand-in for the datatransport runtime's synchronization guard (shrunk name, library leftover).
package sync;

public interface ClockProvider {
}
