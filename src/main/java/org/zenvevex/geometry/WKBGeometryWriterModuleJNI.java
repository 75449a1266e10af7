/*
 * Native entry points for the WKB writer: construction, two boolean settings, writing a geometry,
 * and freeing the writer.
 */
package org.zenvevex.geometry;

public class WKBGeometryWriterModuleJNI {
  public final static native long new_WKBGeometryWriter();
  /**
   * The getter and setter pairs pass the writer's address with its wrapper, and the setters take
   * the new boolean value.
   */
  public final static native boolean WKBGeometryWriter_getBigEndian(long jarg1, WKBGeometryWriter jarg1_);
  public final static native boolean WKBGeometryWriter_getZ(long jarg1, WKBGeometryWriter jarg1_);
  public final static native void WKBGeometryWriter_setBigEndian(long jarg1, WKBGeometryWriter jarg1_, boolean jarg2);
  public final static native void WKBGeometryWriter_setZ(long jarg1, WKBGeometryWriter jarg1_, boolean jarg2);
  public final static native long WKBGeometryWriter_writeGeometry(long jarg1, WKBGeometryWriter jarg1_, long jarg2, Geometry jarg2_);
  public final static native void delete_WKBGeometryWriter(long jarg1);
}
