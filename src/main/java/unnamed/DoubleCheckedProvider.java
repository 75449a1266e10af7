package unnamed;

import javax.inject.Provider;

/**
 * Provider that asks its delegate once and then keeps returning the cached value.
 */
public final class DoubleCheckedProvider<T> implements Provider<T>, vja<T> {
  
  public static final Object UNINITIALIZED = new Object();

  
  public volatile Provider<T> delegate;

  
  
  
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheckedProvider(Provider<T> delegate) {
    this.delegate = delegate;
  }

  
  
  
  @SuppressWarnings("unchecked") 
  public static <T> vja<T> lazy(Provider<T> provider) {
    if (provider instanceof vja) {
      return (vja<T>) provider;
    }
    return new DoubleCheckedProvider<>(awf.b(provider));
  }

  
  
  
  public static <T> Provider<T> provider(Provider<T> provider) {
    awf.b(provider);
    if (provider instanceof DoubleCheckedProvider) {
      return provider;
    }
    return new DoubleCheckedProvider<>(provider);
  }

  
  @Deprecated
  public static <P extends e9g<T>, T> e9g<T> providerOfLazy(P provider) {
    return provider(i9g.a(provider));
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
        Object result = instance;
    if (result == UNINITIALIZED) {
      result = initialize();
    }
    return (T) result;
  }

  /** Obtains the value from the delegate under the lock and releases the delegate afterwards. */
  public final synchronized Object initialize() {
        Object result = instance;
    if (result == UNINITIALIZED) {
      result = delegate.get();
      instance = resolve(instance, result);

      
      delegate = null;
    }
    return result;
  }

  /**
   * Returns the value to store. If a value was already stored during a reentrant call, it must be
   * the same object; otherwise the mismatch is reported and the stored value is kept.
   */
  private static Object resolve(Object currentInstance, Object newInstance) {
    
    if (currentInstance == UNINITIALIZED) {
      return newInstance;
    } else if (currentInstance == newInstance) {
      return newInstance;
    } else {
      yr5.a(
          "Scoped provider was invoked recursively returning "
              + "different results: ",
          currentInstance,
          " & ",
          newInstance,
          ". This is likely due to a circular dependency.");
      return currentInstance;
    }
  }
}
