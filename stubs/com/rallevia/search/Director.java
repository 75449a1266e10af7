// Stand-in for the map SDK's native renderer: the Java half of a SWIG director, kept on the JVM.
package com.rallevia.search;

import java.lang.ref.WeakReference;

/**
 * The Java object a native search service calls back into. While Java owns the service the link
 * is weak, so the Java object can be collected; once ownership passes to the native side it is
 * strong.
 */
final class Director {
  private volatile WeakReference<Object> weak = new WeakReference<>(null);
  private volatile Object strong;

  void connect(Object self, boolean javaOwns) {
    weak = new WeakReference<>(self);
    changeOwnership(self, javaOwns);
  }

  void changeOwnership(Object self, boolean javaOwns) {
    strong = javaOwns ? null : self;
  }

  Object get() {
    Object self = strong;
    return (self != null) ? self : weak.get();
  }
}
