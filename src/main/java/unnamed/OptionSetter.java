package unnamed;

/**
 * A common interface for Options.
 * Provides a method for setting option values.
 */
public interface OptionSetter {
    /**
     * Sets the value for the given option.
     */
    <T> void setOption(OptionKey<T> key, T value);
}
