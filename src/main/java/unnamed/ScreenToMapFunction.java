/*
 * Function1 wrapper around MapView3.screenToMap for one receiver. The receiver must be a MapView3,
 * because invoke casts it before every conversion.
 */
package unnamed;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScreenToMapFunction extends FunctionReferenceImpl implements Function1<ScreenPos, MapPos> {
    public ScreenToMapFunction(Object receiver) {
        super(1, receiver, MapView3.class, "screenToMap", "screenToMap(Lcom/rallevia/core/ScreenPos;)Lcom/rallevia/core/MapPos;", 0);
    }

    @Override
    public final MapPos invoke(ScreenPos pos) {
        return ((MapView3) this.receiver).screenToMap(pos);
    }
}
