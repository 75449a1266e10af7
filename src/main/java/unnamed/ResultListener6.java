package unnamed;

public interface ResultListener6<T> {

  /**
   * Receives the result wrapped in a Provider2, not the bare value.
   */
  void onResult(Provider2<T> result);

}
