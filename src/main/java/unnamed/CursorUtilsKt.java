/*
 * Column-index helpers for SqliteStatement cursors. They use a WrappedCursor's own lookup or a
 * linear scan by exact name, or delegate to ColumnIndexLookup and throw when the column is
 * missing.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class CursorUtilsKt {
  public static final int findColumnIndex(final SqliteStatement cursor, final String columnName) {
    if (cursor instanceof WrappedCursor) {
      return ((WrappedCursor) cursor).getColumnIndex(columnName);
    }

    final int columnCount = cursor.getColumnCount();
    // Linear scan returns the first exact match, so duplicate names resolve to the lowest index,
    // and a missing name gives -1.
    for (int index = 0; index < columnCount; ++index) {
      if (Intrinsics.areEqual(columnName, cursor.getColumnName(index))) {
        return index;
      }
    }

    return -1;
  }

  public static final int getColumnIndex2(final SqliteStatement cursor, final String columnName) {
    return ColumnIndexLookup.find(cursor, columnName);
  }

  public static final int getColumnIndexOrThrow(final SqliteStatement cursor, final String columnName) {
    final int columnIndex = ColumnIndexLookup.find(cursor, columnName);
    // Index 0 is valid, so only negative results count as not found.
    if (columnIndex >= 0) {
      return columnIndex;
    }

    final int columnCount = cursor.getColumnCount();
    final ArrayList<String> columnNames = new ArrayList<>(columnCount);

    for (int index = 0; index < columnCount; ++index) {
      columnNames.add(cursor.getColumnName(index));
    }

    // A limit of -1 lists all column names, e.g. "Column 'x' does not exist. Available columns:
    // [id, name]".
    final String columnListString = CollectionsKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
    throw new IllegalArgumentException("Column '" + columnName + "' does not exist. Available columns: [" + columnListString + "]");
  }
}
