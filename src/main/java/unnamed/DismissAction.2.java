/*
 * Callback object that SheetContent caches per sheet: d() calls a0 on the ActionBlockedSheet held
 * in b and returns glm.a.
 */
package unnamed;

public final class DismissAction extends l38 implements e28 {
   public DismissAction(Object receiver) {
      super(0, receiver, ActionBlockedSheet.class, "dismiss", "dismiss()V", 0);
   }

   public final void invokeDismiss() {
      ((ActionBlockedSheet)this.b).a0();
   }

   @Override
   public Object d() {
      this.invokeDismiss();
      return glm.a;
   }
}
