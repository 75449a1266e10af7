/*
 * Declares the native functions that create, query and free a combined tile source built from two
 * TileDataSource pointers and an int. It also holds static callbacks through which native code
 * reaches the Java object's overridable methods. Each query comes in two forms: a plain one, and a
 * SwigExplicit one that the Java wrapper calls when the receiver is a subclass. Object arguments
 * travel as a raw long pointer followed by the Java wrapper that holds it. The static initializer
 * runs swig_module_init when the class is first used, which always happens before any other method
 * here can run.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;

public class CombinedTileDataSourceModuleJNI {
    public final static native long CombinedTileDataSource_SWIGSmartPtrUpcast(long jarg1);
    public final static native void CombinedTileDataSource_director_connect(CombinedTileDataSource obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void CombinedTileDataSource_change_ownership(CombinedTileDataSource obj, long cptr, boolean take_or_release);
    /**
     * Each source is passed as its raw pointer followed by its wrapper object, so the Java source
     * stays reachable for the length of the native call.
     */
    public final static native long new_CombinedTileDataSource(long jarg1, TileDataSource jarg1_, long jarg2, TileDataSource jarg2_, int jarg3);
    public final static native void delete_CombinedTileDataSource(long jarg1);
    public final static native int CombinedTileDataSource_getMinZoom(long jarg1, CombinedTileDataSource jarg1_);
    public final static native int CombinedTileDataSource_getMinZoomSwigExplicitCombinedTileDataSource(long jarg1, CombinedTileDataSource jarg1_);
    public final static native int CombinedTileDataSource_getMaxZoom(long jarg1, CombinedTileDataSource jarg1_);
    public final static native int CombinedTileDataSource_getMaxZoomSwigExplicitCombinedTileDataSource(long jarg1, CombinedTileDataSource jarg1_);
    public final static native long CombinedTileDataSource_getDataExtent(long jarg1, CombinedTileDataSource jarg1_);
    public final static native long CombinedTileDataSource_getDataExtentSwigExplicitCombinedTileDataSource(long jarg1, CombinedTileDataSource jarg1_);
    public final static native long CombinedTileDataSource_loadTile(long jarg1, CombinedTileDataSource jarg1_, long jarg2, MapTile jarg2_);
    public final static native long CombinedTileDataSource_loadTileSwigExplicitCombinedTileDataSource(long jarg1, CombinedTileDataSource jarg1_, long jarg2, MapTile jarg2_);
    public final static native String CombinedTileDataSource_swigGetClassName(long jarg1, CombinedTileDataSource jarg1_);
    public final static native Object CombinedTileDataSource_swigGetDirectorObject(long jarg1, CombinedTileDataSource jarg1_);
    public final static native long CombinedTileDataSource_swigGetRawPtr(long jarg1, CombinedTileDataSource jarg1_);
    /**
     * The callbacks below return results in native form: object results as raw pointers,
     * primitives as they are.
     */
    public static long SwigDirector_CombinedTileDataSource_getDataExtent(CombinedTileDataSource self) {
      return MapBounds.getCPtr(self.getDataExtent());
    }
  
    public static int SwigDirector_CombinedTileDataSource_getMaxZoom(CombinedTileDataSource self) {
      return self.getMaxZoom();
    }
  
    public static int SwigDirector_CombinedTileDataSource_getMinZoom(CombinedTileDataSource self) {
      return self.getMinZoom();
    }
  
    /**
     * Wraps the incoming tile pointer in a MapTile created with ownership true, calls the Java
     * loadTile, then returns the pointer that TileData.getCPtr gives for its result.
     */
    public static long SwigDirector_CombinedTileDataSource_loadTile(CombinedTileDataSource self, long jarg1) {
      return TileData.getCPtr(self.loadTile(new MapTile(jarg1, true)));
    }
  
    /**
     * Forwards the boolean unchanged to the Java object's notifyTilesChanged.
     */
    public static void SwigDirector_CombinedTileDataSource_notifyTilesChanged(CombinedTileDataSource self, boolean jarg1) {
      self.notifyTilesChanged(jarg1);
    }
  
    public final static native void swig_module_init();
    static {
      swig_module_init();
    }}
