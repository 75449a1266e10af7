/*
 * Declares getter and setter pairs for position, limit, capacity, timestamp, name and a MapPos
 * encoder, a setter-only ItemInput codec, and clear and flush.
 */
package unnamed;

import com.rallevia.core.MapPos;

public abstract interface MessageBuffer {
    public abstract int getPosition();

    public abstract MapPos getEncoder();

    public abstract String getName();

    public abstract void clear();

    public abstract void setTimestamp(long timestamp);

    public abstract long getTimestamp();

    public abstract int getLimit();

    public abstract void flush();

    public abstract void setLimit(int limit);

    public abstract void setEncoder(MapPos encoder);

    public abstract void setPosition(int position);

    public abstract int getCapacity();

    public abstract void setCapacity(int capacity);

    public abstract void setCodec(ItemInput codec);

    public abstract void setName(String name);
}
