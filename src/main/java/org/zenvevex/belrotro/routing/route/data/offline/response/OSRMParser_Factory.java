package org.zenvevex.belrotro.routing.route.data.offline.response;

import qi.b_2;
import qi.e_2;

import usecase.DecodePolylineToCoordinatesUseCase;

/**
 * Each get() creates a new OSRMParser with the use case the provider returns then. OSRMParser
 * rebuilds its three lookup maps every time it is constructed.
 */
public final class OSRMParser_Factory implements b_2<OSRMParser> {
  private final e_2<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider;

  private OSRMParser_Factory(e_2<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider) {
    this.decodePolylineToCoordinatesUseCaseProvider = decodePolylineToCoordinatesUseCaseProvider;
  }

  @Override
  public OSRMParser get() {
    return newInstance(decodePolylineToCoordinatesUseCaseProvider.get());
  }

  public static OSRMParser_Factory create(
      e_2<DecodePolylineToCoordinatesUseCase> decodePolylineToCoordinatesUseCaseProvider) {
    return new OSRMParser_Factory(decodePolylineToCoordinatesUseCaseProvider);
  }

  public static OSRMParser newInstance(DecodePolylineToCoordinatesUseCase decodePolylineToCoordinatesUseCase) {
    return new OSRMParser(decodePolylineToCoordinatesUseCase);
  }
}
