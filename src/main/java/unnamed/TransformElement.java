package unnamed;

final class TransformElement extends urc<TransformNode> {

  public final g28<Transformable2, glm> callback;

  @Override
  public void update(TransformNode node) {
    // An existing node takes the current callback and then refreshes, so it is not recreated.
    node.setCallback(callback);
    node.refresh();
  }

  @Override
  public TransformNode create() {
    return new TransformNode(callback);
  }

  public TransformElement(g28<? super Transformable2, glm> function1) {
    this.callback = (g28<Transformable2, glm>) function1;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TransformElement)) {
      return false;
    }
    // Callbacks are compared by reference, so distinct function objects with the same behavior
    // make the elements unequal.
    return callback == ((TransformElement) o).callback;
  }

  @Override
  public int hashCode() {
    return callback.hashCode();
  }

}
