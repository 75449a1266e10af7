/*
 * Dagger factory: each get call takes a HintSource from the provider and builds a new
 * ShowStateViewModel through newInstance, which can also be called directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShowStateViewModelFactory implements Factory<ShowStateViewModel> {
  public final Provider<HintSource> provider;

  public ShowStateViewModelFactory(Provider<HintSource> provider) {
    this.provider = provider;
  }

  @Override
  public ShowStateViewModel get() {
    return newInstance(provider.get());
  }

  public static ShowStateViewModelFactory create(Provider<HintSource> provider) {
    return new ShowStateViewModelFactory(provider);
  }

  public static ShowStateViewModel newInstance(HintSource hintSource) {
    return new ShowStateViewModel(hintSource);
  }
}
