/*
 * Read access to a layout's items, row and column counts, size, capacity, flags, index, offsets,
 * timestamp, key and state, plus clear and setBounds.
 */
package unnamed;

import java.util.List;

public interface LayoutCursor {
    List<LayoutItem> getItems();

    int getRowCount();

    int getColumnCount();

    int getSize();

    int getCapacity();

    int getFlags();

    int getIndex();

    long getOffset(int offset);

    long getTimestamp();

    Object getKey();

    int getState();

    void clear();

    void setBounds(int left, int top, int right, int bottom);
}
