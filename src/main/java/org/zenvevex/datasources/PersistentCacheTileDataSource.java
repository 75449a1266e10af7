/*
 * Wraps a native caching tile source that is built over another tile source and a database path,
 * and controls it through JNI calls on a stored pointer. The constructor creates the native object
 * from the wrapped source's pointer and the path, then connects this object as director. The other
 * methods manage capacity, a cache-only flag, an open check, closing, clearing, and area downloads
 * that report to a listener. delete releases this class's pointer before the superclass chain
 * releases its own, and finalize uses the same path.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;
import com.rallevia.utils.Log;

public class PersistentCacheTileDataSource
  extends CacheTileDataSource
{
  /**
   * This class keeps its own pointer copy, set from the same value as the superclass fields.
   * delete zeroes it before calling super.delete.
   */
  public long swigCPtr;
  
  public PersistentCacheTileDataSource(long cPtr, boolean cMemoryOwn)
  {
    super(cPtr, cMemoryOwn);
    this.swigCPtr = cPtr;
  }
  
  /**
   * The wrapped source is passed both as its pointer and as the object itself.
   * TileDataSource.getCPtr gives zero for a null source. The director connect must follow
   * this(...), because it reads the swigCPtr and swigCMemOwn values set there.
   */
  public PersistentCacheTileDataSource(TileDataSource dataSource, String databasePath)
  {
    this(PersistentCacheTileDataSourceModuleJNI.new_PersistentCacheTileDataSource(TileDataSource.getCPtr(dataSource), dataSource, databasePath), true);
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
  
  public static long getCPtr(PersistentCacheTileDataSource source)
  {
    if (source == null) {
      return 0L;
    }
    return source.swigCPtr;
  }
  
  /**
   * Returns null for zero. Otherwise it prefers the existing director object, then falls back to
   * the reflective (long, boolean) constructor of the class named by the native side. Any failure
   * is logged and returns null.
   */
  public static PersistentCacheTileDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    if (cPtr == 0L) {
      return null;
    }
    // Reuse the Java director object if there is one, otherwise build the proxy class named by the native side
    Object directorObject = PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_swigGetDirectorObject(cPtr, null);
    if (directorObject != null) {
      return (PersistentCacheTileDataSource)directorObject;
    }
    String className = PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_swigGetClassName(cPtr, null);
    Class[] argTypes = new Class[2];
    argTypes[0] = Long.TYPE;
    argTypes[1] = Boolean.TYPE;
    Object[] args = new Object[2];
    args[0] = Long.valueOf(cPtr);
    args[1] = Boolean.valueOf(cMemoryOwn);
    try
    {
      return (PersistentCacheTileDataSource)Class.forName("org.zenvevex.datasources." + className).getDeclaredConstructor(argTypes).newInstance(args);
    }
    catch (Exception e)
    {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  public void clear()
  {
    if (PersistentCacheTileDataSource.class == PersistentCacheTileDataSource.class)
    {
      PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_clear(this.swigCPtr, this);
      return;
    }
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_clearSwigExplicitPersistentCacheTileDataSource(this.swigCPtr, this);
  }
  
  /**
   * Forwards straight to native code and changes no Java field. The pointer stays set, so delete
   * is still needed to release the object.
   */
  public void close()
  {
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_close(this.swigCPtr, this);
  }
  
  /**
   * Clearing the flag before the native delete prevents a second free, and the lock prevents
   * concurrent double frees. The pointer is zeroed whether or not Java owned it, and then the
   * superclass chain runs.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        PersistentCacheTileDataSourceModuleJNI.delete_PersistentCacheTileDataSource(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }
  
  public void finalize()
  {
    delete();
  }
  
  /**
   * The capacity is a long that comes straight from native code. Java caches no copy of it.
   */
  public long getCapacity()
  {
    if (PersistentCacheTileDataSource.class == PersistentCacheTileDataSource.class) {
      return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_getCapacity(this.swigCPtr, this);
    }
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_getCapacitySwigExplicitPersistentCacheTileDataSource(this.swigCPtr, this);
  }
  
  public boolean isCacheOnlyMode()
  {
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_isCacheOnlyMode(this.swigCPtr, this);
  }
  
  public boolean isOpen()
  {
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_isOpen(this.swigCPtr, this);
  }
  
  /**
   * Returns null when native code gives a zero pointer. Otherwise it returns a TileData created
   * with the ownership flag set.
   */
  public TileData loadTile(MapTile tile)
  {
    long tileDataPtr;
    if (PersistentCacheTileDataSource.class == PersistentCacheTileDataSource.class) {
      tileDataPtr = PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_loadTile(this.swigCPtr, this, MapTile.getCPtr(tile), tile);
    } else {
      tileDataPtr = PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_loadTileSwigExplicitPersistentCacheTileDataSource(this.swigCPtr, this, MapTile.getCPtr(tile), tile);
    }
    if (tileDataPtr == 0L) {
      return null;
    }
    return new TileData(tileDataPtr, true);
  }
  
  /**
   * Only forwards the flag. isCacheOnlyMode reads it back from native code rather than from a Java
   * field.
   */
  public void setCacheOnlyMode(boolean enabled)
  {
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_setCacheOnlyMode(this.swigCPtr, this, enabled);
  }
  
  /**
   * The value is passed unchanged, and Java does no range check before forwarding it.
   */
  public void setCapacity(long capacity)
  {
    if (PersistentCacheTileDataSource.class == PersistentCacheTileDataSource.class)
    {
      PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_setCapacity(this.swigCPtr, this, capacity);
      return;
    }
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_setCapacitySwigExplicitPersistentCacheTileDataSource(this.swigCPtr, this, capacity);
  }
  
  /**
   * Each object argument is sent with its native pointer in front of it. minZoom and maxZoom are
   * forwarded as given, and Java does not check their order.
   */
  public void startDownloadArea(MapBounds bounds, int minZoom, int maxZoom, TileDownloadListener listener)
  {
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_startDownloadArea(this.swigCPtr, this, MapBounds.getCPtr(bounds), bounds, minZoom, maxZoom, TileDownloadListener.getCPtr(listener), listener);
  }
  
  public void stopAllDownloads()
  {
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_stopAllDownloads(this.swigCPtr, this);
  }
  
  /**
   * Ownership is dropped before delete, so a disconnect only zeroes the pointers and leaves the
   * native object alive.
   */
  public void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }
  
  public String swigGetClassName()
  {
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_swigGetClassName(this.swigCPtr, this);
  }
  
  public Object swigGetDirectorObject()
  {
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_swigGetDirectorObject(this.swigCPtr, this);
  }
  
  public long swigGetRawPtr()
  {
    return PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_swigGetRawPtr(this.swigCPtr, this);
  }
  
  /**
   * Updates both the Java flag and the native side, so a later delete will not free the object.
   */
  public void swigReleaseOwnership()
  {
    this.swigCMemOwn = false;
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_change_ownership(this, this.swigCPtr, false);
  }
  
  /**
   * After this call, delete frees the native object again.
   */
  public void swigTakeOwnership()
  {
    this.swigCMemOwn = true;
    PersistentCacheTileDataSourceModuleJNI.PersistentCacheTileDataSource_change_ownership(this, this.swigCPtr, true);
  }
}
