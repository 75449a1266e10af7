/*
 * Native entry points for the vector-tile feature collection, with addresses passed as long values
 * and, on instance calls, the Java wrapper passed beside its address.
 */
package org.zenvevex.geometry;

public class VectorTileFeatureCollectionModuleJNI {
  /**
   * The vector is passed both as its address and as its wrapper object. The call returns the new
   * collection's native address.
   */
  public final static native long new_VectorTileFeatureCollection(long jarg1, VectorTileFeatureVector jarg2);
  public final static native long VectorTileFeatureCollection_SWIGSmartPtrUpcast(long jarg1);
  public final static native long VectorTileFeatureCollection_getFeature(long jarg1, VectorTileFeatureCollection jarg1_, int jarg2);
  public final static native String VectorTileFeatureCollection_swigGetClassName(long jarg1, VectorTileFeatureCollection jarg1_);
  public final static native Object VectorTileFeatureCollection_swigGetDirectorObject(long jarg1, VectorTileFeatureCollection jarg1_);
  public final static native long VectorTileFeatureCollection_swigGetRawPtr(long jarg1, VectorTileFeatureCollection jarg1_);
  /**
   * Frees the collection at the given address. The wrapper calls it at most once.
   */
  public final static native void delete_VectorTileFeatureCollection(long jarg1);
}
