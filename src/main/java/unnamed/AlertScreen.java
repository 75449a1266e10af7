/*
 * Car message screen with an alert icon, shown while app setup is incomplete; once setup no longer
 * needs the warning, it pushes the next screen.
 */
package unnamed;

import androidx.car.app.model.CarIcon;
import androidx.car.app.model.MessageTemplate;
import kotlin.Unit;

public final class AlertScreen extends BaseScreen {

    public AlertScreen(androidx.car.app.n carContext) {
        super(carContext);
        PhoneSetupKt.continueWhen(
                this,
                () -> !AlertScreen.shouldShowWarning(),
                () -> AlertScreen.pushScreen(carContext));
    }

    public static boolean shouldShowWarning() {
        return !AppSetup.INSTANCE.getState().isComplete();
    }

    /**
     * Pushes the places screen when fine location permission is already held, otherwise the
     * permission screen. Returns Unit so it can serve as a Kotlin callback.
     */
    public static Unit pushScreen(androidx.car.app.n carContext) {
        CarScreen alertScreen = PhoneSetupKt
                .hasFineLocationPermission(carContext)
                ? new PlacesScreen(carContext, null, null, null, 14, null)
                : new PermissionScreen(carContext);
        ServiceLocator2.Companion.getSettings().push(alertScreen);
        return Unit.INSTANCE;
    }

    @Override
    public CarTemplate k() {
        return new MessageTemplate.a(
                f().getString(CarStrings.alertMessage)
        ).b(
                CarIcon.ALERT
        ).a();
    }
}
