/*
 * Each method returns one shared singleton policy instance cast to ProviderScope; the unchecked
 * cast lets that one instance serve every T.
 */
package unnamed;

public final class Flows {
   public static final <T> ProviderScope<T> emptyFlow() {
      return (ProviderScope<T>) NeverEqualPolicy.INSTANCE;
   }

   public static final <T> ProviderScope<T> nothingFlow() {
      return (ProviderScope<T>) ReferentialEqualityPolicy.INSTANCE;
   }

   public static final <T> ProviderScope<T> idleFlow() {
      return (ProviderScope<T>) StructuralEqualityPolicy.INSTANCE;
   }
}
