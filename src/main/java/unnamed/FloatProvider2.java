package unnamed;

/**
 * Represents a float value holder that can provide a float value.
 */
public interface FloatProvider2 extends ValueHolder5<Float> {
    /**
     * The float state value
     */
    public abstract float getFloatValue();
}
