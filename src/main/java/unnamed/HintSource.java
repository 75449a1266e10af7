package unnamed;

/**
 * Gives access to a ConfigState and lets callers replace it.
 */
public interface HintSource {
    ValueHolder<ConfigState> getStateHolder();

    androidx.lifecycle.o<ConfigState> getStateData();

    void setState(ConfigState configState);
}
