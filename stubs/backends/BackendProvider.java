// Stand-in for the datatransport runtime's backend registry (shrunk name): no backend is registered.
package backends;

public final class BackendProvider {
    public TransportBackend get(String name) {
        return null;
    }
}
