// Stand-in for a library counting click wrapper (shrunk name), read by ClickDispatcher's default kind.
package clicks;

public class CountingClickListener implements ClickCounter {
    public int clicks;

    @Override
    public void count(int clicks) {
        this.clicks += clicks;
    }
}
