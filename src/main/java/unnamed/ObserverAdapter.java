package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import androidx.lifecycle.Observer;

/**
 * Wraps a Function1 as an Observer. Equality and hash come from the wrapped function, so adapters around equal
 * functions compare equal.
 */
public final class ObserverAdapter implements Observer, AdapterProvider {
	public final Function1 function;

	public ObserverAdapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final void onChanged(Object p0) {
		function.invoke(p0);
	}

	@Override
	public final Function<?> getSpec() {
		return function;
	}

	/**
	 * Equality and hashing follow the wrapped function, so two adapters around the same function
	 * count as the same observer.
	 */
	@Override
	public final boolean equals(Object object) {
		return object instanceof Observer && object instanceof AdapterProvider
				&& Intrinsics.areEqual(getSpec(), ((AdapterProvider) object).getSpec());
	}

	@Override
	public final int hashCode() {
		return getSpec().hashCode();
	}
}
