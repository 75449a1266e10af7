/*
 * Dagger factory that builds a new SelectionModel on every get from a SelectionState taken from
 * the injected provider. The static create and newInstance do the same construction without an
 * existing instance.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory7 implements Factory<SelectionModel> {
   public final Provider<SelectionState> provider;

   public ProviderFactory7(Provider<SelectionState> provider) {
      this.provider = provider;
   }

   public static ProviderFactory7 create(Provider<SelectionState> provider) {
      return new ProviderFactory7(provider);
   }

   public static SelectionModel newInstance(SelectionState state) {
      return new SelectionModel(state);
   }

   @Override
   public SelectionModel get() {
      return newInstance(this.provider.get());
   }
}
