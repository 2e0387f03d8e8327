package app.callbacks;

/**
 * Callback that does nothing; passed when the drawer shows the consent form.
 */
public final class EmptyCallback implements A4.a_2 {
    /**
     * Does nothing, so every consent outcome posted to it is discarded.
     */
    @Override
    public final void a() {
    }
}
