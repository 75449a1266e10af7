/*
 * Holder that cannot be instantiated directly; its companion returns the AppTheme state flow that
 * a given HintSource exposes.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.StateFlow;

public abstract class FlowAccessor {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * The marker parameter is ignored; this only forwards to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final StateFlow<AppTheme> extractFlow(HintSource source) {
            return source.getStateHolder();
        }
    }
}
