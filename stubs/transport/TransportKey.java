// Stand-in for the datatransport runtime's transport context (shrunk name, library leftover).
package transport;

public final class TransportKey {
    public String backendName;
}
