package app.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;

/**
 * Closeable database handle; getDelegate exposes the wrapped c_2 object.
 */
public interface SqliteDatabase extends Closeable {
    SupportSQLiteOpenHelper getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
