/*
 * A Dagger factory that builds a BatteryPowerMonitor from four injected Providers. create stores
 * the providers. get reads each provider once, in the order they are declared, and passes the four
 * values to newInstance. Callers that already hold the four dependencies can call newInstance
 * directly.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BatteryPowerMonitorFactory implements Factory<BatteryPowerMonitor> {
    public final Provider<Context> contextProvider;
    public final Provider<LowBatteryReceiver> lowBatteryReceiverProvider;
    public final Provider<PowerMonitorConfig> configProvider;
    public final Provider<PowerMonitorDelegate> delegateProvider;

    public BatteryPowerMonitorFactory(Provider<Context> provider, Provider<LowBatteryReceiver> provider2, Provider<PowerMonitorConfig> provider3, Provider<PowerMonitorDelegate> provider4) {
        this.contextProvider = provider;
        this.lowBatteryReceiverProvider = provider2;
        this.configProvider = provider3;
        this.delegateProvider = provider4;
    }

    public static BatteryPowerMonitorFactory create(Provider<Context> provider, Provider<LowBatteryReceiver> provider2, Provider<PowerMonitorConfig> provider3, Provider<PowerMonitorDelegate> provider4) {
        return new BatteryPowerMonitorFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Calls the constructor directly, with no provider lookup.
     */
    public static BatteryPowerMonitor newInstance(Context obj, LowBatteryReceiver obj2, PowerMonitorConfig obj3, PowerMonitorDelegate obj4) {
        return new BatteryPowerMonitor(obj, obj2, obj3, obj4);
    }

    @Override
    public BatteryPowerMonitor get() {
        // Builds a new monitor on each get call and caches nothing here.
        return newInstance(this.contextProvider.get(), this.lowBatteryReceiverProvider.get(), this.configProvider.get(), this.delegateProvider.get());
    }
}
