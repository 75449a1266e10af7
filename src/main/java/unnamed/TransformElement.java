/*
 * Describes a TransformNode by its callback. create builds a node that holds the callback, and
 * update pushes the callback onto an existing node and then calls refresh. Two elements are equal
 * only when they hold the very same callback instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class TransformElement extends urc<TransformNode> {

  public final Function1<Transformable2, Unit> callback;

  @Override
  public void update(TransformNode node) {
    node.setCallback(callback);
    node.refresh();
  }

  @Override
  public TransformNode create() {
    return new TransformNode(callback);
  }

  public TransformElement(Function1<? super Transformable2, Unit> function1) {
    // An unchecked cast that only narrows the static wildcard type; the stored object is the same.
    this.callback = (Function1<Transformable2, Unit>) function1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TransformElement)) {
      return false;
    }
    return callback == ((TransformElement) o).callback;
  }

  @Override
  public int hashCode() {
    return callback.hashCode();
  }

}
