/*
 * Strategies that turn a subscriber count into a flow of StrategyCommand. EAGERLY and LAZILY are
 * shared singletons, while create builds a new WhileSubscribedSharingStrategy on each call.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface SharingStrategy {

  Companion companion = Companion.INSTANCE;

  Flow<StrategyCommand> createFlow(ValueFlow<Integer> subscriptionCount);

  final class Companion {

    public static final Companion INSTANCE = new Companion();

    public static final SharingStrategy EAGERLY = new EagerSharingStrategy();

    public static final SharingStrategy LAZILY = new LazySharingStrategy();

    /**
     * Bit 1 of mask replaces stopTimeout with 0, and bit 2 replaces replayExpiration with
     * Long.MAX_VALUE; marker is ignored.
     */
    public static SharingStrategy create$default(Companion companion, long stopTimeout, long replayExpiration, int mask, Object marker) {
      return companion.create((mask & 1) != 0 ? 0L : stopTimeout, (mask & 2) != 0 ? Long.MAX_VALUE : replayExpiration);
    }

    public final SharingStrategy create(long stopTimeout, long replayExpiration) {
      return new WhileSubscribedSharingStrategy(stopTimeout, replayExpiration);
    }

    public final SharingStrategy getEagerly() {
      return EAGERLY;
    }

    public final SharingStrategy getLazily() {
      return LAZILY;
    }
  }
}
