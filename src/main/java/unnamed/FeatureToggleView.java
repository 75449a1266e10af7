/*
 * Screen contract exposing feature-toggle state as a Flow and taking six boolean feature flags in
 * one call.
 */
package unnamed;

public interface FeatureToggleView extends BaseScreen, FeatureToggleContract {

    Flow<FeatureToggleState> getState();

    void setFeatureFlags(boolean darkSkin, boolean mapFeature, boolean parentalControls, boolean highContrast, boolean breakoutRoomsReminder, boolean mediaControls);
}
