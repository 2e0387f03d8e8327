/*
 * Provides SQL text and binds its own arguments onto a given program.
 */
package app.database;

public interface SqliteQueryable {
    void bindArguments(SqliteProgram program);

    String getSql();
}
