package unnamed;

import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers for deriving LiveData from other LiveData.
 */
public final class Transformations {

    /**
     * Returns a LiveData whose value is {@code mapFunction} applied to each value set on {@code source}.
     *
     * @param source      The {@code LiveData} to map from
     * @param mapFunction a function to apply to each value set on {@code source}
     * @return a LiveData holding the mapped values
     */
    public static final <X, Y> LiveData<Y> map(LiveData<X> source, final Transform<X, Y> mapFunction) {
        MergingLiveData result;
        // An already-initialized source seeds the result with its mapped value, so readers see it
        // before the first dispatch.
        if (source.isInitialized()) {
            result = new MergingLiveData<>(mapFunction.invoke(source.getValue()));
        } else {
            result = new MergingLiveData();
        }

        Transform setter = (newValue) -> {
            return setMapped(result, mapFunction, newValue);
        };
        // From here on, every value the source dispatches is mapped and set on the result.
        result.addSource(source, new ObserverWrapper(setter));
        return result;
    }

    /**
     * Returns a new {@code LiveData} that only forwards a value of {@code source} if it is
     * not equal to the last value it set.
     *
     * @param source The {@code LiveData} to transform.
     * @return A new {@code LiveData} that only dispatches data when it changes.
     */
    public static final <X> LiveData<X> distinctUntilChanged(LiveData<X> source) {
        final BooleanHolder firstTime = new BooleanHolder();
        firstTime.value = true;

        MergingLiveData result;

        if (source.isInitialized()) {
            // The result starts with the source's current value, so a first dispatch equal to it
            // is suppressed.
            firstTime.value = false;
            result = new MergingLiveData(source.getValue());
        } else {
            result = new MergingLiveData();
        }

        Transform setter = (newValue) -> {
            return setIfChanged(result, firstTime, newValue);
        };
        result.addSource(source, new ObserverWrapper(setter));
        return result;
    }

    public static final UnitValue setIfChanged(MergingLiveData result, BooleanHolder firstTime, Object newValue) {
        Object current = result.getValue();
        // The first value always passes, even null. After that a value passes if it changes null
        // to non-null or differs from the current one. Null following null is dropped.
        if (firstTime.value || (current == null && newValue != null)
                || (current != null && !Intrinsics.areEqual(current, newValue))) {
            firstTime.value = false;
            result.setValue(newValue);
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the mapped value of {@code newSourceValue} on {@code result}.
     */
    public static final UnitValue setMapped(MergingLiveData result, final Transform mapFunction, Object newSourceValue) {
        // Every source value is mapped and set, even when it equals the previous one.
        result.setValue(mapFunction.invoke(newSourceValue));
        return Unit.INSTANCE;
    }
}
