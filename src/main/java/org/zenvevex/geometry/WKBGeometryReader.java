/*
 * Turns WKB bytes held in BinaryData into a Geometry through a native reader. The wrapper holds
 * the reader's address and, when it owns the reader, frees it in delete() or finalize().
 */
package org.zenvevex.geometry;

import com.rallevia.core.BinaryData;

public class WKBGeometryReader {
  public long swigCPtr;
  public boolean swigCMemOwn;
  
  public WKBGeometryReader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(WKBGeometryReader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WKBGeometryReaderModuleJNI.delete_WKBGeometryReader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public WKBGeometryReader() {
    this(WKBGeometryReaderModuleJNI.new_WKBGeometryReader(), true);
  }
  
  /**
   * If the native reader returns 0, the result is null. Otherwise the geometry is built through
   * Geometry.swigCreatePolymorphicInstance with ownership true, and a null geomData is sent as
   * address 0.
   */
  public Geometry readGeometry(BinaryData geomData) {
    long cPtr = WKBGeometryReaderModuleJNI.WKBGeometryReader_readGeometry(swigCPtr, this, BinaryData.getCPtr(geomData), geomData);
    return (cPtr == 0) ? null : Geometry.swigCreatePolymorphicInstance(cPtr, true);
  }
}
