/*
 * Emitter that can also report errors through tryOnError and hold a Cancelable.
 */
package unnamed;

public interface TryEmitter<T> extends Emitter<T> {

  boolean tryOnError(Throwable t);

  void setDisposable(Cancelable d);
}
