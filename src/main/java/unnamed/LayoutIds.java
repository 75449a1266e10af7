package unnamed;

public final class LayoutIds {
   /**
    * This is a compile-time constant, so it is inlined into callers. Changing it requires
    * recompiling them.
    */
   public static final int viewId = 2131364523;
}
