/*
 * Serialises a Geometry to WKB bytes through a native writer. The writer holds two boolean
 * settings, big-endian byte order and Z, which are read and set by forwarding to
 * WKBGeometryWriterModuleJNI. writeGeometry returns the bytes as an owning BinaryData. The wrapper
 * frees the writer only when it owns it.
 */
package org.zenvevex.geometry;

import com.rallevia.core.BinaryData;

public class WKBGeometryWriter {
  public long swigCPtr;
  public boolean swigCMemOwn;
  
  public WKBGeometryWriter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(WKBGeometryWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WKBGeometryWriterModuleJNI.delete_WKBGeometryWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public WKBGeometryWriter() {
    this(WKBGeometryWriterModuleJNI.new_WKBGeometryWriter(), true);
  }
  
  /**
   * The getter reads the setting from native state, so it reflects the last value set on the
   * writer.
   */
  public boolean getBigEndian() {
    return WKBGeometryWriterModuleJNI.WKBGeometryWriter_getBigEndian(swigCPtr, this);
  }
  
  public boolean getZ() {
    return WKBGeometryWriterModuleJNI.WKBGeometryWriter_getZ(swigCPtr, this);
  }
  
  /**
   * The setting is stored natively on the writer and applies to later writeGeometry calls on that
   * writer.
   */
  public void setBigEndian(boolean cval) {
    WKBGeometryWriterModuleJNI.WKBGeometryWriter_setBigEndian(swigCPtr, this, cval);
  }
  
  public void setZ(boolean cval) {
    WKBGeometryWriterModuleJNI.WKBGeometryWriter_setZ(swigCPtr, this, cval);
  }
  
  /**
   * A null geom is sent as address 0. A native result of 0 becomes null, and any other address
   * becomes a BinaryData that owns and later frees the bytes.
   */
  public BinaryData writeGeometry(Geometry geom) {
    long cPtr = WKBGeometryWriterModuleJNI.WKBGeometryWriter_writeGeometry(swigCPtr, this, Geometry.getCPtr(geom), geom);
    return (cPtr == 0) ? null : new BinaryData(cPtr, true);
  }
}
