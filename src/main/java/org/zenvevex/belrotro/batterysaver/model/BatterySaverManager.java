package org.zenvevex.belrotro.batterysaver.model;

import android.content.Context;

/**
 * Enabled is the stored configuration and active is the mode in force now; by the contract below,
 * active can only become true while enabled. Activation follows battery, navigation and
 * power-connection events or a manual setting, so code that cuts work should check isActive, not
 * isEnable.
 */
public interface BatterySaverManager {
    /**
     * @return true if battery saving configuration is enabled or false if disabled
     */
    boolean isEnable();

    /**
     * saving mode is activated if battery saver manager is enabled. If it's disabled saving mode can't be activated
     * @param enable true by enabling battery saver config or false by disabling it
     */
    void setEnable(boolean enable);

    /**
     * @return true if battery saving mode is active or false if it is inactive
     */
    boolean isActive();

    /**
     * battery saving mode is activated automatically or manually
     * @param deactivateByUser true by activating mode manually or false by activating it automatic
     */
    void onBatteryStatusChanged(Context context, boolean deactivateByUser);

    /**
     * battery saving mode activation depend on the state of navigation mode
     * @param enterNavigationState true by entering to navigation mode or false when leaving navigation mode
     */
    void onNavigationStateChanged(boolean enterNavigationState);

    /**
     * @return true if battery saving mode remains active when phone is charging
     */
    boolean isKeepActiveOnPowerConnected();

    /**
     * @param value true by activating battery saving mode when phone connects to power supply or false by keeping
     *              battery saving mode activation manually or automatic
     */
    void setKeepActiveOnPowerConnected(boolean value);

    /**
     * activating battery saving mode by user setting
     * @param activate true by activating battery saving mode or false by deactivating it
     */
    void setActiveManually(boolean activate);
}
