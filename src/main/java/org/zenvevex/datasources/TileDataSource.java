/*
 * Base Java proxy for a native tile source. It holds the native pointer and a flag that says
 * whether Java owns the native object. The public constructors create the native object, with or
 * without a zoom range, and connect this object as director so native code can reach Java
 * overrides. The (long, boolean) constructor only wraps an existing pointer. The zoom getters,
 * getDataExtent and notifyTilesChanged pick between the plain and the explicit native call by
 * comparing the runtime class. delete frees the native object only when Java owns it, and finalize
 * calls delete.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;
import com.rallevia.projections.Projection;
import com.rallevia.utils.Log;

public class TileDataSource
{
  /**
   * When this is true, delete frees the native object. Subclasses read and write this field
   * directly.
   */
  public boolean swigCMemOwn;
  /**
   * Zero means the native object has been released or was never set. delete stores zero here.
   */
  public long swigCPtr;
  
  /**
   * minZoom and maxZoom are passed to native code without any check.
   */
  public TileDataSource(int minZoom, int maxZoom)
  {
    this(TileDataSourceModuleJNI.new_TileDataSource__SWIG_1(minZoom, maxZoom), true);
    TileDataSourceModuleJNI.TileDataSource_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
  
  /**
   * Only stores the two values and makes no director connect. The caller decides whether Java owns
   * the native object.
   */
  public TileDataSource(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public TileDataSource()
  {
    this(TileDataSourceModuleJNI.new_TileDataSource__SWIG_0(), true);
    TileDataSourceModuleJNI.TileDataSource_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
  
  public static long getCPtr(TileDataSource source)
  {
    if (source == null) {
      return 0L;
    }
    return source.swigCPtr;
  }
  
  public static TileDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    if (cPtr == 0L) {
      return null;
    }
    // Reuse the Java director object if there is one, otherwise build the proxy class named by the native side
    Object directorObject = TileDataSourceModuleJNI.TileDataSource_swigGetDirectorObject(cPtr, null);
    if (directorObject != null) {
      return (TileDataSource)directorObject;
    }
    String className = TileDataSourceModuleJNI.TileDataSource_swigGetClassName(cPtr, null);
    Class[] argTypes = new Class[2];
    argTypes[0] = Long.TYPE;
    argTypes[1] = Boolean.TYPE;
    Object[] args = new Object[2];
    args[0] = Long.valueOf(cPtr);
    args[1] = Boolean.valueOf(cMemoryOwn);
    try
    {
      return (TileDataSource)Class.forName("org.zenvevex.datasources." + className).getDeclaredConstructor(argTypes).newInstance(args);
    }
    catch (Exception e)
    {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  /**
   * Does not chain any further. The subclasses in this package call it last, after they release
   * their own pointer copy.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        TileDataSourceModuleJNI.delete_TileDataSource(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  public void finalize()
  {
    delete();
  }
  
  public MapBounds getDataExtent()
  {
    // Subclasses call the explicit base implementation so the native side does not dispatch back into Java
    long boundsPtr;
    if (getClass() == TileDataSource.class) {
      boundsPtr = TileDataSourceModuleJNI.TileDataSource_getDataExtent(this.swigCPtr, this);
    } else {
      boundsPtr = TileDataSourceModuleJNI.TileDataSource_getDataExtentSwigExplicitTileDataSource(this.swigCPtr, this);
    }
    // The returned bounds are wrapped with the ownership flag set.
    return new MapBounds(boundsPtr, true);
  }
  
  /**
   * For a direct TileDataSource, getClass() equals TileDataSource.class, so the plain native call
   * runs. For a PersistentCacheTileDataSource, the explicit variant runs instead.
   */
  public int getMaxZoom()
  {
    if (getClass() == TileDataSource.class) {
      return TileDataSourceModuleJNI.TileDataSource_getMaxZoom(this.swigCPtr, this);
    }
    return TileDataSourceModuleJNI.TileDataSource_getMaxZoomSwigExplicitTileDataSource(this.swigCPtr, this);
  }
  
  public int getMinZoom()
  {
    if (getClass() == TileDataSource.class) {
      return TileDataSourceModuleJNI.TileDataSource_getMinZoom(this.swigCPtr, this);
    }
    return TileDataSourceModuleJNI.TileDataSource_getMinZoomSwigExplicitTileDataSource(this.swigCPtr, this);
  }
  
  /**
   * Zero gives null. Otherwise polymorphic creation returns an existing director object or a proxy
   * of the concrete class that native code reports, and in either case it owns the native object.
   */
  public Projection getProjection()
  {
    long projectionPtr = TileDataSourceModuleJNI.TileDataSource_getProjection(this.swigCPtr, this);
    if (projectionPtr == 0L) {
      return null;
    }
    return Projection.swigCreatePolymorphicInstance(projectionPtr, true);
  }
  
  /**
   * Uses only the plain native call, with no explicit variant. A zero result becomes null.
   */
  public TileData loadTile(MapTile tile)
  {
    long tileDataPtr = TileDataSourceModuleJNI.TileDataSource_loadTile(this.swigCPtr, this, MapTile.getCPtr(tile), tile);
    if (tileDataPtr == 0L) {
      return null;
    }
    return new TileData(tileDataPtr, true);
  }
  
  /**
   * Uses the same runtime-class test as getMinZoom. removeTiles is forwarded unchanged.
   */
  public void notifyTilesChanged(boolean removeTiles)
  {
    if (getClass() == TileDataSource.class)
    {
      TileDataSourceModuleJNI.TileDataSource_notifyTilesChanged(this.swigCPtr, this, removeTiles);
      return;
    }
    TileDataSourceModuleJNI.TileDataSource_notifyTilesChangedSwigExplicitTileDataSource(this.swigCPtr, this, removeTiles);
  }
  
  /**
   * Ownership is dropped first, so delete only zeroes the pointer and does not free the native
   * object.
   */
  public void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }
  
  public String swigGetClassName()
  {
    return TileDataSourceModuleJNI.TileDataSource_swigGetClassName(this.swigCPtr, this);
  }
  
  public Object swigGetDirectorObject()
  {
    return TileDataSourceModuleJNI.TileDataSource_swigGetDirectorObject(this.swigCPtr, this);
  }
  
  public long swigGetRawPtr()
  {
    return TileDataSourceModuleJNI.TileDataSource_swigGetRawPtr(this.swigCPtr, this);
  }
  
  /**
   * Updates both the Java flag and the native side, so a later delete leaves the object alive.
   */
  public void swigReleaseOwnership()
  {
    this.swigCMemOwn = false;
    TileDataSourceModuleJNI.TileDataSource_change_ownership(this, this.swigCPtr, false);
  }
  
  /**
   * After this call, delete frees the native object.
   */
  public void swigTakeOwnership()
  {
    this.swigCMemOwn = true;
    TileDataSourceModuleJNI.TileDataSource_change_ownership(this, this.swigCPtr, true);
  }
}
