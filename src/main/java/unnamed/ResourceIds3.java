package unnamed;

/**
 * Three resource id constants, assigned once in the static initializer.
 */
public final class ResourceIds3 {
   public static final int firstId;
   public static final int secondId;
   public static final int thirdId;

   static {
      firstId = 2131101064;
      secondId = 2131101175;
      thirdId = 2131101692;
   }
}
