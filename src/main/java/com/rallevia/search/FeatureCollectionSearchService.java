package com.rallevia.search;

import com.rallevia.geometry.FeatureCollection;
import com.rallevia.projections.Projection;
import com.rallevia.utils.Log;

/**
 * a search service the searches in vector feature collections.
 */
public class FeatureCollectionSearchService {
  /**
   * Wraps an existing native object.
   * @param cPtr C/C++ pointer to a mirrored structure/class/object
   * @param ownMemory flag that indicates whether to own the memory, and delete it during the cleanup of the object
   */
public FeatureCollectionSearchService(long cPtr, boolean ownMemory) {
    swigCMemOwn = ownMemory;
    swigCPtr = cPtr;
  }

/**
   * Get the C/C++ pointer to the mirrored object.
   * @param service A mirrored object, obtained as a result of JNI call.
   * @return C/C++ pointer to the mirrored object
   */
public static long getCPtr(FeatureCollectionSearchService service) {
    return (service == null) ? 0 : service.swigCPtr;
  }

/**
   * Finds the features that matches given constraints.
   * The request includes filtering criteria as well as geometry to search with.
   * @param request The search request.
   * @return The collection of found features.
   */
public FeatureCollection findFeatures(SearchRequest request) {
    // Only the exact base class uses the normal virtual call. Subclasses call the explicit base
    // implementation, so a Java override that calls super.findFeatures does not loop back into
    // itself through the director.
    long cPtr = (getClass() == FeatureCollectionSearchService.class) ? FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_findFeatures(swigCPtr, this, SearchRequest.getCPtr(request), request) : FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_findFeaturesSwigExplicitFeatureCollectionSearchService(swigCPtr, this, SearchRequest.getCPtr(request), request);
    // A native pointer of 0 means no result and becomes null. Otherwise the returned wrapper owns
    // the collection.
    return (cPtr == 0) ? null : FeatureCollection.swigCreatePolymorphicInstance(cPtr, true);
  }

/**
   * Returns the feature collection that is used to find features.
   * @return The feature collection currently in use by the search service.
   */
public FeatureCollection getFeatureCollection() {
    long cPtr = FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_getFeatureCollection(swigCPtr, this);
    // Each call builds a new owning wrapper, so two calls return distinct Java objects.
    return (cPtr == 0) ? null : FeatureCollection.swigCreatePolymorphicInstance(cPtr, true);
  }

/**
   * Returns the maximum number of results the search will return by default.
   * @return The maximum result count.
   */
public int getMaxResults() {
    return FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_getMaxResults(swigCPtr, this);
  }

/**
   * Returns the projection that is used for search geometries.
   * @return The projection this service uses.
   */
public Projection getProjection() {
    long cPtr = FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_getProjection(swigCPtr, this);
    return (cPtr == 0) ? null : Projection.swigCreatePolymorphicInstance(cPtr, true);
  }

/**
   * Sets the maximum number of results the search will return by default.
   * @param maxResults The new maximum result count.
   */
public void setMaxResults(int maxResults) {
    FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_setMaxResults(swigCPtr, this, maxResults);
  }

public void swigDirectorDisconnect() {
    // Ownership is dropped first, so delete() only zeroes the pointer and leaves the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag and the native director are switched together so they agree on who frees the
    // object.
    FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_change_ownership(this, swigCPtr, false);
  }

public void swigTakeOwnership() {
    swigCMemOwn = true;
    FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_change_ownership(this, swigCPtr, true);
  }

/**
   * Clean up any dynamically allocated memory and resources associated with the object.
   */
public synchronized  void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        FeatureCollectionSearchServiceModuleJNI.delete_FeatureCollectionSearchService(swigCPtr);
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
    return FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_swigGetRawPtr(swigCPtr, this);
  }

  public static FeatureCollectionSearchService swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // If this native object is backed by a Java subclass, that existing object is returned,
    // keeping its overrides and avoiding a second wrapper.
    FeatureCollectionSearchService instance = (FeatureCollectionSearchService)FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_swigGetDirectorObject(cPtr, null);
    if (instance != null)
      return instance;
    // The native class name must name a class in com.rallevia.search with a (long, boolean)
    // constructor. Otherwise the error is logged and null is returned.
    String className = FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_swigGetClassName(cPtr, null);
    try {
      Class<?> instanceClass = Class.forName("com.rallevia.search." + className);
      Class[] parameterTypes = { Long.TYPE, Boolean.TYPE };
      Object[] parameters = { Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn) };
      java.lang.reflect.Constructor<?> constructor = instanceClass.getDeclaredConstructor(parameterTypes);
      return (FeatureCollectionSearchService)constructor.newInstance(parameters);
    }
    catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FeatureCollectionSearchService(Projection projection, FeatureCollection featureCollection) {
    this(FeatureCollectionSearchServiceModuleJNI.new_FeatureCollectionSearchService(Projection.getCPtr(projection), projection, FeatureCollection.getCPtr(featureCollection), featureCollection), true);
    // Connects only after this() has stored the pointer, so native calls can reach Java overrides.
    // The ownership flag is passed on.
    FeatureCollectionSearchServiceModuleJNI.FeatureCollectionSearchService_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
