/*
 * Declares a prepared SQL statement. Parameters are bound by index and step advances through the
 * results. Columns are read by index and named by index or as a list. reset and clearBindings
 * prepare the statement for reuse, and close releases it as an AutoCloseable.
 */
package unnamed;

import java.util.List;

public interface SqliteStatement extends AutoCloseable {

    boolean step();

    void reset();

    void clearBindings();

    void bindNull(int parameterIndex);

    void bindLong(int parameterIndex, long value);

    void bindDouble(int parameterIndex, double value);

    void bindString(int parameterIndex, String value);

    void bindBlob(int parameterIndex, byte[] value);

    boolean isNull(int columnIndex);

    int getInt(int columnIndex);

    long getLong(int columnIndex);

    float getFloat(int columnIndex);

    double getDouble(int columnIndex);

    byte[] getBlob(int columnIndex);

    String getString(int columnIndex);

    int getColumnCount();

    String getColumnName(int columnIndex);

    List<String> getColumnNames();

    @Override
    void close();

    boolean isValidColumn(int columnIndex);
}
