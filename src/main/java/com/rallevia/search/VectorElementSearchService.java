package com.rallevia.search;

import com.rallevia.datasources.VectorDataSource;
import com.rallevia.utils.Log;
import com.rallevia.vectorelements.VectorElementVector;

/**
 * a interface for vector elements search service.
 * This class can be extended if you want to provide your own search service.
 */
public class VectorElementSearchService {
  /**
   * Wraps an existing native object.
   * @param cPtr C/C++ pointer to a mirrored structure/class/object
   * @param ownMemory flag that indicates whether to own the memory, and delete it during the cleanup of the object
   */
public VectorElementSearchService(long cPtr, boolean ownMemory) {
    swigCMemOwn = ownMemory;
    swigCPtr = cPtr;
  }

/**
   * Get the C/C++ pointer to the mirrored object.
   * @param service A mirrored object, obtained as a result of JNI call.
   * @return C/C++ pointer to the mirrored object
   */
public static long getCPtr(VectorElementSearchService service) {
    return (service == null) ? 0 : service.swigCPtr;
  }

/**
   * Finds the elements that matches given constraints.
   * The request includes filtering criteria as well as geometry to search with.
   * @param request The search request.
   * @return The collection of found elements.
   */
public VectorElementVector findElements(SearchRequest request) {
    // Same dispatch rule as FeatureCollectionSearchService.findFeatures. Subclasses reach the base
    // implementation explicitly, so super calls do not recurse through the director.
    if (getClass() == VectorElementSearchService.class) {
      // The result is always wrapped and never null, unlike findFeatures, and the wrapper owns the
      // vector.
      return new VectorElementVector(VectorElementSearchServiceModuleJNI.VectorElementSearchService_findElements(swigCPtr, this, SearchRequest.getCPtr(request), request), true);
    } else {
      return new VectorElementVector(VectorElementSearchServiceModuleJNI.VectorElementSearchService_findElementsSwigExplicitVectorElementSearchService(swigCPtr, this, SearchRequest.getCPtr(request), request), true);
    }
  }

/**
   * Returns the data source that is used to search the elements.
   * @return The vector data source that is used by the search service.
   */
public VectorDataSource getDataSource() {
    long cPtr = VectorElementSearchServiceModuleJNI.VectorElementSearchService_getDataSource(swigCPtr, this);
    // A pointer of 0 maps to null. Otherwise a new owning wrapper is built each call.
    return (cPtr == 0) ? null : VectorDataSource.swigCreatePolymorphicInstance(cPtr, true);
  }

/**
   * Returns the maximum number of results the search will return by default.
   * @return The maximum result count.
   */
public int getMaxResults() {
    return VectorElementSearchServiceModuleJNI.VectorElementSearchService_getMaxResults(swigCPtr, this);
  }

/**
   * Sets the maximum number of results the search will return by default.
   * @param maxResults The new maximum result count.
   */
public void setMaxResults(int maxResults) {
    VectorElementSearchServiceModuleJNI.VectorElementSearchService_setMaxResults(swigCPtr, this, maxResults);
  }

public void swigDirectorDisconnect() {
    // Ownership is cleared before delete(), so only the Java link is cut and the native object
    // survives.
    swigCMemOwn = false;
    delete();
  }

public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag and the native director ownership are changed together so both sides agree.
    VectorElementSearchServiceModuleJNI.VectorElementSearchService_change_ownership(this, swigCPtr, false);
  }

public void swigTakeOwnership() {
    swigCMemOwn = true;
    VectorElementSearchServiceModuleJNI.VectorElementSearchService_change_ownership(this, swigCPtr, true);
  }

/**
   * Clean up any dynamically allocated memory and resources associated with the object.
   */
public synchronized  void delete() {
    // Idempotent: a second delete() or a finalize() after delete() does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorElementSearchServiceModuleJNI.delete_VectorElementSearchService(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
   * Finalizes this object.
   */
@Override
public void finalize() { delete(); }

  public String swigGetClassName() {
    return VectorElementSearchServiceModuleJNI.VectorElementSearchService_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return VectorElementSearchServiceModuleJNI.VectorElementSearchService_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return VectorElementSearchServiceModuleJNI.VectorElementSearchService_swigGetRawPtr(swigCPtr, this);
  }

  public static VectorElementSearchService swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // Returns the existing Java subclass object when one backs this pointer, so its overrides are
    // kept.
    VectorElementSearchService instance = (VectorElementSearchService)VectorElementSearchServiceModuleJNI.VectorElementSearchService_swigGetDirectorObject(cPtr, null);
    if (instance != null)
      return instance;
    // The native class name must resolve to a com.rallevia.search class with a (long, boolean)
    // constructor. Otherwise the error is logged and null is returned.
    String className = VectorElementSearchServiceModuleJNI.VectorElementSearchService_swigGetClassName(cPtr, null);
    try {
      Class<?> instanceClass = Class.forName("com.rallevia.search." + className);
      Class[] parameterTypes = { Long.TYPE, Boolean.TYPE };
      Object[] parameters = { Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn) };
      java.lang.reflect.Constructor<?> constructor = instanceClass.getDeclaredConstructor(parameterTypes);
      return (VectorElementSearchService)constructor.newInstance(parameters);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public VectorElementSearchService(VectorDataSource dataSource) {
    this(VectorElementSearchServiceModuleJNI.new_VectorElementSearchService(VectorDataSource.getCPtr(dataSource), dataSource), true);
    // Connects only after the pointer is stored by this(), so native calls to findElements can
    // dispatch to a Java subclass.
    VectorElementSearchServiceModuleJNI.VectorElementSearchService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
