/*
 * Writes rows through a statement whose SQL comes from getQuery and whose parameters are filled by
 * bind for one item. writeOne compiles, binds and steps once, then returns the database's change
 * count. writeAll compiles once and reuses the statement for every non-null item, resetting it
 * between rows and summing the change count read after each row. On any throwable the statement is
 * closed with that throwable passed along, and the throwable is rethrown.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Unit;

public abstract class BatchInserter<T> {
    public abstract void bind(SqliteStatement statement, T data);

    public abstract String getQuery();

    public final int writeOne(Database writableDatabase, T data) {
        if (data == null) {
            return 0;
        }
        SqliteStatement compiledStatement = writableDatabase.compileStatement(getQuery());
        try {
            bind(compiledStatement, data);
            compiledStatement.step();
        } catch (Throwable e) {
            // Close the statement with the failure attached, then rethrow
            try {
                throw e;
            } finally {
                Closeables.closeFinally(compiledStatement, e);
            }
        }
        Closeables.closeFinally(compiledStatement, null);
        return SqlUtils.changeCount(writableDatabase);
    }

    public final int writeAll(Database writableDatabase, Iterable<? extends T> data) {
        int i = 0;
        if (data == null) {
            return 0;
        }
        SqliteStatement compiledStatement = writableDatabase.compileStatement(getQuery());
        try {
            Iterator<? extends T> it = data.iterator();
            while (it.hasNext()) {
                T obj = it.next();
                if (obj != null) {
                    bind(compiledStatement, obj);
                    compiledStatement.step();
                    // Reset must happen before the next bind so the same compiled statement can
                    // run again for the following item.
                    compiledStatement.reset();
                    i += SqlUtils.changeCount(writableDatabase);
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // Close the statement with the failure attached, then rethrow
            try {
                throw e;
            } finally {
                Closeables.closeFinally(compiledStatement, e);
            }
        }
        Closeables.closeFinally(compiledStatement, null);
        return i;
    }
}
