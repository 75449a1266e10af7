/*
 * Chains setters onto an Options built from the given one; each setter writes to it and returns
 * this. Dense, sticky, pinned and selectable are wrapped in ValueWrapper, while callback,
 * auto-scroll and compact go through unwrapped. getDelegate returns the instance being edited.
 */
package unnamed;

public class OptionsBuilder {
  public final Options delegate;

  public OptionsBuilder(Options options) {
    delegate = new Options(options);
  }

  public Options getDelegate() {
    return delegate;
  }

  public OptionsBuilder setCallback(MapOptions callback) {
    delegate.setCallback(callback);
    return this;
  }

  public OptionsBuilder setAutoScroll(boolean visibility) {
    delegate.setAutoScroll(visibility);
    return this;
  }

  public OptionsBuilder setCompact(boolean compact) {
    delegate.setCompact(compact);
    return this;
  }

  public OptionsBuilder setDense(boolean dense) {
    delegate.setDense(new ValueWrapper<>(dense));
    return this;
  }

  public OptionsBuilder setSticky(boolean sticky) {
    delegate.setSticky(new ValueWrapper<>(sticky));
    return this;
  }

  public OptionsBuilder setPinned(boolean pinned) {
    delegate.setPinned(new ValueWrapper<>(pinned));
    return this;
  }

  public OptionsBuilder setSelectable(boolean selectable) {
    delegate.setSelectable(new ValueWrapper<>(selectable));
    return this;
  }
}
