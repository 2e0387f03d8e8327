// Stand-in for the datatransport runtime's event decorating backend (shrunk name, library leftover).
package factories;

import backends.TransportBackend;
import transport.EventPayload;

public interface BackendFactory extends TransportBackend {
    EventPayload decorate(EventPayload payload);
}
