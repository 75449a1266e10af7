package unnamed;

public final class ResourceIds15 {
   public static final int contentLayoutId;

   static {
      // Android resource id, which must match the packaged resources.
      contentLayoutId = 2131951689;
   }
}
