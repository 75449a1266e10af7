/*
 * Provider whose shared instance lives in SingletonHolder and is created on first use; get does
 * not cache and builds a new NoArgDependency on each call.
 */
package unnamed;

public final class NoArgDependencyProvider implements Provider5<NoArgDependency> {
   public static NoArgDependencyProvider getInstance() {
      return NoArgDependencyProvider.SingletonHolder.INSTANCE;
   }

   public static NoArgDependency newInstance() {
      return new NoArgDependency();
   }

   public NoArgDependency get() {
      return newInstance();
   }

   public static final class SingletonHolder {
      public static final NoArgDependencyProvider INSTANCE = new NoArgDependencyProvider();
   }
}
