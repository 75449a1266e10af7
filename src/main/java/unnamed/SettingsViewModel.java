/*
 * View model holding a Coordinate4326 settings value and two LiveData flags, busy and refreshing,
 * that both start false. Setters push values into the LiveData, and observers subscribe through
 * the read-only getters.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class SettingsViewModel extends ViewModelBase2 {
    public Coordinate4326 settings;

    public final MutableLiveData<Boolean> busy = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);

    public SettingsViewModel(Application application) {
        super(application);
    }

    public Coordinate4326 getSettings() {
        return settings;
    }

    public boolean isBusy() {
        // Boolean.TRUE.equals reads a null LiveData value as false instead of failing on unboxing.
        return Boolean.TRUE.equals(busy.getValue());
    }

    public LiveData<Boolean> getBusy() {
        return busy;
    }

    public boolean isRefreshing() {
        return Boolean.TRUE.equals(refreshing.getValue());
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public void setSettings(Coordinate4326 settings) {
        this.settings = settings;
    }

    public void setBusy(boolean busy) {
        // MutableLiveData.setValue must run on the main thread; from other threads postValue is
        // required.
        this.busy.setValue(busy);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing.setValue(refreshing);
    }
}
