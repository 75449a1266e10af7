package unnamed;

import org.zenvevex.belrotro.spoofalert.ui.veiwmodel.SpoofAlertViewModel;

/**
 * The location-spoofing alert's view model as the screens get it from SpoofUi: they set its outer
 * listener to hear when the alert shows or hides, and clear it when they go.
 */
public interface TaskProvider extends SpoofAlertViewModel {
}
