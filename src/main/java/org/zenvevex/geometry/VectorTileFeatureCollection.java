/*
 * Wraps a native collection of vector-tile features as a subclass of FeatureCollection. It is
 * built from a VectorTileFeatureVector, and getFeature returns elements through
 * VectorTileFeature.swigCreatePolymorphicInstance. Native calls go through
 * VectorTileFeatureCollectionModuleJNI with this wrapper's address. swigCreatePolymorphicInstance
 * maps a native address to the right Java collection type, or to an existing bound Java object.
 */
package org.zenvevex.geometry;

import java.lang.reflect.Constructor;

import com.rallevia.utils.Log;

public class VectorTileFeatureCollection extends FeatureCollection {
  /**
   * Holds the same address given to the superclass. It becomes 0 after delete().
   */
  public long swigCPtr;
  
  public VectorTileFeatureCollection(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorTileFeatureCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native free, and the address is zeroed afterwards, so repeated
   * calls, including the one from finalize(), free at most once. super.delete() runs on every
   * call.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileFeatureCollectionModuleJNI.delete_VectorTileFeatureCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public VectorTileFeatureCollection(VectorTileFeatureVector vectorTileFeatures) {
    // The vector is passed as its address plus the object, and a null vector is sent as address 0.
    // The new collection is owned by this wrapper.
    this(VectorTileFeatureCollectionModuleJNI.new_VectorTileFeatureCollection(VectorTileFeatureVector.getCPtr(vectorTileFeatures), vectorTileFeatures), true);
  }
  
  public VectorTileFeature getFeature(int index) {
    // A native result of 0 becomes null. Any other address is wrapped with ownership true, or
    // resolved to its bound Java object.
    long cPtr = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_getFeature(swigCPtr, this, index);
    return (cPtr == 0) ? null : VectorTileFeature.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  public String swigGetClassName() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetClassName(swigCPtr, this);
  }
  
  public Object swigGetDirectorObject() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetDirectorObject(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetRawPtr(swigCPtr, this);
  }
  
  /**
   * cMemoryOwn applies only to a newly built wrapper. A Java implementation found natively is
   * returned as it is. The class lookup is confined to org.zenvevex.geometry.
   */
  public static VectorTileFeatureCollection swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    VectorTileFeatureCollection ret = null;
    if (cPtr == 0) {
      return ret;
    }
    // A bound Java object takes priority over building a new wrapper.
    Object obj = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return (VectorTileFeatureCollection)obj;
    }
    String name = VectorTileFeatureCollectionModuleJNI.VectorTileFeatureCollection_swigGetClassName(cPtr, null);
    try {
      Class<?> clazz = Class.forName("org.zenvevex.geometry." + name);
      Class<?>[] parameterTypes = {long.class, boolean.class};
      Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
      Object[] parameters = {cPtr, cMemoryOwn};
      // Every failure between the class lookup and this cast is logged, and the method then
      // returns null.
      ret = (VectorTileFeatureCollection)constructor.newInstance(parameters);
    }
    catch (Exception e){
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return ret;
  }
}
