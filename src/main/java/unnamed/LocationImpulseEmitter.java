/*
 * Turns accepted location fixes into impulse events. onLocation filters each fix; when the gate is
 * open, it first sends a one-time initial key/value pair. It then converts the fix into an
 * ImpulseLocation, maps that through TripState, and hands the result to the impulse obtained from
 * the provider. The impulse settings are captured from the config once, in the constructor.
 */
package unnamed;

import javax.inject.Provider;
import org.belrotro.impulse.Impulse;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class LocationImpulseEmitter implements LocationObserver {
    public final ImpulseGate gate;
    public final Provider<Impulse> impulseSink;
    public final TripState mapper;
    public final Clock scope;
    public final ImpulseSettings settings;
    /**
     * Set by the first sendInitial call, so the initial key/value goes out at most once per
     * emitter; nothing in this class sets it back to false.
     */
    public boolean sent;

    public LocationImpulseEmitter(Clock6 config, Clock scope, ImpulseGate gate, Provider<org.belrotro.impulse.Impulse> impulseSink, TripState mapper) {
        this.scope = scope;
        this.gate = gate;
        this.impulseSink = impulseSink;
        this.mapper = mapper;
        // Read only once here, so later changes to the config's impulse settings do not reach an
        // emitter that already exists.
        this.settings = config.getLocationConfig().getImpulseSettings();
    }

    @Override
    public void clear() {
    }

    /**
     * Forwards a location only when impulses are enabled, the source is GPS, the fix is not mocked
     * and the gate is open. Every other case is a no-op. Always returns Unit.INSTANCE.
     */
    @Override
    public Object onLocation(NavigatorLocation location2, Continuation<? super Unit> continuation) {
        if (!this.settings.isEnabled()) {
            return Unit.INSTANCE;
        }
        if (location2.getSource() != LocationSource.GPS) {
            return Unit.INSTANCE;
        }
        if (location2.isMock()) {
            return Unit.INSTANCE;
        }
        if (this.gate.isOpen()) {
            // Runs before the location is sent, so the initial pair always precedes the first
            // forwarded impulse.
            sendInitial();
            this.impulseSink.get().f(toImpulse(location2));
        }
        return Unit.INSTANCE;
    }

    public final void sendInitial() {
        if (this.sent) {
            return;
        }
        this.sent = true;
        org.belrotro.impulse.Impulse out = this.impulseSink.get();
        ImpulseSettings impulseSettings = this.settings;
        out.e(impulseSettings.getInitialKey(), impulseSettings.getInitialValue());
    }

    public final long toTimestamp(NavigatorLocation location2) {
        // Integer division truncates milliseconds to whole seconds; for example, 12,345,678 ms
        // gives 12,345.
        return location2.getTime() / 1000L;
    }

    public final ImpulseLocation toLocation(NavigatorLocation location2) {
        ImpulseLocation duskLocation = new ImpulseLocation();
        duskLocation.setLatitude(location2.getCoordinate().getLat());
        duskLocation.setLongitude(location2.getCoordinate().getLng());
        Number e = location2.getCoordinate().getAltitude();
        // Altitude, bearing, accuracy, speed and vertical accuracy are copied only when present,
        // leaving the ImpulseLocation's defaults otherwise.
        if (e != null) {
            duskLocation.setAltitude(e.doubleValue());
        }
        if (location2.hasBearing()) {
            duskLocation.setBearing(location2.getBearing());
        }
        Number d = location2.getAccuracy();
        if (d != null) {
            duskLocation.setAccuracy(d.floatValue());
        }
        if (location2.hasSpeed()) {
            duskLocation.setSpeed(location2.getSpeed());
        }
        if (location2.hasVerticalAccuracy()) {
            duskLocation.setVerticalAccuracy(location2.getVerticalAccuracy());
        }
        duskLocation.setTimeSeconds(toTimestamp(location2));
        // Always GPS, which matches the only source that onLocation lets through.
        duskLocation.setProvider(ProviderType.GPS);
        return duskLocation;
    }

    public final PoiJsonBuilder toImpulse(NavigatorLocation location2) {
        return this.mapper.map(toLocation(location2));
    }
}
