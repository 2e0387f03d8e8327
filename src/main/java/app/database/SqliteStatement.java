/*
 * A bindable statement that runs either as an update or delete, or as an insert.
 */
package app.database;

public interface SqliteStatement extends SqliteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
