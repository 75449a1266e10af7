/*
 * Native entry points for creating the WKB reader, reading a geometry through it, and freeing it,
 * with addresses passed as long values.
 */
package org.zenvevex.geometry;

import com.rallevia.core.BinaryData;

public class WKBGeometryReaderModuleJNI {
  public final static native long new_WKBGeometryReader();
  public final static native long WKBGeometryReader_readGeometry(long jarg1, WKBGeometryReader jarg1_, long jarg2, BinaryData jarg2_);
  public final static native void delete_WKBGeometryReader(long jarg1);
}
