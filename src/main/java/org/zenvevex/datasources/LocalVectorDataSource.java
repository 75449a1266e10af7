/*
 * Wraps a native in-memory vector source tied to a Projection, holding its pointer and forwarding
 * element edits and queries to LocalVectorDataSourceModuleJNI. Elements go in through add, addAll,
 * setAll, or addFeatureCollection with a Style. They come out through getAll,
 * getFeatureCollection, or loadElements for a CullState. getDataExtent and loadElements pick a
 * plain or explicit native entry by the receiver's exact class, so Java subclasses can override
 * them. Both constructors create the native object and then connect this instance as its director,
 * and swigCMemOwn decides whether delete() frees the native side.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import org.zenvevex.datasources.components.VectorData;
import com.rallevia.geometry.FeatureCollection;
import com.rallevia.geometry.GeometrySimplifier;
import com.rallevia.projections.Projection;
import org.zenvevex.renderers.components.CullState;
import org.zenvevex.styles.Style;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

public class LocalVectorDataSource extends VectorDataSource {
  /**
   * Raw native pointer for this wrapper. delete() sets it to 0, and later forwarding calls then
   * pass 0.
   */
  public long swigCPtr;

  public LocalVectorDataSource(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LocalVectorDataSource obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A pointer of 0 gives null. An existing director object is returned unchanged. Otherwise the
   * native class name selects a class in org.zenvevex.datasources, built by reflection through its
   * (long, boolean) constructor.
   */
  public static LocalVectorDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    {
      // An existing Java object bound to the native one is returned unchanged, so a Java subclass
      // keeps its identity and overrides.
      Object direc = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_swigGetDirectorObject(cPtr, null);
      if (direc != null) {
        return (LocalVectorDataSource) direc;
      }
    }
    String swigClassName = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_swigGetClassName(cPtr, null);
    String swigDerivedClassName = "org.zenvevex.datasources." + swigClassName;
    Class<?> swigTargetClass = null;
    Class<?>[] methodArgs = {Long.TYPE, Boolean.TYPE};
    java.lang.reflect.Constructor<?> methodConstructor = null;
    Object methodArgsValues[] = {cPtr, Boolean.valueOf(cMemoryOwn)};
    LocalVectorDataSource instance = null;

    // Any exception, including a ClassCastException when the named class is not a
    // LocalVectorDataSource, is logged and leads to a null return.
    try {
      swigTargetClass = Class.forName(swigDerivedClassName);
      methodConstructor = swigTargetClass.getDeclaredConstructor(methodArgs);
      instance = (LocalVectorDataSource)methodConstructor.newInstance(methodArgsValues);
    }
    catch (Exception ex) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + swigClassName + " error: "+ ex.getMessage());
    }

    return instance;
  }

  public void add(VectorElement element) {
    // The element's pointer and its wrapper are passed together, so the Java element stays
    // reachable during the native call.
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_add(swigCPtr, this, VectorElement.getCPtr(element), element);
  }

  public void addAll(VectorElementVector vector) {
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_addAll(swigCPtr, this, VectorElementVector.getCPtr(vector), vector);
  }

  public void addFeatureCollection(FeatureCollection features, Style style) {
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_addFeatureCollection(swigCPtr, this, FeatureCollection.getCPtr(features), features, Style.getCPtr(style), style);
  }

  public void clear() {
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_clear(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete keeps a repeated call, such as finalize after
      // delete, from freeing the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LocalVectorDataSourceModuleJNI.delete_LocalVectorDataSource(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even if the pointer was already 0, so the base wrapper also releases its reference.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public VectorElementVector getAll() {
    // The returned vector wrapper owns the pointer the native call hands back.
    return new VectorElementVector(LocalVectorDataSourceModuleJNI.LocalVectorDataSource_getAll(swigCPtr, this), true);
  }

  public MapBounds getDataExtent() {
    long editorsNote_cPtr=0;
    // Subclasses go through the explicit entry, which reaches the native base implementation
    // instead of dispatching back to the Java override.
    if (getClass() == LocalVectorDataSource.class) editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_getDataExtent(swigCPtr, this); else editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_getDataExtentSwigExplicitLocalVectorDataSource(swigCPtr, this);
    // The pointer is wrapped as an owning MapBounds with no 0 check.
    MapBounds editorsNote_ret = new MapBounds(editorsNote_cPtr, true);
    return editorsNote_ret;
  }

  public FeatureCollection getFeatureCollection() {
    long editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_getFeatureCollection(swigCPtr, this);
    // The polymorphic factory gives the returned collection the Java class the native object
    // names; a 0 pointer becomes null.
    FeatureCollection editorsNote_ret = (editorsNote_cPtr == 0) ? null : FeatureCollection.swigCreatePolymorphicInstance(editorsNote_cPtr, true);
    return editorsNote_ret;
  }

  public GeometrySimplifier getGeometrySimplifier() {
    long editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_getGeometrySimplifier(swigCPtr, this);
    // Same pattern: 0 gives null; otherwise the result is built as the most specific Java
    // simplifier class the native name selects.
    GeometrySimplifier editorsNote_ret = (editorsNote_cPtr == 0) ? null : GeometrySimplifier.swigCreatePolymorphicInstance(editorsNote_cPtr, true);
    return editorsNote_ret;
  }

  public VectorData loadElements(CullState cullState) {
    long editorsNote_cPtr=0;
    // Same exact-class dispatch as getDataExtent; the CullState goes over as pointer and wrapper.
    if (getClass() == LocalVectorDataSource.class) editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_loadElements(swigCPtr, this, CullState.getCPtr(cullState), cullState); else editorsNote_cPtr = LocalVectorDataSourceModuleJNI.LocalVectorDataSource_loadElementsSwigExplicitLocalVectorDataSource(swigCPtr, this, CullState.getCPtr(cullState), cullState);
    // A 0 pointer from native becomes null; otherwise the caller's VectorData owns the result.
    VectorData editorsNote_ret = (editorsNote_cPtr == 0) ? null : new VectorData(editorsNote_cPtr, true);
    return editorsNote_ret;
  }

  public boolean remove(VectorElement element) {
    // Returns the native function's boolean result unchanged.
    return LocalVectorDataSourceModuleJNI.LocalVectorDataSource_remove(swigCPtr, this, VectorElement.getCPtr(element), element);
  }

  public boolean removeAll(VectorElementVector vector) {
    return LocalVectorDataSourceModuleJNI.LocalVectorDataSource_removeAll(swigCPtr, this, VectorElementVector.getCPtr(vector), vector);
  }

  public void setAll(VectorElementVector vector) {
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_setAll(swigCPtr, this, VectorElementVector.getCPtr(vector), vector);
  }

  public void setGeometrySimplifier(GeometrySimplifier simplifier) {
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_setGeometrySimplifier(swigCPtr, this, GeometrySimplifier.getCPtr(simplifier), simplifier);
  }

  public LocalVectorDataSource(Projection projection) {
    this(LocalVectorDataSourceModuleJNI.new_LocalVectorDataSource__SWIG_0(Projection.getCPtr(projection), projection), true);
    // Connection follows this(...), which has already stored swigCPtr and set swigCMemOwn to true.
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public LocalVectorDataSource(Projection projection, LocalSpatialIndexType spatialIndexType) {
    // A null spatialIndexType throws NullPointerException at swigValue() before any native object
    // is created.
    this(LocalVectorDataSourceModuleJNI.new_LocalVectorDataSource__SWIG_1(Projection.getCPtr(projection), projection, spatialIndexType.swigValue()), true);
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete() drop the pointer without freeing the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After the native side releases the Java object as owner, delete() only forgets the pointer.
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    // The flag is set before the native call, so a later delete() frees the native object.
    LocalVectorDataSourceModuleJNI.LocalVectorDataSource_change_ownership(this, swigCPtr, true);
  }

  public String swigGetClassName() {
    return LocalVectorDataSourceModuleJNI.LocalVectorDataSource_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    // Performs the lookup that swigCreatePolymorphicInstance does, but with this wrapper passed
    // alongside the pointer.
    return LocalVectorDataSourceModuleJNI.LocalVectorDataSource_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return LocalVectorDataSourceModuleJNI.LocalVectorDataSource_swigGetRawPtr(swigCPtr, this);
  }

}
