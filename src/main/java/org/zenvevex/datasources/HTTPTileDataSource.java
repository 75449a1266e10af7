/*
 * Wraps a native HTTP tile source by holding its pointer and forwarding each getter and setter to
 * HTTPTileDataSourceModuleJNI, passing both the pointer and this wrapper. buildTileURL and
 * loadTile choose between a virtual and an explicit native entry, depending on whether the
 * receiver is exactly this class, so Java subclasses can override them. The public constructor
 * takes zoom limits and a base URL, creates the native object, and then connects this instance as
 * its director, so later native calls can land in Java overrides. The swigCMemOwn flag records
 * ownership of the native object and decides whether delete() frees it.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapTile;
import com.rallevia.core.StringMap;
import org.zenvevex.core.StringVector;
import org.zenvevex.datasources.components.TileData;
import com.rallevia.utils.Log;

public class HTTPTileDataSource extends TileDataSource {
  /**
   * Raw native pointer, kept alongside the base class's copy. It is set to 0 by delete(), and
   * every forwarding call made after that passes 0.
   */
  public long swigCPtr;

  public HTTPTileDataSource(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HTTPTileDataSource obj) {
    // A null wrapper maps to pointer 0, which native functions receive as no object.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A pointer of 0 gives null. An existing director object is returned as-is, which keeps a Java
   * subclass instance. Otherwise the native class name picks a class in org.zenvevex.datasources,
   * built through its (long, boolean) constructor.
   */
  public static HTTPTileDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    {
      // Only the raw pointer is known here, so null is passed in place of a wrapper.
      Object direc = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_swigGetDirectorObject(cPtr, null);
      if (direc != null) {
        return (HTTPTileDataSource) direc;
      }
    }
    String swigClassName = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_swigGetClassName(cPtr, null);
    String swigDerivedClassName = "org.zenvevex.datasources." + swigClassName;
    Class<?> swigTargetClass = null;
    Class<?>[] methodArgs = {Long.TYPE, Boolean.TYPE};
    java.lang.reflect.Constructor<?> methodConstructor = null;
    Object methodArgsValues[] = {cPtr, Boolean.valueOf(cMemoryOwn)};
    HTTPTileDataSource instance = null;

    // Any exception, including a ClassCastException when the named class is not a subclass of this
    // type, is logged and leaves the result null. Example: a native name of HTTPTileDataSource
    // loads HTTPTileDataSource from this package.
    try {
      swigTargetClass = Class.forName(swigDerivedClassName);
      methodConstructor = swigTargetClass.getDeclaredConstructor(methodArgs);
      instance = (HTTPTileDataSource)methodConstructor.newInstance(methodArgsValues);
    }
    catch (Exception ex) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + swigClassName + " error: "+ ex.getMessage());
    }

    return instance;
  }

  public String buildTileURL(String baseURL, MapTile tile) {
    String editorsNote_ret;
    // For a subclass, the explicit entry runs the native base implementation, so a subclass
    // calling super.buildTileURL does not loop back through the director into its own override.
    if (getClass() == HTTPTileDataSource.class) editorsNote_ret = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_buildTileURL(swigCPtr, this, baseURL, MapTile.getCPtr(tile), tile); else editorsNote_ret = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_buildTileURLSwigExplicitHTTPTileDataSource(swigCPtr, this, baseURL, MapTile.getCPtr(tile), tile);
    return editorsNote_ret;
  }

  public synchronized void delete() {
    // Ownership is cleared before the native delete, so a second call, such as finalize after an
    // explicit delete, never frees the same object twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HTTPTileDataSourceModuleJNI.delete_HTTPTileDataSource(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer was already 0, so the base class also drops its reference.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public String getBaseURL() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_getBaseURL(swigCPtr, this);
  }

  public StringMap getHTTPHeaders() {
    // The returned wrapper is created as owner of the pointer the native call hands back.
    return new StringMap(HTTPTileDataSourceModuleJNI.HTTPTileDataSource_getHTTPHeaders(swigCPtr, this), true);
  }

  public StringVector getSubdomains() {
    return new StringVector(HTTPTileDataSourceModuleJNI.HTTPTileDataSource_getSubdomains(swigCPtr, this), true);
  }

  public boolean isMaxAgeHeaderCheck() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_isMaxAgeHeaderCheck(swigCPtr, this);
  }

  public boolean isTMSScheme() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_isTMSScheme(swigCPtr, this);
  }

  public TileData loadTile(MapTile tile) {
    long editorsNote_cPtr=0;
    // Same dispatch as buildTileURL: the exact class uses the virtual entry, and subclasses use
    // the explicit base entry.
    if (getClass() == HTTPTileDataSource.class) editorsNote_cPtr = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_loadTile(swigCPtr, this, MapTile.getCPtr(tile), tile); else editorsNote_cPtr = HTTPTileDataSourceModuleJNI.HTTPTileDataSource_loadTileSwigExplicitHTTPTileDataSource(swigCPtr, this, MapTile.getCPtr(tile), tile);
    // A 0 pointer from native becomes null; otherwise the caller's TileData owns the result.
    TileData editorsNote_ret = (editorsNote_cPtr == 0) ? null : new TileData(editorsNote_cPtr, true);
    return editorsNote_ret;
  }

  public void setBaseURL(String s) {
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_setBaseURL(swigCPtr, this, s);
  }

  public void setHTTPHeaders(StringMap headers) {
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_setHTTPHeaders(swigCPtr, this, StringMap.getCPtr(headers), headers);
  }

  public void setMaxAgeHeaderCheck(boolean doCheck) {
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_setMaxAgeHeaderCheck(swigCPtr, this, doCheck);
  }

  public void setSubdomains(StringVector subdomains) {
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_setSubdomains(swigCPtr, this, StringVector.getCPtr(subdomains), subdomains);
  }

  public void setTMSScheme(boolean tmsScheme) {
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_setTMSScheme(swigCPtr, this, tmsScheme);
  }

  public HTTPTileDataSource(int minZoom, int maxZoom, String baseURL) {
    this(HTTPTileDataSourceModuleJNI.new_HTTPTileDataSource(minZoom, maxZoom, baseURL), true);
    // Connects only after this(...) has stored swigCPtr and set ownership to true, so native
    // virtual calls can reach this object's overrides.
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigDirectorDisconnect() {
    // Clearing ownership first makes delete() only forget the pointer, leaving the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The native side is told to release the Java object as owner; after this, delete() no longer
    // frees the native object.
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    // The Java flag is set before the native call, so a later delete() frees the object.
    swigCMemOwn = true;
    HTTPTileDataSourceModuleJNI.HTTPTileDataSource_change_ownership(this, swigCPtr, true);
  }

  public String swigGetClassName() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return HTTPTileDataSourceModuleJNI.HTTPTileDataSource_swigGetRawPtr(swigCPtr, this);
  }

}
