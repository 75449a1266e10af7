/*
 * Adapts a RawConnection to the Connection interface, forwarding transaction state and close, and
 * turning SQL strings into cursors through the shared default ConnectionFactory.
 */
package unnamed;

public final class ConnectionWrapper implements Connection {
    public final RawConnection connection;

    public ConnectionWrapper(RawConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean isInTransaction() {
        return connection.isInTransaction();
    }

    public final RawConnection getConnection() {
        return connection;
    }

    @Override
    public void close() {
        try {
            connection.close();
        } catch (Throwable th2) {
            // rethrow always throws, so this throw statement is never reached at run time. It only
            // lets the compiler see that the method ends here.
            throw rethrow(th2);
        }
    }

    @Override
    public SqlCursor prepare(String str) {
        boolean isOpen = this.connection.isOpen();
        if (isOpen) {
            return ConnectionFactory.defaultFactory.create(this.connection, str);
        }
        // On a closed connection the error goes to Logger22. If that call returns, Diagnostics is
        // notified and prepare yields null instead of a cursor.
        Logger22.throwSqlError(21, "connection is closed");
        Diagnostics.reportClosed();
        return null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
