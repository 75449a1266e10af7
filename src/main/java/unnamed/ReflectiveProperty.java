/*
 * Abstract base passing receiver, owner, name, signature and flags to z7g. a(receiver) delegates
 * to get, and c() returns v0h.g(this).
 */
package unnamed;

public abstract class ReflectiveProperty extends z7g implements n7a {
   public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   @Override
   public Object a(Object receiver) {
      return this.get(receiver);
   }

   @Override
   public y6a c() {
      return v0h.g(this);
   }
}
