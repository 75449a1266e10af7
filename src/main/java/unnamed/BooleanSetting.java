/*
 * A boolean setting: validate checks a candidate value, setValue stores it.
 */
package unnamed;

public interface BooleanSetting {
    boolean validate(boolean newValue);
    void setValue(boolean newValue);
}
