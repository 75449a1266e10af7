/*
 * Keeps a rolling window of location samples and marks each one accurate or not against the median
 * accuracy. It publishes three LiveData values: degraded, good signal and latest sample. Each
 * addSample call appends to a list capped at fifty and recomputes the median. It then re-evaluates
 * the degraded flag over the last eight samples, refreshes the good-signal flag and posts the
 * sample as latest. The constructor starts a Timer that re-checks the good-signal flag from the
 * latest sample every two seconds, on the timer's own thread, until stopTimer cancels it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class AccuracyMonitor {

    /**
     * Replaced on every startTimer call, and set by the constructor, so it is non-null after
     * construction.
     */
    public Timer refreshTimer;
    /**
     * Starts true, so the monitor reports degraded until more than eight samples exist and at most
     * three of the last eight are degraded.
     */
    public final MutableLiveData<Boolean> degradedState = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> goodSignalState = new MutableLiveData<>(false);
    public final MutableLiveData<LocationSnapshot> latestSample = new MutableLiveData<>();
    public final List<LocationSnapshot> samples = new ArrayList<>();
    // Median accuracy of the recorded samples; -1 until at least five samples exist.
    public float averageAccuracy = -1;

    public AccuracyMonitor() {
        startTimer();
    }

    public final void updateGoodSignalState(LocationSnapshot sample) {
        boolean newState = sample.hasGoodSignal();
        Boolean currentState = goodSignalState.getValue();
        // Posts only on a change. postValue applies later on the main thread, so two quick calls
        // can both see the old value and both post. The non-null initial value keeps the unboxing
        // here from failing.
        if (currentState.booleanValue() != newState) {
            goodSignalState.postValue(newState);
        }
    }


    // Looks at the last eight samples; the gap between 3 and 5 keeps the state from flickering.
    public final void updateDegradedState() {
        // Strictly more than eight samples are needed, so with exactly eight the flag keeps its
        // current value.
        if (samples.size() > 8) {
            int degradedCount = 0;
            for (int i = samples.size() - 8; i < samples.size(); i++) {
                if (samples.get(i).isDegraded()) {
                    degradedCount++;
                }
            }
            // Example: five or more degraded of the last eight sets true, exactly four leaves the
            // flag unchanged, and three or fewer sets false.
            if (degradedCount >= 5) {
                Boolean currentState = degradedState.getValue();
                if (!currentState) {
                    degradedState.postValue(true);
                }
            } else if (degradedCount <= 3) {
                Boolean currentState = degradedState.getValue();
                if (currentState) {
                    degradedState.postValue(false);
                }
            }
        }
    }

    public void stopTimer() {
        if (refreshTimer != null) refreshTimer.cancel();
    }

    public LiveData<Boolean> getDegradedState() {
        return degradedState;
    }

    public LiveData<Boolean> getGoodSignalState() {
        return goodSignalState;
    }

    public LiveData<LocationSnapshot> getLatestSample() {
        return latestSample;
    }


    public final void startTimer() {
        if (refreshTimer != null) refreshTimer.cancel();
        refreshTimer = new Timer();
        // First run after 1 ms, then every 2000 ms, on the Timer's background thread; this is why
        // only postValue is used.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LocationSnapshot sample = latestSample.getValue();
                if (sample != null) updateGoodSignalState(sample);
            }
        }, 1, 2000);
    }

    public void addSample(LocationSnapshot sample) {
        // Before the median exists, a reading counts as accurate at 35 or below. After that it
        // must lie within 20 of the median: with a median of 12, 30 passes (difference 18) and 33
        // fails. The flag is set against the median from before this sample.
        if (averageAccuracy != -1) {
            sample.setAccurate(Math.abs(sample.getLocation().getAccuracy() - averageAccuracy) < 20);
        } else {
            sample.setAccurate(sample.getLocation().getAccuracy() <= 35);
        }
        // Drops the oldest sample first, so the list never holds more than fifty.
        if (samples.size() >= 50) {
            samples.remove(0);
        }
        samples.add(sample);
        // The median is recomputed after the sample is added, so it includes the new reading; the
        // degraded check then sees the full window.
        updateAverageAccuracy();
        updateDegradedState();
        updateGoodSignalState(sample);
        latestSample.postValue(sample);
    }

    public final void updateAverageAccuracy() {
        if (samples.size() >= 5) {
            Float[] calcSamplesData = new Float[samples.size()];
            for (int i = 0; i < samples.size(); i++) {
                calcSamplesData[i] = samples.get(i).getLocation().getAccuracy();
            }
            Arrays.sort(calcSamplesData);
            // Takes the upper middle element. For six sorted values [5, 8, 10, 12, 20, 40], index
            // 3 gives 12.
            averageAccuracy = calcSamplesData[calcSamplesData.length / 2];
        }
    }
}
