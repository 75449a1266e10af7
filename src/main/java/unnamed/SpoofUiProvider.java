package unnamed;

/**
 * Implemented by the application: screens that show the location-spoofing alert get its SpoofUi
 * from the application context.
 */
public interface SpoofUiProvider {
    SpoofUi getSpoofUi();
}
