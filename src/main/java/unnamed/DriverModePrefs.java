/*
 * Getters and setters for checked, visible and enabled flags, plus a selected query.
 */
package unnamed;

public interface DriverModePrefs {
    boolean isChecked();

    void setChecked(boolean checked);

    void setVisible(boolean visible);

    void setEnabledState(boolean enabled);

    boolean isVisible();

    boolean isSelected();
}
