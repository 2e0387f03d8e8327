package app.database;

import N0.c_2;

import java.io.Closeable;

/**
 * Closeable database handle; getDelegate exposes the wrapped c_2 object.
 */
public interface SqliteDatabase extends Closeable {
    c_2 getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
