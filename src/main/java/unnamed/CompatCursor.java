/*
 * Presents cci as an android.database.Cursor through AbstractCursor, forwarding each column read
 * to the wrapped object and taking the row count from the constructor rather than from the wrapped
 * object.
 */
package unnamed;

import android.database.AbstractCursor;

public final class CompatCursor extends AbstractCursor {
    public final cci cursor;

    /**
     * getCount returns this value as given; nothing here checks it against the rows the wrapped
     * object yields.
     */
    public final int count;

    public CompatCursor(final cci statement, final int i) {
        this.cursor = statement;
        this.count = i;
    }

    @Override
    public String[] getColumnNames() {
        return this.cursor.getColumnNames().toArray(new String[0]);
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public double getDouble(final int column) {
        return this.cursor.getDouble(column);
    }

    @Override
    public float getFloat(final int column) {
        return this.cursor.getFloat(column);
    }

    @Override
    public int getInt(final int column) {
        return this.cursor.getInt(column);
    }

    @Override
    public long getLong(final int column) {
        return this.cursor.getLong(column);
    }

    @Override
    public short getShort(final int column) {
        // Keeps only the low 16 bits of the long; for example 70000 becomes 4464.
        return (short)this.cursor.getLong(column);
    }

    @Override
    public String getString(final int column) {
        return this.cursor.V1(column);
    }

    @Override
    public boolean isNull(final int column) {
        return this.cursor.isNull(column);
    }

    /**
     * AbstractCursor starts at position -1, so moving to the first row passes -1 to 0; any other
     * step, including a move backward or a skip, calls g5j.a and then returns false.
     */
    @Override
    public boolean onMove(final int oldPosition, final int newPosition) {
        if (oldPosition + 1 == newPosition) {
            return this.cursor.q2();
        }
        g5j.a("Compat cursor can only move forward one position at a time.");
        return false;
    }
}
