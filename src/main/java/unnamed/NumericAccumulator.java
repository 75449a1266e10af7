/*
 * Declares size and mean accessors, a total getter, and separate reset and clear operations.
 */
package unnamed;

public abstract interface NumericAccumulator {
    public abstract int getSize();

    public abstract double getMean();

    public abstract void setSize(int size);

    public abstract void setMean(double mean);

    public abstract void reset();

    public abstract void clear();

    public abstract double getTotal();
}
