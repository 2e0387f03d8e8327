/*
 * Runnable whose run() has an empty body. The kind it is given is only stored.
 */
package handlers;

/**
 * Last step after billing has answered on the purchase screen; the screen needs nothing more.
 */
public final class ErrorHandler implements Runnable {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
