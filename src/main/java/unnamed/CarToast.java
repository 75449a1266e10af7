/*
 * Holds the text and duration of a toast for a car screen and shows it through the AppManager car
 * service; the static factories build an instance with both values set.
 */
package unnamed;

import androidx.car.app.AppManager;
import androidx.car.app.CarContext;

import java.util.Objects;

public final class CarToast
{
    public CharSequence text;
    public int duration;
    public final CarContext carContext;
    public CarToast(final CarContext carContext) {
        super();
        this.carContext = Objects.requireNonNull(carContext);
    }
    /**
     * A resource id of 0 gives empty text instead of a string lookup; any other id is resolved
     * through the car context.
     */
    public static CarToast makeFromResId(CarContext carContext, final int n, final int n2) {
        carContext = Objects.requireNonNull(carContext);
        CharSequence charSequence;
        if (n == 0) {
            charSequence = "";
        }
        else {
            charSequence = carContext.getString(n);
        }
        return make(carContext, charSequence, n2);
    }
    public static CarToast make(CarContext carContext, CharSequence text, final int duration) {
        carContext = Objects.requireNonNull(carContext);
        final CarToast carToast = new CarToast(carContext);
        text = Objects.requireNonNull(text);
        carToast.text = text;
        carToast.duration = duration;
        return carToast;
    }
    /**
     * show needs non-null text; a toast built with the constructor alone fails here instead of
     * reaching the service.
     */
    public void show() {
        if (this.text != null) {
            this.carContext.getCarService(AppManager.class).showToast(this.text, this.duration);
            return;
        }
        Failures.fail("setText must have been called");
    }
}
