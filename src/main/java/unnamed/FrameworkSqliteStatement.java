/*
 * Adapts an Android SQLiteStatement to SqliteStatementApi. The same statement also goes to the
 * superclass, and the execute methods forward to it, returning the affected-row count, the
 * inserted row id, or nothing.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class FrameworkSqliteStatement extends SqliteProgramWrapper implements SqliteStatementApi {
    public final SQLiteStatement statement;

    public FrameworkSqliteStatement(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    @Override
    public int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return this.statement.executeInsert();
    }

    @Override
    public void execute() {
        this.statement.execute();
    }
}
