package unnamed;

import javax.inject.Provider;

public interface EventBusListener<T> {

  /**
   * Receives the result wrapped in a Provider, not the bare value.
   */
  void onResult(Provider<T> result);

}
