/*
 * Dagger factory whose shared instance is created lazily when InstanceHolder is first loaded. Each
 * get() and create() call returns a new SimpleComponent.
 */
package unnamed;

import dagger.internal.Factory;

public final class SimpleComponentFactory implements Factory<SimpleComponent> {

  public static final class InstanceHolder {

    public static final SimpleComponentFactory INSTANCE = new SimpleComponentFactory();
  }

  public SimpleComponentFactory() {
  }

  public static SimpleComponentFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleComponent create() {
    return new SimpleComponent();
  }

  @Override
  public SimpleComponent get() {
    return create();
  }
}
