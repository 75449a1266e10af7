/*
 * Holds one fixed value. b0 gives the observer a wwd.a wrapping it and runs it on the calling
 * thread, and call returns the value.
 */
package unnamed;

import io.reactivex.Observable;

public final class ScalarSingle<T> extends Observable<T> implements dki<T> {

  public final T value;

  public ScalarSingle(T value) {
    this.value = value;
  }

  @Override
  public void b0(jxd<? super T> observer) {
    wwd.a sr = new wwd.a<>(observer, value);
    observer.c(sr);
    sr.run();
  }

  @Override
  public T call() {
    return value;
  }
}
