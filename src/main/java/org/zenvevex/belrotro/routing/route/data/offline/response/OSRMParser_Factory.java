/*
 * Supplies OSRMParser instances to Dagger. get() asks the stored provider for a
 * DecodePolylineToCoordinatesUseCase on every call and builds a new parser from it. Because of
 * this, each parser has its own legIndex state and maneuver maps.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response;

import dagger.internal.Factory;
import javax.inject.Provider;

import usecase.DecodePolylineToCoordinatesUseCase;

public final class OSRMParser_Factory implements Factory<OSRMParser> {
  /**
   * Read on every get(), so the use case a parser receives depends on how this provider is scoped.
   */
  private final Provider<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider;

  private OSRMParser_Factory(Provider<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider) {
    this.decodePolylineToCoordinatesUseCaseProvider = decodePolylineToCoordinatesUseCaseProvider;
  }

  @Override
  public OSRMParser get() {
    return newInstance(decodePolylineToCoordinatesUseCaseProvider.get());
  }

  /**
   * create is the only way to obtain this factory, since the constructor is private.
   */
  public static OSRMParser_Factory create(
      Provider<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider) {
    return new OSRMParser_Factory(decodePolylineToCoordinatesUseCaseProvider);
  }

  /**
   * Builds a parser directly from an already available use case without going through a provider.
   */
  public static OSRMParser newInstance(DecodePolylineToCoordinatesUseCase decodePolylineToCoordinatesUseCase) {
    return new OSRMParser(decodePolylineToCoordinatesUseCase);
  }
}
