/*
 * Keeps a screen's UI state as LiveData. One-shot events for booleans, selections and items are
 * wrapped in SingleEvent2, while text and two flags hold plain values. A MediatorLiveData mirrors
 * whichever coordinate source was set last. Each mutable field is paired with a read-only LiveData
 * field that refers to the same object. The selected and pending RadioStation are plain fields:
 * updateItem rebuilds the selected one with a new favorite, timestamp and value, and
 * postSelectedItem emits it.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class StateViewModel extends ViewModel {
    public final MutableLiveData<SingleEvent2<Boolean>> booleanEvents = new MutableLiveData<>();
    /**
     * Same object as booleanEvents, exposed only as LiveData so observers cannot set it.
     */
    public LiveData<SingleEvent2<Boolean>> booleanEventsLive = this.booleanEvents;
    public final MutableLiveData<SingleEvent2<Selection>> selectionEvents = new MutableLiveData<>();
    public LiveData<SingleEvent2<Selection>> selectionEventsLive = this.selectionEvents;
    public boolean enabled;
    public final MutableLiveData<SingleEvent2<RadioStation>> itemEvents = new MutableLiveData<>();
    public LiveData<SingleEvent2<RadioStation>> itemEventsLive = this.itemEvents;
    public final MutableLiveData<String> textEvents = new MutableLiveData<>();
    public LiveData<String> textEventsLive = this.textEvents;
    /**
     * Starts as false, so observers see false before any setFlag call.
     */
    public final MutableLiveData<Boolean> flagState = new MutableLiveData<>(Boolean.FALSE);
    public LiveData<Boolean> flagStateLive = this.flagState;
    public final MutableLiveData<Boolean> secondaryFlag = new MutableLiveData<>(Boolean.FALSE);
    public LiveData<Boolean> secondaryFlagLive = this.secondaryFlag;
    public final MutableLiveData<AreaIdParser> messageEvents = new MutableLiveData<>();
    /**
     * Fired with no payload by triggerClear.
     */
    public final PlaceListFlow<Void> clearSignal = new PlaceListFlow<>();
    /**
     * Mirrors the LiveData passed to setSource and has no value until that source emits.
     */
    public final MediatorLiveData<Coordinate4326> mapState = new MediatorLiveData<>();
    public LiveData<Coordinate4326> source;
    public RadioStation pendingItem;
    public RadioStation selectedItem;

    private void replaceSelectedItem(RadioStation item) {
        this.selectedItem = item;
    }

    public void setSelectedItem(RadioStation item) {
        this.selectedItem = item;
    }

    public void setFlag(boolean value) {
        // setValue must run on the main thread and notifies observers immediately.
        this.flagState.setValue(value);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void postText(String value) {
        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, only the last value is delivered.
        this.textEvents.postValue(value);
    }

    public void postSelection(Selection selection) {
        // Each call wraps the selection in a new event, even when it equals the previous one.
        this.selectionEvents.setValue(new SingleEvent2<>(selection));
    }

    public void updateItem(boolean favorite, long timestamp, String value) {
        // Needs selectedItem to be set already, and throws NullPointerException otherwise. Value
        // goes into the second constructor argument, and favorite and timestamp into the tenth and
        // eleventh. Every other field is copied from the current item.
        replaceSelectedItem(new RadioStation(this.selectedItem.getLocation(), value, this.selectedItem.getName(), this.selectedItem.getId(), this.selectedItem.getDescription(), this.selectedItem.getType(), this.selectedItem.getRating(), this.selectedItem.getAltitude(), this.selectedItem.getRadius(), favorite, timestamp, this.selectedItem.getCount(), this.selectedItem.getImageUrl(), this.selectedItem.getCategory(), this.selectedItem.getThumbnailUrl()));
    }

    public void postFlag(boolean value) {
        this.booleanEvents.setValue(new SingleEvent2<>(value));
    }

    public void triggerClear() {
        this.clearSignal.call();
    }

    public LiveData<Coordinate4326> getMapState() {
        return this.mapState;
    }

    public LiveData<AreaIdParser> getMessages() {
        return this.messageEvents;
    }

    public RadioStation getSelectedItem() {
        return this.selectedItem;
    }

    public PlaceListFlow<Void> getClearSignal() {
        return this.clearSignal;
    }

    public void postSelectedItem() {
        // Emits the current selectedItem as a new event, which can carry null.
        this.itemEvents.setValue(new SingleEvent2<>(this.selectedItem));
    }

    public void clearPendingItem() {
        this.pendingItem = null;
    }

    public void postMessage(AreaIdParser value) {
        // Emits a false boolean event first, then sets the message, so boolean observers run
        // before message observers.
        postFlag(false);
        this.messageEvents.setValue(value);
    }

    public void setSource(LiveData<Coordinate4326> source) {
        LiveData<Coordinate4326> previous = this.source;
        if (previous != null) {
            // The old source must be removed before a new one is added, so only one source feeds
            // mapState. Re-adding the same source with a new observer without removing it would
            // throw IllegalArgumentException.
            this.mapState.removeSource(previous);
        }
        this.source = source;
        // Passing null only detaches the previous source, and mapState keeps its last value.
        if (source != null) {
            MediatorLiveData<Coordinate4326> mediatorLiveData = this.mapState;
            // Each value from the source is copied into mapState with setValue.
            mediatorLiveData.addSource(source, mediatorLiveData::setValue);
        }
    }

    public void setSecondaryFlag(boolean value) {
        this.secondaryFlag.setValue(value);
    }

    public void setPendingItem(RadioStation item) {
        this.pendingItem = item;
    }
}
