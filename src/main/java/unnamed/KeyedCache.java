/*
 * Caches values per reflected element in a two-level map: the outer map is keyed by element and
 * each inner map by TypedKey. getOrCompute reads through get. On a miss it calls the factory and
 * stores the result through put, which creates a small inner map the first time an element is
 * seen.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class KeyedCache {
   public final Map<ReflectElement, Map<TypedKey<Object>, Object>> cache = MapFactory.create(16);

   public final <T> T get(ReflectElement target, TypedKey<T> key) {
      Map<TypedKey<Object>, Object> values = this.cache.get(target);
      Object value;
      if (values != null) {
         value = values.get(key);
      } else {
         value = null;
      }

      // A stored null and an absent key both give null here, so getOrCompute cannot tell them
      // apart and runs the factory again.
      if (value == null) {
         return null;
      }

      return (T) value;
   }

   public final <T> T getOrCompute(ReflectElement target, TypedKey<T> key, Function0<? extends T> factory) {
      Object value = this.get(target, key);
      if (value != null) {
         return (T) value;
      }

      T computed = factory.d();
      this.put(target, key, computed);
      return computed;
   }

   public final <T> void put(ReflectElement target, TypedKey<T> key, T value) {
      Map<ReflectElement, Map<TypedKey<Object>, Object>> cache = this.cache;
      Object values = cache.get(target);
      if (values == null) {
         values = MapFactory.create(2);
         ((Map) cache).put(target, values);
      }

      ((Map) values).put(key, value);
   }

   /**
    * Has no fields and no equals, so keys match by identity. The type parameter only types the
    * value that is read back.
    */
   public static final class TypedKey<T> {
   }
}
