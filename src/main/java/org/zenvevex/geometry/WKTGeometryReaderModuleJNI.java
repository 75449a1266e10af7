/*
 * Native entry points to create a WKT reader, parse a string into a geometry address, and free the
 * reader.
 */
package org.zenvevex.geometry;

public class WKTGeometryReaderModuleJNI {
  public final static native long new_WKTGeometryReader();
  public final static native long WKTGeometryReader_readGeometry(long jarg1, WKTGeometryReader jarg1_, String jarg2);
  public final static native void delete_WKTGeometryReader(long jarg1);
}
