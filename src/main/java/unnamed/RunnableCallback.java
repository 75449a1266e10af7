/*
 * Adapts a Runnable to DialogListener: confirming runs it, and cancelling does nothing.
 */
package unnamed;

public final class RunnableCallback implements DialogListener {

  public final Runnable runnable;

  public RunnableCallback(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onConfirm() {
    runnable.run();
  }

  @Override
  public void onCancel() {
  }
}
