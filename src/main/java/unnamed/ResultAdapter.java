package unnamed;

public final class ResultAdapter implements Provider5<ResultSpec.Item> {
   public static ResultSpec.Item resolveValue(ResultModule module, RequestContext.Params params) {
      // A null result from the module is rejected rather than returned.
      return ProvidesChecks.checkNotNull(module.provideResult(params));
   }
}
