/*
 * Declares the native entry points for PersistentCacheTileDataSource, together with the static
 * callbacks that native director code uses to call back into Java. swig_module_init runs in the
 * static initializer, so it completes when the class is first initialized and before any of its
 * native methods is called. Names ending in SwigExplicitPersistentCacheTileDataSource give a
 * second native entry alongside the plain one for clear, getCapacity, setCapacity and loadTile.
 * Each callback takes the Java object, forwards to its method, which a subclass may override, and
 * converts object results into native pointers.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;

public class PersistentCacheTileDataSourceModuleJNI
{
  static
  {
    swig_module_init();
  }
  
  public static final native long PersistentCacheTileDataSource_SWIGSmartPtrUpcast(long cPtr);
  
  /**
   * takeOwnership is the same value that the Java methods have just stored in swigCMemOwn, so the
   * two sides stay in step.
   */
  public static final native void PersistentCacheTileDataSource_change_ownership(PersistentCacheTileDataSource self, long cPtr, boolean takeOwnership);
  
  public static final native void PersistentCacheTileDataSource_clear(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native void PersistentCacheTileDataSource_clearSwigExplicitPersistentCacheTileDataSource(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native void PersistentCacheTileDataSource_close(long cPtr, PersistentCacheTileDataSource self);
  
  /**
   * The constructor passes the ownership flag that was just set and true for weakGlobal.
   */
  public static final native void PersistentCacheTileDataSource_director_connect(PersistentCacheTileDataSource self, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
  
  public static final native long PersistentCacheTileDataSource_getCapacity(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native long PersistentCacheTileDataSource_getCapacitySwigExplicitPersistentCacheTileDataSource(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native boolean PersistentCacheTileDataSource_isCacheOnlyMode(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native boolean PersistentCacheTileDataSource_isOpen(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native long PersistentCacheTileDataSource_loadTile(long cPtr, PersistentCacheTileDataSource self, long tileCPtr, MapTile tile);
  
  public static final native long PersistentCacheTileDataSource_loadTileSwigExplicitPersistentCacheTileDataSource(long cPtr, PersistentCacheTileDataSource self, long tileCPtr, MapTile tile);
  
  public static final native void PersistentCacheTileDataSource_setCacheOnlyMode(long cPtr, PersistentCacheTileDataSource self, boolean enabled);
  
  public static final native void PersistentCacheTileDataSource_setCapacity(long cPtr, PersistentCacheTileDataSource self, long capacity);
  
  public static final native void PersistentCacheTileDataSource_setCapacitySwigExplicitPersistentCacheTileDataSource(long cPtr, PersistentCacheTileDataSource self, long capacity);
  
  /**
   * The argument order pairs each object with its pointer placed in front of it, which matches the
   * call in startDownloadArea.
   */
  public static final native void PersistentCacheTileDataSource_startDownloadArea(long cPtr, PersistentCacheTileDataSource self, long boundsCPtr, MapBounds bounds, int minZoom, int maxZoom, long listenerCPtr, TileDownloadListener listener);
  
  public static final native void PersistentCacheTileDataSource_stopAllDownloads(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native String PersistentCacheTileDataSource_swigGetClassName(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native Object PersistentCacheTileDataSource_swigGetDirectorObject(long cPtr, PersistentCacheTileDataSource self);
  
  public static final native long PersistentCacheTileDataSource_swigGetRawPtr(long cPtr, PersistentCacheTileDataSource self);
  
  /**
   * Native code uses this callback to reach clear on the Java object. The Java clear in turn calls
   * back into native code.
   */
  public static void SwigDirector_PersistentCacheTileDataSource_clear(PersistentCacheTileDataSource self)
  {
    self.clear();
  }
  
  /**
   * The capacity crosses as a long in both directions, with no conversion on the Java side.
   */
  public static long SwigDirector_PersistentCacheTileDataSource_getCapacity(PersistentCacheTileDataSource self)
  {
    return self.getCapacity();
  }
  
  /**
   * Returns the extent from the Java method as a native pointer.
   */
  public static long SwigDirector_PersistentCacheTileDataSource_getDataExtent(PersistentCacheTileDataSource self)
  {
    return MapBounds.getCPtr(self.getDataExtent());
  }
  
  public static int SwigDirector_PersistentCacheTileDataSource_getMaxZoom(PersistentCacheTileDataSource self)
  {
    return self.getMaxZoom();
  }
  
  public static int SwigDirector_PersistentCacheTileDataSource_getMinZoom(PersistentCacheTileDataSource self)
  {
    return self.getMinZoom();
  }
  
  /**
   * The incoming tile pointer is wrapped in a MapTile created with the ownership flag set. The
   * TileData returned by Java becomes a pointer again.
   */
  public static long SwigDirector_PersistentCacheTileDataSource_loadTile(PersistentCacheTileDataSource self, long tileCPtr)
  {
    return TileData.getCPtr(self.loadTile(new MapTile(tileCPtr, true)));
  }
  
  /**
   * removeTiles is passed through unchanged to the Java method.
   */
  public static void SwigDirector_PersistentCacheTileDataSource_notifyTilesChanged(PersistentCacheTileDataSource self, boolean removeTiles)
  {
    self.notifyTilesChanged(removeTiles);
  }
  
  public static void SwigDirector_PersistentCacheTileDataSource_setCapacity(PersistentCacheTileDataSource self, long capacity)
  {
    self.setCapacity(capacity);
  }
  
  public static final native void delete_PersistentCacheTileDataSource(long cPtr);
  
  /**
   * Takes the wrapped source both as a pointer and as an object. The returned pointer becomes the
   * swigCPtr of a new proxy that owns it.
   */
  public static final native long new_PersistentCacheTileDataSource(long dataSourceCPtr, TileDataSource dataSource, String databasePath);
  
  public static final native void swig_module_init();
}
