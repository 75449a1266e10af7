package unnamed;

import kotlin.coroutines.Continuation;

public final class ErrorFilteringSubscriber<T> extends wmi<T> {

  /**
   * Both arguments go straight to wmi; only the error handling differs.
   */
  public ErrorFilteringSubscriber(fa4 coroutineContext, Continuation<? super T> continuation) {
    super(coroutineContext, continuation);
  }

  /** A dr2 failure counts as handled; any other failure is passed to N. */
  @Override
  public boolean T(Throwable error) {
    return (error instanceof dr2) ? true : N(error);
  }
}
