package unnamed;

import android.content.Context;

/**
 * Factory that builds a new BatteryPowerMonitor on each get(), taking every dependency from its
 * provider at that moment.
 */
public final class BatteryPowerMonitorFactory implements v07<BatteryPowerMonitor> {
    public final d9g<Context> contextProvider;
    public final d9g<LowBatteryReceiver> lowBatteryReceiverProvider;
    public final d9g<PowerMonitorConfig> configProvider;
    public final d9g<PowerMonitorDelegate> delegateProvider;

    public BatteryPowerMonitorFactory(d9g<Context> provider, d9g<LowBatteryReceiver> provider2, d9g<PowerMonitorConfig> provider3, d9g<PowerMonitorDelegate> provider4) {
        this.contextProvider = provider;
        this.lowBatteryReceiverProvider = provider2;
        this.configProvider = provider3;
        this.delegateProvider = provider4;
    }

    public static BatteryPowerMonitorFactory create(d9g<Context> provider, d9g<LowBatteryReceiver> provider2, d9g<PowerMonitorConfig> provider3, d9g<PowerMonitorDelegate> provider4) {
        return new BatteryPowerMonitorFactory(provider, provider2, provider3, provider4);
    }

    public static BatteryPowerMonitor newInstance(Context obj, LowBatteryReceiver obj2, PowerMonitorConfig obj3, PowerMonitorDelegate obj4) {
        return new BatteryPowerMonitor(obj, obj2, obj3, obj4);
    }

    @Override
    public BatteryPowerMonitor get() {
        // Java evaluates these arguments left to right, so the providers are read in the order
        // context, low-battery receiver, config, delegate.
        return newInstance(this.contextProvider.get(), this.lowBatteryReceiverProvider.get(), this.configProvider.get(), this.delegateProvider.get());
    }
}
