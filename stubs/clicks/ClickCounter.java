// Stand-in for a library click counter (shrunk name), read by ClickDispatcher's default kind.
package clicks;

public interface ClickCounter {
    void count(int clicks);
}
