/*
 * Dagger factory whose get builds a new NetworkValidatorWrapper on every call. create returns one
 * shared factory instance, held in a nested holder class that is initialized on first access.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.locationvalidator.network.NetworkValidatorWrapper;
import dagger.internal.Factory;

/**
 * A factory for creating NetworkValidatorWrapper objects.
 */
public final class NetworkValidatorWrapperFactory implements
    Factory<NetworkValidatorWrapper> {

  /** {@inheritDoc} */
  @Override
  public NetworkValidatorWrapper get() {
    // Each call returns a fresh wrapper and none is cached.
    return newNetworkValidatorWrapper();
  }

  public static NetworkValidatorWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkValidatorWrapper newNetworkValidatorWrapper() {
    return new NetworkValidatorWrapper();
  }

  public static final class InstanceHolder {
    public static final NetworkValidatorWrapperFactory INSTANCE = new NetworkValidatorWrapperFactory();
  }
}
