/*
 * Kotlin function-reference object for
 * SpotlightCategoryAdapter.onSpotlightsRecyclerViewScrollStateChanged. invoke casts its two
 * arguments to String and Parcelable, stores them through access$saveScrollState on the receiver
 * adapter, and returns Unit.
 */
package unnamed;

import android.os.Parcelable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollStateCallback extends FunctionReferenceImpl implements Function2 {
    public ScrollStateCallback(Object obj) {
        // Arity 2 matches the two arguments that invoke casts; a wrongly typed argument fails at
        // those casts with ClassCastException.
        super(2, obj, SpotlightCategoryAdapter.class, "onSpotlightsRecyclerViewScrollStateChanged", "onSpotlightsRecyclerViewScrollStateChanged(Ljava/lang/String;Landroid/os/Parcelable;)V", 0);
    }

    @Override
    public Object invoke(Object str, Object parcelable) {
        invokeScrollState((String) str, (Parcelable) parcelable);
        return Unit.INSTANCE;
    }

    public final void invokeScrollState(String p0, Parcelable p1) {
        SpotlightCategoryAdapter.access$saveScrollState((SpotlightCategoryAdapter) this.receiver, p0, p1);
    }
}
