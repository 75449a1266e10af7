/*
 * Declares the native entry points behind PackageManagerTileDataSource, together with the static
 * callbacks that native director code uses to reach Java overrides. The static initializer runs
 * swig_module_init when the class is first initialized, which is before any of its native methods
 * can be called. Native methods take the raw pointer plus the Java object. The callbacks take the
 * Java object and return plain values or native pointers.
 */
package org.zenvevex.datasources;

import i.h.c.b_2;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;

public class PackageManagerTileDataSourceModuleJNI
{
  static
  {
    swig_module_init();
  }
  
  public static final native long PackageManagerTileDataSource_SWIGSmartPtrUpcast(long cPtr);
  
  public static final native void PackageManagerTileDataSource_change_ownership(PackageManagerTileDataSource self, long cPtr, boolean takeOwnership);
  
  public static final native void PackageManagerTileDataSource_director_connect(PackageManagerTileDataSource self, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
  
  public static final native long PackageManagerTileDataSource_getPackageManager(long cPtr, PackageManagerTileDataSource self);
  
  public static final native long PackageManagerTileDataSource_loadTile(long cPtr, PackageManagerTileDataSource self, long tileCPtr, MapTile tile);
  
  public static final native long PackageManagerTileDataSource_loadTileSwigExplicitPackageManagerTileDataSource(long cPtr, PackageManagerTileDataSource self, long tileCPtr, MapTile tile);
  
  public static final native String PackageManagerTileDataSource_swigGetClassName(long cPtr, PackageManagerTileDataSource self);
  
  public static final native Object PackageManagerTileDataSource_swigGetDirectorObject(long cPtr, PackageManagerTileDataSource self);
  
  public static final native long PackageManagerTileDataSource_swigGetRawPtr(long cPtr, PackageManagerTileDataSource self);
  
  /**
   * Callbacks like this one forward to the Java method, which a subclass may override. An object
   * result is converted back to its native pointer for the caller.
   */
  public static long SwigDirector_PackageManagerTileDataSource_getDataExtent(PackageManagerTileDataSource self)
  {
    return MapBounds.getCPtr(self.getDataExtent());
  }
  
  public static int SwigDirector_PackageManagerTileDataSource_getMaxZoom(PackageManagerTileDataSource self)
  {
    return self.getMaxZoom();
  }
  
  public static int SwigDirector_PackageManagerTileDataSource_getMinZoom(PackageManagerTileDataSource self)
  {
    return self.getMinZoom();
  }
  
  /**
   * The incoming tile pointer is wrapped in a MapTile created with the ownership flag set. The
   * TileData returned by Java is turned back into its pointer.
   */
  public static long SwigDirector_PackageManagerTileDataSource_loadTile(PackageManagerTileDataSource self, long tileCPtr)
  {
    return TileData.getCPtr(self.loadTile(new MapTile(tileCPtr, true)));
  }
  
  public static void SwigDirector_PackageManagerTileDataSource_notifyTilesChanged(PackageManagerTileDataSource self, boolean removeTiles)
  {
    self.notifyTilesChanged(removeTiles);
  }
  
  public static final native void delete_PackageManagerTileDataSource(long cPtr);
  
  public static final native long new_PackageManagerTileDataSource(long packageManagerCPtr, b_2 packageManager);
  
  public static final native void swig_module_init();
}
