/*
 * Abstract fluent builder for Trip: each setter returns a builder so calls can be chained, and
 * build produces the Trip.
 */
package unnamed;

public abstract class TripBuilder {
    public abstract TripBuilder setStartIndex(int startIndex);
    public abstract TripBuilder setEndIndex(int endIndex);
    public abstract TripBuilder setFlag(boolean isAtContinueFlag);
    public abstract Trip build();
}
