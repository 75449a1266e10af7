/*
 * Wraps a native vector-tile feature that carries an id, a MapTile, a layer name, a Geometry and
 * Variant properties. It extends Feature and keeps its own copy of the native address, while the
 * ownership flag swigCMemOwn comes from the superclass. Getters forward the address to
 * VectorTileFeatureModuleJNI. swigCreatePolymorphicInstance turns a bare native address into the
 * matching Java type, and collections and vectors in this package use it to return their elements.
 */
package org.zenvevex.geometry;

import java.lang.reflect.Constructor;

import com.rallevia.core.MapTile;
import com.rallevia.core.Variant;
import com.rallevia.utils.Log;

public class VectorTileFeature extends Feature {
  /**
   * Shadows any address field of the superclass. It is set from the same cPtr in the constructor
   * and reset to 0 by this class's delete().
   */
  public long swigCPtr;
  
  public VectorTileFeature(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorTileFeature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native feature only if this wrapper still owns it, and clears the flag first so the
   * free happens once. The superclass delete() runs afterwards whether or not anything was freed
   * here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileFeatureModuleJNI.delete_VectorTileFeature(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public VectorTileFeature(long id, MapTile tile, String layerName, Geometry geometry, Variant properties) {
    // Each argument is passed as a native address together with its wrapper, and layerName goes as
    // a Java String. The resulting feature is owned by this wrapper.
    this(VectorTileFeatureModuleJNI.new_VectorTileFeature(id, MapTile.getCPtr(tile), tile, layerName, Geometry.getCPtr(geometry), geometry, Variant.getCPtr(properties), properties), true);
  }
  
  /**
   * Equality rests on the native raw address, so two separate wrappers around one native feature
   * are equal. Any object that is not a VectorTileFeature is unequal.
   */
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof VectorTileFeature) {
      equal = ((VectorTileFeature)obj).swigGetRawPtr() == swigGetRawPtr();
    }
    return equal;
  }
   
  public int hashCode() {
    // Narrowing the long address to int keeps hashCode consistent with equals, because equal
    // wrappers share an address.
    return (int)swigGetRawPtr();
  }
  
  public long getId() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_getId(swigCPtr, this);
  }
  
  public String getLayerName() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_getLayerName(swigCPtr, this);
  }
  
  public MapTile getMapTile() {
    // The returned MapTile owns the native object it receives, so it frees that object when it is
    // deleted.
    return new MapTile(VectorTileFeatureModuleJNI.VectorTileFeature_getMapTile(swigCPtr, this), true);
  }
  
  public String swigGetClassName() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetClassName(swigCPtr, this);
  }
  
  public Object swigGetDirectorObject() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetDirectorObject(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return VectorTileFeatureModuleJNI.VectorTileFeature_swigGetRawPtr(swigCPtr, this);
  }
  
  /**
   * If the native object already has a Java implementation, that object is returned and cMemoryOwn
   * is ignored. Otherwise the native class name is resolved within this package, so
   * "VectorTileFeature" becomes org.zenvevex.geometry.VectorTileFeature, built through its (long,
   * boolean) constructor.
   */
  public static VectorTileFeature swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    VectorTileFeature ret = null;
    if (cPtr == 0) {
      return ret;
    }
    // With a null wrapper, the lookup asks native code only by address, so a Java object already
    // bound to the native feature is reused.
    Object obj = VectorTileFeatureModuleJNI.VectorTileFeature_swigGetDirectorObject(cPtr, null);
    if (obj != null) {
      return (VectorTileFeature)obj;
    }
    String name = VectorTileFeatureModuleJNI.VectorTileFeature_swigGetClassName(cPtr, null);
    try {
      // The class name comes from native code, so a name with no class in this package fails the
      // lookup.
      Class<?> clazz = Class.forName("org.zenvevex.geometry." + name);
      Class<?>[] parameterTypes = {long.class, boolean.class};
      Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
      Object[] parameters = {cPtr, cMemoryOwn};
      // If the lookup, the constructor, or the cast to VectorTileFeature fails, the catch logs the
      // error and the method returns null.
      ret = (VectorTileFeature)constructor.newInstance(parameters);
    }
    catch (Exception e){
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + name + " error: " + e.getMessage());
    }
    return ret;
  }
}
