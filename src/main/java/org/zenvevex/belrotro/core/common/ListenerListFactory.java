/*
 * Zero-argument Kotlin function object that returns a new empty CopyOnWriteArrayList on each call;
 * its shared FACTORY instance builds the lazy listener list of Observable.
 */
package org.zenvevex.belrotro.core.common;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerListFactory extends Lambda implements Function0 {
  public static final ListenerListFactory FACTORY = new ListenerListFactory();

  public ListenerListFactory() {
    super(0);
  }

  @Override
  public final CopyOnWriteArrayList invoke() {
    return new CopyOnWriteArrayList();
  }
}
