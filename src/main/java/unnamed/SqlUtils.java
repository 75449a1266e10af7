/*
 * Reads SQLite's per-connection counters with one-shot statements. Each statement is stepped once,
 * then closed, and when reading throws, the failure is passed along to the close.
 */
package unnamed;

public final class SqlUtils {
    /**
     * Returns the rowid of the latest insert, or -1 when the most recent statement changed no
     * rows, because last_insert_rowid would then still report an older insert.
     */
    public static final long lastInsertId(Database database) {
        if (changeCount(database) == 0) {
            return -1;
        }
        SqliteStatement statement = database.prepare("SELECT last_insert_rowid()");
        long l;
        try {
            statement.step();
            l = statement.getLong(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables2.closeFinally(statement, th);
            }
        }
        Closeables2.closeFinally(statement, (Throwable) null);
        return l;
    }

    public static final int changeCount(Database database) {
        // changes() counts the rows touched by the most recent INSERT, UPDATE or DELETE on this
        // connection; the long result is narrowed to int.
        SqliteStatement statement = database.prepare("SELECT changes()");
        long l;
        try {
            statement.step();
            l = statement.getLong(0);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables2.closeFinally(statement, th);
            }
        }
        Closeables2.closeFinally(statement, (Throwable) null);
        return (int) l;
    }

}
