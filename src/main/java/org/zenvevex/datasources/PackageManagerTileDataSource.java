/*
 * Wraps a native tile source that is built over a package-manager handle, and reaches it through
 * JNI calls on a stored native pointer. The public constructor creates the native object and then
 * connects this Java object as its director, so native code can call the Java overrides. The
 * ownership flag decides whether delete frees the native object. delete releases this class's
 * pointer before calling the superclass's delete, and finalize uses the same path.
 * swigCreatePolymorphicInstance turns a raw pointer back into a Java proxy.
 */
package org.zenvevex.datasources;

import i.h.c.b_2;

import com.rallevia.core.MapTile;
import org.zenvevex.datasources.components.TileData;
import com.rallevia.utils.Log;

public class PackageManagerTileDataSource
  extends TileDataSource
{
  /**
   * This class keeps its own copy of the pointer next to the superclass's field, and the
   * constructor sets both from the same value. delete zeroes this copy before super.delete clears
   * the base copy.
   */
  public long swigCPtr;
  
  public PackageManagerTileDataSource(long cPtr, boolean cMemoryOwn)
  {
    super(cPtr, cMemoryOwn);
    this.swigCPtr = cPtr;
  }
  
  /**
   * The director connect must come after this(...), because it reads swigCPtr and swigCMemOwn,
   * which are set there. The final true is passed as the weakGlobal argument.
   */
  public PackageManagerTileDataSource(b_2 packageManager)
  {
    this(PackageManagerTileDataSourceModuleJNI.new_PackageManagerTileDataSource(b_2.a(packageManager), packageManager), true);
    PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
  }
  
  public static long getCPtr(PackageManagerTileDataSource source)
  {
    if (source == null) {
      return 0L;
    }
    return source.swigCPtr;
  }
  
  /**
   * Returns null for a zero pointer. Otherwise it returns the existing Java director object if
   * there is one. If not, it reflectively calls the (long, boolean) constructor of the class in
   * this package whose simple name the native side reports. Any exception there is logged and
   * gives null.
   */
  public static PackageManagerTileDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn)
  {
    if (cPtr == 0L) {
      return null;
    }
    // Reuse the Java director object if there is one, otherwise build the proxy class named by the native side
    Object directorObject = PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_swigGetDirectorObject(cPtr, null);
    if (directorObject != null) {
      return (PackageManagerTileDataSource)directorObject;
    }
    String className = PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_swigGetClassName(cPtr, null);
    // These argument types match the (long cPtr, boolean cMemoryOwn) constructor that this class
    // declares.
    Class[] argTypes = new Class[2];
    argTypes[0] = Long.TYPE;
    argTypes[1] = Boolean.TYPE;
    Object[] args = new Object[2];
    args[0] = Long.valueOf(cPtr);
    args[1] = Boolean.valueOf(cMemoryOwn);
    try
    {
      return (PackageManagerTileDataSource)Class.forName("org.zenvevex.datasources." + className).getDeclaredConstructor(argTypes).newInstance(args);
    }
    catch (Exception e)
    {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
    }
    return null;
  }
  
  /**
   * Synchronized so that two callers cannot both see ownership and free the native object twice.
   * swigCMemOwn is cleared before the native delete, so a repeat call skips the free. The pointer
   * is zeroed even when Java did not own it. super.delete then releases the base view.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        PackageManagerTileDataSourceModuleJNI.delete_PackageManagerTileDataSource(this.swigCPtr);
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
   * Returns null when the native side reports a zero pointer. Otherwise it wraps the pointer
   * through b_2.a with the flag argument true.
   */
  public b_2 getPackageManager()
  {
    long packageManagerPtr = PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_getPackageManager(this.swigCPtr, this);
    if (packageManagerPtr == 0L) {
      return null;
    }
    return b_2.a(packageManagerPtr, true);
  }
  
  /**
   * A zero result from native code becomes null. Any other result is wrapped in a TileData created
   * with the ownership flag set.
   */
  public TileData loadTile(MapTile tile)
  {
    long tileDataPtr;
    if (PackageManagerTileDataSource.class == PackageManagerTileDataSource.class) {
      tileDataPtr = PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_loadTile(this.swigCPtr, this, MapTile.getCPtr(tile), tile);
    } else {
      tileDataPtr = PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_loadTileSwigExplicitPackageManagerTileDataSource(this.swigCPtr, this, MapTile.getCPtr(tile), tile);
    }
    if (tileDataPtr == 0L) {
      return null;
    }
    return new TileData(tileDataPtr, true);
  }
  
  /**
   * Ownership is dropped first, so the delete that follows only zeroes the pointers and never
   * frees the native object.
   */
  public void swigDirectorDisconnect()
  {
    this.swigCMemOwn = false;
    delete();
  }
  
  public String swigGetClassName()
  {
    return PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_swigGetClassName(this.swigCPtr, this);
  }
  
  public Object swigGetDirectorObject()
  {
    return PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_swigGetDirectorObject(this.swigCPtr, this);
  }
  
  public long swigGetRawPtr()
  {
    return PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_swigGetRawPtr(this.swigCPtr, this);
  }
  
  /**
   * Updates the Java flag and the native side together. After this call, delete no longer frees
   * the native object.
   */
  public void swigReleaseOwnership()
  {
    this.swigCMemOwn = false;
    PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_change_ownership(this, this.swigCPtr, false);
  }
  
  /**
   * After this call, delete will free the native object.
   */
  public void swigTakeOwnership()
  {
    this.swigCMemOwn = true;
    PackageManagerTileDataSourceModuleJNI.PackageManagerTileDataSource_change_ownership(this, this.swigCPtr, true);
  }
}
