/*
 * Helpers for running a single SQL statement and for raising an SQLException from a native error
 * code and an optional message.
 */
package unnamed;

import android.database.SQLException;

public final class SqlHelper {
   public static final void runQuery(Database database, String sql) {
      SqliteStatement statement = database.compileStatement(sql);
      // On failure the statement is closed with the caught error as the cause, then the error is
      // rethrown. On success it is closed once with no cause.
      try {
         statement.step();
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseUtils.closeFinally(statement, e);
         }
      }
      CloseUtils.closeFinally(statement, null);
   }

   /**
    * Never returns normally. Code 5 with message "busy" throws "Error code: 5, message: busy", and
    * a null message leaves off the second part.
    */
   public static final Void throwSqlError(int code, String message) {
      StringBuilder builder = new StringBuilder();
      builder.append("Error code: ".concat(String.valueOf(code)));
      if (message != null) {
         builder.append(", message: ".concat(message));
      }

      String text = builder.toString();
      throw new SQLException(text);
   }
}
