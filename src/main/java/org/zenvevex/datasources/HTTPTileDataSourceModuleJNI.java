/*
 * Lists the native functions behind HTTPTileDataSource, plus the static callbacks that native code
 * uses to invoke that object's Java methods. Every instance function takes the raw pointer plus
 * its wrapper. Object arguments such as tiles, headers and subdomain lists also travel as pointer
 * and wrapper pairs. buildTileURL and loadTile each have a plain and a SwigExplicit variant, so
 * the wrapper can reach the base implementation from a subclass. The static block runs
 * swig_module_init on first use of the class, before any other method here.
 */
package org.zenvevex.datasources;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapTile;
import com.rallevia.core.StringMap;
import org.zenvevex.core.StringVector;
import org.zenvevex.datasources.components.TileData;

public class HTTPTileDataSourceModuleJNI {
    public final static native long HTTPTileDataSource_SWIGSmartPtrUpcast(long jarg1);
    /**
     * mem_own mirrors the wrapper's ownership flag at connect time. In change_ownership,
     * take_or_release is true to take ownership and false to release it.
     */
    public final static native void HTTPTileDataSource_director_connect(HTTPTileDataSource obj, long cptr, boolean mem_own, boolean weak_global);
    public final static native void HTTPTileDataSource_change_ownership(HTTPTileDataSource obj, long cptr, boolean take_or_release);
    /**
     * Returns the new native object's pointer, which the calling constructor adopts with ownership
     * true.
     */
    public final static native long new_HTTPTileDataSource(int jarg1, int jarg2, String jarg3);
    public final static native void delete_HTTPTileDataSource(long jarg1);
    public final static native String HTTPTileDataSource_buildTileURL(long jarg1, HTTPTileDataSource jarg1_, String jarg2, long jarg3, MapTile jarg3_);
    public final static native String HTTPTileDataSource_buildTileURLSwigExplicitHTTPTileDataSource(long jarg1, HTTPTileDataSource jarg1_, String jarg2, long jarg3, MapTile jarg3_);
    public final static native String HTTPTileDataSource_getBaseURL(long jarg1, HTTPTileDataSource jarg1_);
    public final static native void HTTPTileDataSource_setBaseURL(long jarg1, HTTPTileDataSource jarg1_, String jarg2);
    public final static native boolean HTTPTileDataSource_isTMSScheme(long jarg1, HTTPTileDataSource jarg1_);
    public final static native void HTTPTileDataSource_setTMSScheme(long jarg1, HTTPTileDataSource jarg1_, boolean jarg2);
    public final static native long HTTPTileDataSource_getSubdomains(long jarg1, HTTPTileDataSource jarg1_);
    public final static native void HTTPTileDataSource_setSubdomains(long jarg1, HTTPTileDataSource jarg1_, long jarg2, StringVector jarg2_);
    public final static native boolean HTTPTileDataSource_isMaxAgeHeaderCheck(long jarg1, HTTPTileDataSource jarg1_);
    public final static native void HTTPTileDataSource_setMaxAgeHeaderCheck(long jarg1, HTTPTileDataSource jarg1_, boolean jarg2);
    public final static native long HTTPTileDataSource_getHTTPHeaders(long jarg1, HTTPTileDataSource jarg1_);
    public final static native void HTTPTileDataSource_setHTTPHeaders(long jarg1, HTTPTileDataSource jarg1_, long jarg2, StringMap jarg2_);
    public final static native long HTTPTileDataSource_loadTile(long jarg1, HTTPTileDataSource jarg1_, long jarg2, MapTile jarg2_);
    public final static native long HTTPTileDataSource_loadTileSwigExplicitHTTPTileDataSource(long jarg1, HTTPTileDataSource jarg1_, long jarg2, MapTile jarg2_);
    public final static native String HTTPTileDataSource_swigGetClassName(long jarg1, HTTPTileDataSource jarg1_);
    public final static native Object HTTPTileDataSource_swigGetDirectorObject(long jarg1, HTTPTileDataSource jarg1_);
    public final static native long HTTPTileDataSource_swigGetRawPtr(long jarg1, HTTPTileDataSource jarg1_);
    /**
     * Each callback receives the Java object as self. Pointer arguments are wrapped before the
     * call, and object results are turned back into raw pointers for the native caller.
     */
    public static String SwigDirector_HTTPTileDataSource_buildTileURL(HTTPTileDataSource self, String jarg1, long jarg2) {
      // The tile pointer is wrapped with ownership true, and the base URL string is passed on
      // unchanged.
      return self.buildTileURL(jarg1, new MapTile(jarg2, true));
    }
  
    public static long SwigDirector_HTTPTileDataSource_getDataExtent(HTTPTileDataSource self) {
      // Sends the extent from the Java getDataExtent back to native code as a raw pointer.
      return MapBounds.getCPtr(self.getDataExtent());
    }
  
    public static int SwigDirector_HTTPTileDataSource_getMaxZoom(HTTPTileDataSource self) {
      return self.getMaxZoom();
    }
  
    public static int SwigDirector_HTTPTileDataSource_getMinZoom(HTTPTileDataSource self) {
      return self.getMinZoom();
    }
  
    public static long SwigDirector_HTTPTileDataSource_loadTile(HTTPTileDataSource self, long jarg1) {
      // Returns the raw pointer that TileData.getCPtr yields for the override's result, not a Java
      // object.
      return TileData.getCPtr(self.loadTile(new MapTile(jarg1, true)));
    }
  
    public static void SwigDirector_HTTPTileDataSource_notifyTilesChanged(HTTPTileDataSource self, boolean jarg1) {
      // Forwards the boolean flag to the Java object's notifyTilesChanged.
      self.notifyTilesChanged(jarg1);
    }
  
    public final static native void swig_module_init();
    static {
      swig_module_init();
    }}
