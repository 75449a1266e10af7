package unnamed;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;

import spoofinfo.SpoofInfo;

/**
 * Works out the location status from the device's location setting and the core view model's
 * last fix, its liveness and its spoof verdict.
 */
public final class AppDependenciesImpl implements AppDependencies {
    private final LocationSettingDataSource locationSetting;
    /** Taken on first use: the core view model asks the graph for its own fields when made. */
    private final Provider<CoreViewModel> coreViewModel;

    public AppDependenciesImpl(LocationSettingDataSource locationSetting, Provider<CoreViewModel> coreViewModel) {
        this.locationSetting = locationSetting;
        this.coreViewModel = coreViewModel;
    }

    /**
     * A new flow on each call, to be collected on the main thread; it follows its sources while
     * collected and repeats no status.
     */
    @Override
    public Flow<LocationStatus> getLocationStatusFlow() {
        CoreViewModel core = coreViewModel.get();
        LiveData<Boolean> settingOn = FlowLiveDataConversions.asLiveData(locationSetting.observeLocationSetting());
        LiveData<LocationExtra> fix = core.getLocation();
        LiveData<Boolean> live = core.isLocationLive();
        LiveData<SpoofInfo> spoof = core.getLocationInfo().getSpoofInfo();
        MediatorLiveData<LocationStatus> status = new MediatorLiveData<>();
        Runnable update = () -> status.setValue(statusOf(settingOn.getValue(), fix.getValue(), live.getValue(), spoof.getValue()));
        status.addSource(settingOn, value -> update.run());
        status.addSource(fix, value -> update.run());
        status.addSource(live, value -> update.run());
        status.addSource(spoof, value -> update.run());
        return FlowKt.distinctUntilChanged(FlowLiveDataConversions.asFlow(status));
    }

    /**
     * The order sets precedence: location switched off in the settings, then no fix yet, then a
     * spoofed fix, then a fix too old to be live. An unknown setting counts as on.
     */
    static LocationStatus statusOf(Boolean settingOn, LocationExtra fix, Boolean live, SpoofInfo spoof) {
        Long time = fix != null ? fix.getTime() : null;
        if (Boolean.FALSE.equals(settingOn)) return new LocationStatus.LocationIsOffInSettings(time);
        if (fix == null) return LocationStatus.NoLocation.INSTANCE;
        if (spoof != null && spoof.isSpoofed()) return new LocationStatus.Unavailable.UnavailableWithTime(time);
        if (!Boolean.TRUE.equals(live)) return new LocationStatus.UnavailableStale(time);
        return LocationStatus.Available.INSTANCE;
    }
}
