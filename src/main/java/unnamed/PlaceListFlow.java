package unnamed;

/**
 * A one-shot event of a screen's view model: each value set reaches an observer once.
 */
public class PlaceListFlow<T> extends OneShotLiveData<T> {

    /** Sends the event with no value. */
    public void trigger() {
        setValue(null);
    }

    /** Sends the event with this value. */
    public void update(T value) {
        setValue(value);
    }
}
