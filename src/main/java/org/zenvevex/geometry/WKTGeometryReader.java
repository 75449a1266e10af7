/*
 * Parses WKT text into a Geometry through a native reader, whose address this wrapper holds and,
 * when owning it, frees in delete() or finalize().
 */
package org.zenvevex.geometry;

public class WKTGeometryReader {
  public long swigCPtr;
  public boolean swigCMemOwn;
  
  public WKTGeometryReader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(WKTGeometryReader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WKTGeometryReaderModuleJNI.delete_WKTGeometryReader(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public WKTGeometryReader() {
    this(WKTGeometryReaderModuleJNI.new_WKTGeometryReader(), true);
  }
  
  /**
   * The text goes to native code as a Java String. A result of 0 gives null, and any other result
   * becomes an owning Geometry through swigCreatePolymorphicInstance.
   */
  public Geometry readGeometry(String wkt) {
    long cPtr = WKTGeometryReaderModuleJNI.WKTGeometryReader_readGeometry(swigCPtr, this, wkt);
    return (cPtr == 0) ? null : Geometry.swigCreatePolymorphicInstance(cPtr, true);
  }
}
