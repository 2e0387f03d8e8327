// Stand-in for the datatransport runtime's backend (shrunk name, library leftover in MultiTaskRunnable kind 1).
package backends;

public interface TransportBackend {
}
