/*
 * Runnable that asks owner to resolve a place for request and target, then hands the result to
 * owner.deliverPlace with the same target. Both steps run on whichever thread runs the task.
 */
package unnamed;

public final class PlaceTask implements Runnable {
  public final PlaceRequest request;
  public final ConditionalFilter target;
  public final PlaceOwner owner;

  public PlaceTask(PlaceOwner owner, PlaceRequest request, ConditionalFilter target) {
    this.request = request;
    this.target = target;
    this.owner = owner;
  }

  @Override
  public final void run() {
    PlaceRequest request = this.request;
    ConditionalFilter target = this.target;
    PlaceOwner owner = this.owner;
    owner.deliverPlace(owner.resolvePlace(request, target), target);
  }
}
