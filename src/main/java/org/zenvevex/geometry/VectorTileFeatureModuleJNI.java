/*
 * Native entry points for vector-tile features and for vectors of them. Objects cross as native
 * addresses in long values, and instance calls pair each address with its Java wrapper. Methods
 * returning long that are not counts give back native addresses, which the wrapper classes turn
 * into Java objects or into null for 0.
 */
package org.zenvevex.geometry;

import com.rallevia.core.MapTile;
import com.rallevia.core.Variant;

public class VectorTileFeatureModuleJNI {
  /**
   * Builds a feature from an id, tile, layer name, geometry and properties. Each object argument
   * is an address and wrapper pair, while the name is a Java String.
   */
  public final static native long new_VectorTileFeature(long jarg1, long jarg2, MapTile jarg2_, String jarg3, long jarg4, Geometry jarg4_, long jarg5, Variant jarg5_);
  public final static native long VectorTileFeature_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the feature id as a long, not an address.
   */
  public final static native long VectorTileFeature_getId(long jarg1, VectorTileFeature jarg1_);
  public final static native String VectorTileFeature_getLayerName(long jarg1, VectorTileFeature jarg1_);
  /**
   * Returns a tile address, which VectorTileFeature.getMapTile wraps as an owning MapTile.
   */
  public final static native long VectorTileFeature_getMapTile(long jarg1, VectorTileFeature jarg1_);
  public final static native String VectorTileFeature_swigGetClassName(long jarg1, VectorTileFeature jarg1_);
  public final static native Object VectorTileFeature_swigGetDirectorObject(long jarg1, VectorTileFeature jarg1_);
  public final static native long VectorTileFeature_swigGetRawPtr(long jarg1, VectorTileFeature jarg1_);
  public final static native void delete_VectorTileFeature(long jarg1);
  /**
   * The no-argument and one-long overloads create a vector and return its address.
   */
  public final static native long new_VectorTileFeatureVector__SWIG_0();
  public final static native long new_VectorTileFeatureVector__SWIG_1(long jarg1);
  public final static native void VectorTileFeatureVector_add(long jarg1, VectorTileFeatureVector jarg1_, long jarg2, VectorTileFeature jarg2_);
  public final static native long VectorTileFeatureVector_capacity(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void VectorTileFeatureVector_clear(long jarg1, VectorTileFeatureVector jarg1_);
  /**
   * A result of 0 means there is no element at the index. VectorTileFeatureVector.get maps it to
   * null.
   */
  public final static native long VectorTileFeatureVector_get(long jarg1, VectorTileFeatureVector jarg1_, int jarg2);
  public final static native boolean VectorTileFeatureVector_isEmpty(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native void VectorTileFeatureVector_reserve(long jarg1, VectorTileFeatureVector jarg1_, long jarg2);
  public final static native void VectorTileFeatureVector_set(long jarg1, VectorTileFeatureVector jarg1_, int jarg2, long jarg3, VectorTileFeature jarg3_);
  public final static native long VectorTileFeatureVector_size(long jarg1, VectorTileFeatureVector jarg1_);
  public final static native long VectorTileFeatureVector_swigGetRawPtr(long jarg1, VectorTileFeatureVector jarg1_);
  /**
   * Frees the vector at the given address. VectorTileFeatureVector calls it at most once per owned
   * vector.
   */
  public final static native void delete_VectorTileFeatureVector(long jarg1);
}
