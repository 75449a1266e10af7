package unnamed;

public final class ThemeIds2 {
   /**
    * These are compile-time constants, so callers inline these values when built.
    */
   public static final int itemLayoutId = 2131558615;
   public static final int headerLayoutId = 2131558616;
}
