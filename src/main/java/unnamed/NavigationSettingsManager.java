/*
 * Keeps three observable values for navigation settings: the alert setting, a combined settings
 * state and the selected option. Reads and writes go to a NavigationSettings object fetched from
 * the application component on first use. Each setter forwards its flag to that object and then
 * rebuilds the combined state with buildState, which reads five getters, one of them p combining
 * remote config with a stored override. The selected option is stored only as an index through
 * Indexed and is republished from the option list after each change.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import android.content.Context;

import org.zenvevex.belrotro.navigator.service.CoreService;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;

public final class NavigationSettingsManager implements PhotoApi {
    public final Context context;
    public final Indexed indexed;
    public final AlertSettingProvider configProvider;
    public final OnlineConfigSource remoteDataSource;

    public final Lazy settings$delegate;
    
    public final lzc<SelectableOption> selectionHolder;
    public final lzc<NavigationSettingsState> stateHolder;
    public final lzc<AlertSetting> settingsState;
    public final StateFlow<AlertSetting> settingsFlow;

    public NavigationSettingsManager(Context context,
            Indexed indexed,
            AlertSettingProvider configProvider,
            OnlineConfigSource remoteDataSource) {
        this.context = context;
        this.indexed = indexed;
        this.configProvider = configProvider;
        this.remoteDataSource = remoteDataSource;

        // The lazy delegate defers the component lookup until the first getSettings call. The
        // lambda casts the application context to ComponentApplication, so any other Application
        // type fails there with a ClassCastException.
        this.settings$delegate = LazyKt.lazy(() -> resolveComponent(this));
        this.settingsState = eok.a(getDefaultConfig());
        // This is the same object as settingsState, published under the narrower StateFlow type.
        this.settingsFlow = settingsState;
        // buildState reaches getSettings and remoteDataSource, so it must run after the delegate
        // and remoteDataSource are assigned above. Moving it earlier would dereference a null
        // field.
        this.stateHolder = eok.a(buildState());
        this.selectionHolder = eok.a(getSelectedItem());
    }

    public static NavigationSettings resolveComponent(NavigationSettingsManager this$0) {
        Context app = this$0.context.getApplicationContext();
        return (NavigationSettings) ((ComponentApplication) app).e().d().o().get();
    }

    /**
     * Setters call this right after writing, so e() publishes a state rebuilt from the new
     * settings. Writing through getSettings() directly skips this rebuild.
     */
    public void refreshState() { e().setValue(buildState()); }

    @Override
    public void a(boolean z) {
        getSettings().a(z);
        refreshState();
    }

    @Override
    public boolean b() { return NetworkUtils.d(context); }

    @Override
    public boolean c() { return DeviceUtils.r(CoreService.coreViewModel.getReferrer().getValue()); }

    @Override
    public boolean d() { return getSettings().d(); }

    @Override
    public boolean f() { return getSettings().f(); }

    @Override
    public boolean g() { return getSettings().g(); }

    @Override
    public boolean h() { return getSettings().h(); }

    @Override
    public boolean i() { return DeviceInfo.a(context); }

    @Override
    public void j(boolean z) {
        getSettings().k(z);
        refreshState();
    }

    @Override
    public StateFlow<AlertSetting> k() { return settingsFlow; }

    @Override
    public void l(boolean z) {
        getSettings().j(z);
        refreshState();
    }

    @Override
    public void n(boolean z) {
        getSettings().l(z);
        refreshState();
    }

    /**
     * Resets only the alert setting to configProvider's value, which settingsFlow sees as well.
     * stateHolder and selectionHolder are left unchanged.
     */
    @Override
    public void o() { settingsState.setValue(getDefaultConfig()); }

    @Override
    public boolean p() {
        OnlineConfigValue config = (OnlineConfigValue) remoteDataSource.getSource().getValue();
        RemoteFeatures adsRemote = (config != null) ? config.n() : null;
        FeatureToggle toggle = (adsRemote != null) ? adsRemote.g() : null;
        // Returns false when the config, its remote features or the toggle is missing, or when
        // toggle.g() is false; otherwise a stored override from m() wins over toggle.d(). Example:
        // with g true, m() null and d true the result is true; with m() false it is false.
        if (toggle != null && toggle.g()) {
            Boolean override = getSettings().m();
            return override != null ? override.booleanValue() : toggle.d();
        }
        return false;
    }

    @Override
    public void q(boolean z) {
        getSettings().i(z);
        refreshState();
    }

    public final AlertSetting getDefaultConfig() { return configProvider.d(); }

    public final SelectableOption getSelectedItem() { return (SelectableOption) SelectableOption.h().get(indexed.getIndex()); }

    @Override
    public void u(SelectableOption item) {
        // Only item.i() is kept. updateSelection then publishes the entry found in
        // SelectableOption.h() at that index, not the passed object itself.
        indexed.setIndex(item.i());
        updateSelection();
    }

    @Override
    public lzc<SelectableOption> m() { return selectionHolder; }

    public final NavigationSettingsState buildState() {
        boolean networkAvailable = h();
        boolean locationEnabled = g();
        boolean voiceEnabled = d();
        boolean pedestrianEnabled = f();
        boolean adEnabled = p();
        return new NavigationSettingsState(networkAvailable, adEnabled, locationEnabled, voiceEnabled, pedestrianEnabled);
    }

    @Override
    public lzc<NavigationSettingsState> e() { return stateHolder; }

    public final NavigationSettings getSettings() {
        return (NavigationSettings) settings$delegate.getValue();
    }

    public final void updateSelection() {
        m().setValue(getSelectedItem());
    }

}
