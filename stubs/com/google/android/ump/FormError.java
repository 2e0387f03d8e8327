// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform): a consent error.
package com.google.android.ump;

public final class FormError {
    private final String message;

    /**
     * Keeps only the message, not the code.
     */
    public FormError(int errorCode, String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
