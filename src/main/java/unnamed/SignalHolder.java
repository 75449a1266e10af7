/*
 * ViewModel holding two signals with no payload: signalStart and signalStop emit on their flows,
 * and observers reach those flows through the matching getters. Both flows are created once for
 * each ViewModel.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class SignalHolder extends ViewModel {
    public final PlaceListFlow<Void> startSignal;
    public final PlaceListFlow<Void> stopSignal;

    public SignalHolder() {
        startSignal = new PlaceListFlow<>();
        stopSignal = new PlaceListFlow<>();
    }

    public PlaceListFlow<Void> getStopSignal() {
        return stopSignal;
    }

    public PlaceListFlow<Void> getStartSignal() {
        return startSignal;
    }

    public void signalStop() {
        stopSignal.emit();
    }

    public void signalStart() {
        startSignal.emit();
    }
}
