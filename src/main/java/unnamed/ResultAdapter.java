/*
 * Dagger factory that supplies a ResultSpec.Item by calling the module's provideResult with the
 * stored params. resolveValue makes that call and rejects a null result through
 * Preconditions.checkNotNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultAdapter implements Factory<ResultSpec.Item> {
   private final ResultModule module;
   private final RequestContext.Params params;

   public ResultAdapter(ResultModule module, RequestContext.Params params) {
      this.module = module;
      this.params = params;
   }

   @Override
   public ResultSpec.Item get() {
      return resolveValue(module, params);
   }

   public static ResultSpec.Item resolveValue(ResultModule module, RequestContext.Params params) {
      return Preconditions.checkNotNull(module.provideResult(params));
   }
}
