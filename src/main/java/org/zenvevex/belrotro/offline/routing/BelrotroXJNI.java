package org.zenvevex.belrotro.offline.routing;

public class BelrotroXJNI {
  /**
   * Returns a raw native pointer. The owning Belrotro wrapper frees it through delete_Belrotro.
   */
  public final static native long new_Belrotro(String jarg1, long jarg2);
  public final static native String Belrotro_height(long jarg1, Belrotro jarg2, String jarg3);
  public final static native String Belrotro_route(long jarg1, Belrotro jarg2, String jarg3);
  public final static native void delete_Belrotro(long jarg1);
}
