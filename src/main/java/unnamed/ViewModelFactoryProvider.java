/*
 * Adapts a ViewModelBundle to the PointTagEditViewModel.Factory interface, so create forwards each
 * owner to the bundle.
 */
package unnamed;

import androidx.lifecycle.u;
import javax.inject.Provider;

public final class ViewModelFactoryProvider
    implements PointTagEditViewModel.Factory {

  public final ViewModelBundle bundle;

  @Override
  public PointTagEditViewModel create(u owner) {
    return bundle.create(owner);
  }

  /**
   * Wraps a new adapter around the given bundle in a Provider obtained from mr9.a.
   */
  public static Provider<PointTagEditViewModel.Factory> provide(
      ViewModelBundle bundle
  ) {
    return mr9.a(new ViewModelFactoryProvider(bundle));
  }

  public ViewModelFactoryProvider(ViewModelBundle bundle) {
    this.bundle = bundle;
  }
}
