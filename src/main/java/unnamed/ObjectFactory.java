/*
 * Dagger factory that returns a new FactoryObject on each get, while the Holder class creates its
 * single shared instance lazily on first access.
 */
package unnamed;

import androidx.annotation.NonNull;
import dagger.internal.Factory;

public final class ObjectFactory implements Factory<FactoryObject> {
  public static final class Holder {

    public static final ObjectFactory INSTANCE = new ObjectFactory();
  }

  public static ObjectFactory getInstance() {
    return Holder.INSTANCE;
  }

  @NonNull
  public static FactoryObject create() {
    return new FactoryObject();
  }
  @Override
  public FactoryObject get() {
    return create();
  }
}
