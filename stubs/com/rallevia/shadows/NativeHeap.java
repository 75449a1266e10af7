// Stand-in for the map SDK's native renderer: the "native heap" that pointers point into.
package com.rallevia.shadows;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Maps the long pointers that SWIG wrappers pass around to the Java objects standing in for the
 * native ones. A held pointer keeps its object alive until freed, like a native shared pointer; a
 * weak pointer names a Java object for as long as Java keeps it. Pointer 0 is null.
 */
public final class NativeHeap {
  private static final AtomicLong next = new AtomicLong(0x1000);
  private static final Map<Long, Object> held = new ConcurrentHashMap<>();
  private static final Map<Long, Ref> weak = new ConcurrentHashMap<>();
  private static final ReferenceQueue<Object> cleared = new ReferenceQueue<>();

  private static final class Ref extends WeakReference<Object> {
    final long ptr;

    Ref(Object obj, long ptr) {
      super(obj, cleared);
      this.ptr = ptr;
    }
  }

  private NativeHeap() {}

  /** Returns a new pointer that keeps obj alive until it is freed. */
  public static long hold(Object obj) {
    if (obj == null) {
      return 0;
    }
    long ptr = next.getAndIncrement();
    held.put(ptr, obj);
    return ptr;
  }

  /** Returns a new pointer that names obj without keeping it alive. */
  public static long pointerTo(Object obj) {
    for (Ref ref; (ref = (Ref) cleared.poll()) != null; ) {
      weak.remove(ref.ptr);
    }
    long ptr = next.getAndIncrement();
    weak.put(ptr, new Ref(obj, ptr));
    return ptr;
  }

  /** The object a pointer names, or null for 0 and freed pointers. */
  @SuppressWarnings("unchecked")
  public static <T> T get(long ptr) {
    Object obj = held.get(ptr);
    if (obj == null) {
      Ref ref = weak.get(ptr);
      obj = (ref == null) ? null : ref.get();
    }
    return (T) obj;
  }

  /** Reads a pointer and, when the caller takes ownership, frees it. */
  public static <T> T take(long ptr, boolean own) {
    T obj = get(ptr);
    if (own) {
      free(ptr);
    }
    return obj;
  }

  public static void free(long ptr) {
    held.remove(ptr);
    weak.remove(ptr);
  }
}
