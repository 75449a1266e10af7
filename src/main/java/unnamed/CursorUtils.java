/*
 * Reads typed values from a SQLiteStatement by column index, narrowing its long and double
 * results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CursorUtils {
    /**
     * Any nonzero value is true, for example 2 or -1.
     */
    public static boolean getBoolean(SQLiteStatement cursor, int columnIndex) {
        return cursor.getLong(columnIndex) != 0;
    }

    /**
     * Names are listed in index order from 0 to columnCount - 1.
     */
    public static List getColumnNames(SQLiteStatement cursor) {
        int columnCount = cursor.getColumnCount();
        ArrayList arrayList = new ArrayList<>(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(cursor.getColumnName(i));
        }
        return arrayList;
    }

    public static float getFloat(SQLiteStatement cursor, int columnIndex) {
        // Narrowing can lose precision, and values beyond float range become infinity.
        return (float) cursor.getDouble(columnIndex);
    }

    public static int getInt(SQLiteStatement cursor, int columnIndex) {
        // Keeps only the low 32 bits, so 4294967297 reads as 1.
        return (int) cursor.getLong(columnIndex);
    }
}
