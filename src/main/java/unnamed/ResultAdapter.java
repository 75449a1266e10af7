package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultAdapter implements Factory<ResultSpec.Item> {
   public static ResultSpec.Item resolveValue(ResultModule module, RequestContext.Params params) {
      // A null result from the module is rejected rather than returned.
      return Preconditions.checkNotNull(module.provideResult(params));
   }
}
