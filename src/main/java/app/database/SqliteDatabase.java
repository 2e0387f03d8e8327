package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;

/**
 * Closeable database handle; getDelegate exposes the wrapped open helper.
 */
public interface SqliteDatabase extends Closeable {
    SupportSQLiteOpenHelper getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
