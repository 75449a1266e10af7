package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class IntCounter extends AtomicInteger {
    public IntCounter(int initialValue) {
        super(initialValue);
    }

    public final int increaseBy(int increaseBy) {
        // Atomically adds and returns the new value; negative amounts decrease it, and the sum
        // wraps on int overflow.
        return addAndGet(increaseBy);
    }

    public byte toByte() {
        // Narrowing keeps the low 8 bits, e.g. 300 becomes 44.
        return (byte) intValue();
    }

    @Override
    public final byte byteValue() {
        return toByte();
    }

    public double toDouble() {
        return super.doubleValue();
    }

    public float toFloat() {
        return super.floatValue();
    }

    @Override
    public final double doubleValue() {
        return toDouble();
    }

    public int toInt() {
        // Calls super.intValue rather than the override, which avoids a loop between intValue and
        // toInt.
        return super.intValue();
    }

    public long toLong() {
        return super.longValue();
    }

    @Override
    public final float floatValue() {
        return toFloat();
    }

    public short toShort() {
        // Keeps the low 16 bits, e.g. 70000 becomes 4464.
        return (short) intValue();
    }

    @Override
    public final int intValue() {
        return toInt();
    }

    @Override
    public final long longValue() {
        return toLong();
    }

    @Override
    public final short shortValue() {
        return toShort();
    }
}
