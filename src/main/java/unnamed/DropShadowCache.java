/*
 * Caches shadow entries, each holding a shadow and the outline its shape produces, keyed by shape,
 * size, layout direction, density and shadow. Painters from createPainter get this object as their
 * factory, so they fetch entries through getOrCreateHandler. Lookups reuse one mutable key under
 * the object's lock. release empties both caches and drops that key, so the next lookup builds a
 * fresh one. The shape cache is created on first use.
 */
package unnamed;

import androidx.compose.ui.graphics.shadow.DropShadowPainter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DropShadowCache implements ReleasableCache, ShadowPainterFactory {
   public LruCache<ShadowKey, ShadowEntry> shapeCache;
   public LruCache<ShadowKey, Object> objectCache;
   /**
    * Reused lookup key, overwritten on every lookup and touched only while the lock is held.
    */
   public ShadowKey cachedKey;

   @Override
   public void release() {
      // Runs under the same lock as lookups, so a lookup never sees a half-cleared cache or its
      // key nulled mid-use.
      synchronized (this) {
         LruCache<ShadowKey, ShadowEntry> shapeCache = this.shapeCache;
         if (shapeCache != null) {
            shapeCache.evictAll();
         }

         LruCache<ShadowKey, Object> objectCache = this.objectCache;
         if (objectCache != null) {
            objectCache.evictAll();
         }

         this.cachedKey = null;
         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public ShadowEntry getOrCreateHandler(Shape2 shape, long size, LayoutDirection direction, Density density, Shadow shadow) {
      ShadowEntry entry;
      // The whole lookup holds the lock because the shared key is overwritten field by field;
      // interleaved threads would otherwise look up a mix of each other's fields. The key holds a
      // copy of the shadow rather than the caller's instance.
      synchronized (this) {
         ShadowKey key = this.getOrCreateKey();
         key.setShape(shape);
         key.setSize(size);
         key.setLayoutDirection(direction);
         key.setDensity(density.getDensity());
         key.setShadow(shadow.copy());
         entry = this.getShapeCache().get(key);
         if (entry == null) {
            // On a miss, the outline is computed once from shape, size, direction and density and
            // stored with the shadow.
            Bounds2 outline = shape.createOutline(size, direction, density);
            entry = new ShadowEntry(shadow, outline);
            // the lookup key is reused, so a copy of it is stored in the cache
            this.getShapeCache().put(ShadowKey.copy$default(key, null, 0L, null, 0.0F, null, 31, null), entry);
         }
      }

      return entry;
   }

   @Override
   public DropShadowPainter createPainter(Shape2 shape, Shadow shadow) {
      return new DropShadowPainter(shape, shadow, this);
   }

   public final LruCache<ShadowKey, ShadowEntry> getShapeCache() {
      LruCache<ShadowKey, ShadowEntry> shapeCache = this.shapeCache;
      if (shapeCache == null) {
         shapeCache = new LruCache<>(0, 1, null);
         this.shapeCache = shapeCache;
      }

      return shapeCache;
   }

   public final ShadowKey getOrCreateKey() {
      ShadowKey key = this.cachedKey;
      if (key == null) {
         // The first call, or the first after release, builds a key with mask 31, so every field
         // takes its default: default shape, unspecified size, Ltr, density 1 and no shadow.
         return this.cachedKey = new ShadowKey(null, 0L, null, 0.0F, null, 31, null);
      }

      return key;
   }

   /**
    * Equality and hash cover all five fields, with density compared by Float.compare, so 0.0 and
    * -0.0 differ and NaN equals NaN.
    */
   public static final class ShadowKey {
      public Shape2 shape;
      public long size;
      public LayoutDirection layoutDirection;
      public float density;
      public Shadow shadow;

      public ShadowKey(Shape2 shape, long size, LayoutDirection layoutDirection, float density, Shadow shadow) {
         this.shape = shape;
         this.size = size;
         this.layoutDirection = layoutDirection;
         this.density = density;
         this.shadow = shadow;
      }

      public ShadowKey(Shape2 shape, long size, LayoutDirection layoutDirection, float density, Shadow shadow, DefaultConstructorMarker $constructor_marker) {
         this(shape, size, layoutDirection, density, shadow);
      }

      /**
       * Each set bit in the mask replaces one argument with its default: 1 for shape, 2 for size,
       * 4 for layout direction, 8 for density and 16 for shadow.
       */
      public ShadowKey(Shape2 shape, long size, LayoutDirection layoutDirection, float density, Shadow shadow, int $mask$constructor, DefaultConstructorMarker $constructor_marker) {
         this(($mask$constructor & 1) != 0 ? ShapeDefaults.defaultShape() : shape,
                 ($mask$constructor & 2) != 0 ? SizeUtils.Companion.getUNSPECIFIED() : size,
                 ($mask$constructor & 4) != 0 ? LayoutDirection.Ltr : layoutDirection,
                 ($mask$constructor & 8) != 0 ? 1.0F : density,
                 ($mask$constructor & 16) != 0 ? null : shadow, null);
      }

      public final void setShape(Shape2 shape) {
         this.shape = shape;
      }

      public final void setSize(long size) {
         this.size = size;
      }

      public final void setLayoutDirection(LayoutDirection layoutDirection) {
         this.layoutDirection = layoutDirection;
      }

      public final void setDensity(float density) {
         this.density = density;
      }

      public final void setShadow(Shadow shadow) {
         this.shadow = shadow;
      }

      public final ShadowKey copy(Shape2 shape, long size, LayoutDirection layoutDirection, float density, Shadow shadow) {
         return new ShadowKey(shape, size, layoutDirection, density, shadow, null);
      }

      /**
       * Here a set bit keeps the key's own field instead of the argument, the reverse of the
       * constructor's defaulting.
       */
      public static ShadowKey copy$default(ShadowKey key, Shape2 shape, long size, LayoutDirection layoutDirection, float density, Shadow shadow, int mask, Object marker) {
         return key.copy((mask & 1) != 0 ? key.shape : shape,
                 (mask & 2) != 0 ? key.size : size,
                 (mask & 4) != 0 ? key.layoutDirection : layoutDirection,
                 (mask & 8) != 0 ? key.density : density,
                 (mask & 16) != 0 ? key.shadow : shadow);
      }

      @Override
      public String toString() {
         Shape2 shape = this.shape;
         String size = SizeUtils.toText(this.size);
         LayoutDirection layoutDirection = this.layoutDirection;
         float density = this.density;
         Shadow shadow = this.shadow;
         return "ShadowKey(shape=" + shape + ", size=" + size + ", layoutDirection=" + layoutDirection + ", density=" + density + ", shadow=" + shadow + ")";
      }

      @Override
      public int hashCode() {
         // Combines the fields with the multiply-by-31 scheme; a null shadow adds 0, while shape
         // and layout direction are hashed directly.
         int result = (((this.shape.hashCode() * 31 + SizeUtils.hashCodeOf(this.size)) * 31 + this.layoutDirection.hashCode()) * 31 + Float.floatToIntBits(this.density)) * 31;
         Shadow shadow = this.shadow;
         return result + (shadow == null ? 0 : shadow.hashCode());
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof ShadowKey)) {
            return false;
         }
         ShadowKey key = (ShadowKey) other;
         if (!Intrinsics.areEqual(this.shape, key.shape)) {
            return false;
         }
         if (!SizeUtils.isEqual(this.size, key.size)) {
            return false;
         }
         if (this.layoutDirection != key.layoutDirection) {
            return false;
         }
         if (Float.compare(this.density, key.density) != 0) {
            return false;
         }
         if (!Intrinsics.areEqual(this.shadow, key.shadow)) {
            return false;
         }
         return true;
      }
   }
}
