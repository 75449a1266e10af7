package compass;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import org.zenvevex.belrotro.model.CompassExtra;

/**
 * Gives the navigator the app's compass readings. The LiveData may be null when no compass was
 * ever set up; the navigator then has no compass heading.
 */
public class CompassModule {
    @Nullable
    private final MutableLiveData<CompassExtra> compass;

    public CompassModule(@Nullable MutableLiveData<CompassExtra> compass) {
        this.compass = compass;
    }

    /** The latest reading, or null when there is none. */
    @Nullable
    public CompassExtra lastReading() {
        return compass == null ? null : compass.getValue();
    }
}
