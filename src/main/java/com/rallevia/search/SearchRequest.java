package com.rallevia.search;

import com.rallevia.geometry.Geometry;
import com.rallevia.projections.Projection;

/**
 * a search request object.
 * Includes all the parameters required for various search services.
 */
public class SearchRequest {
  /**
   * Wraps an existing native object.
   * @param cPtr C/C++ pointer to a mirrored structure/class/object
   * @param ownMemory flag that indicates whether to own the memory, and delete it during the cleanup of the object
   */
public SearchRequest(long cPtr, boolean ownMemory) {
    swigCMemOwn = ownMemory;
    swigCPtr = cPtr;
  }

/**
   * Get the C/C++ pointer to the mirrored object.
   * @param request A mirrored object, obtained as a result of JNI call.
   * @return C/C++ pointer to the mirrored object
   */
public static long getCPtr(SearchRequest request) {
    return (request == null) ? 0 : request.swigCPtr;
  }

/**
   * Returns native implementation of 'equals'.
   * @param obj An object to compare.
   * @return The value 'true' if the parameter equals this instance.
   */
@Override
public boolean equals(Object obj) {
    // Equality is by native object identity: two wrappers around the same native request are
    // equal.
    boolean equal = false;
    if (obj instanceof SearchRequest)
      equal = ((SearchRequest)obj).swigGetRawPtr() == this.swigGetRawPtr();
    return equal;
  }

/**
   * Returns native implementation of 'hashCode'.
   * @return The hash code.
   */
@Override
public int hashCode() {
    // The 64-bit address is truncated to its low 32 bits, for example 0x100000010 gives 0x10.
    // Equal requests share the raw pointer, so their hashes match.
    return (int)(swigGetRawPtr());
  }

/**
   * Returns text-based filter information.
   * @return The current filter in use.
   */
public String getFilterExpression() {
    return SearchRequestModuleJNI.SearchRequest_getFilterExpression(swigCPtr, this);
  }

/**
   * Returns the geometry to define where to search.
   * @return The search geometry.
   */
public Geometry getGeometry() {
    long cPtr = SearchRequestModuleJNI.SearchRequest_getGeometry(swigCPtr, this);
    // Returns null when native code gives no geometry. Otherwise it returns a new owning wrapper
    // each call.
    return (cPtr == 0) ? null : Geometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public Projection getProjection() {
    long cPtr = SearchRequestModuleJNI.SearchRequest_getProjection(swigCPtr, this);
    // Same mapping as getGeometry: 0 becomes null, otherwise a new owning Projection wrapper.
    return (cPtr == 0) ? null : Projection.swigCreatePolymorphicInstance(cPtr, true);
  }

/**
   * Returns regex-based filter information.
   * @return The regex filter in use.
   */
public String getRegexFilter() {
    return SearchRequestModuleJNI.SearchRequest_getRegexFilter(swigCPtr, this);
  }

/**
   * Returns the search radius meters.
   * @return The search radius.
   */
public float getSearchRadius() {
    return SearchRequestModuleJNI.SearchRequest_getSearchRadius(swigCPtr, this);
  }

/**
   * Sets the filter expression to use for text-based search.
   * @param filter The new filter expression to use.
   */
public void setFilterExpression(String filter) {
    SearchRequestModuleJNI.SearchRequest_setFilterExpression(swigCPtr, this, filter);
  }

/**
   * Sets the geometry used by the search.
   * @param geometry The new search geometry to use.
   */
public void setGeometry(Geometry geometry) {
    // A null geometry is passed as pointer 0.
    SearchRequestModuleJNI.SearchRequest_setGeometry(swigCPtr, this, Geometry.getCPtr(geometry), geometry);
  }

/**
   * Defines the projection to use for search geometry.
   * @param projection The projection to use.
   */
public void setProjection(Projection projection) {
    // A null projection is passed as pointer 0.
    SearchRequestModuleJNI.SearchRequest_setProjection(swigCPtr, this, Projection.getCPtr(projection), projection);
  }

/**
   * Sets the regular expression to use to define the filters.
   * @param regex The regular expression to use.
   */
public void setRegexFilter(String regex) {
    SearchRequestModuleJNI.SearchRequest_setRegexFilter(swigCPtr, this, regex);
  }

/**
   * Defines the search radius in meters.
   * @param searchRadius The search radius in meters.
   */
public void setSearchRadius(float searchRadius) {
    SearchRequestModuleJNI.SearchRequest_setSearchRadius(swigCPtr, this, searchRadius);
  }

/**
   * Returns the textual representation of the object.
   * @return The textual representation of the object.
   */
@Override
public String toString() {
    return SearchRequestModuleJNI.SearchRequest_toString(swigCPtr, this);
  }

/**
   * Clean up any dynamically allocated memory and resources associated with the object.
   */
public synchronized  void delete() {
    // Same pattern as the other wrappers: idempotent, and frees only when owned.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SearchRequestModuleJNI.delete_SearchRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
   * Finalizes this object.
   */
@Override
public void finalize() { delete(); }

  public long swigGetRawPtr() {
    return SearchRequestModuleJNI.SearchRequest_swigGetRawPtr(swigCPtr, this);
  }

protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SearchRequest() {
    // The default request owns its native object, so delete() or finalize() frees it.
    this(SearchRequestModuleJNI.new_SearchRequest(), true);
  }

}
