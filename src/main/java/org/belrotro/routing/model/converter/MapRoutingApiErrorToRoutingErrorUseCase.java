/*
 * Wraps any throwable from a routing call in a RoutingError. invoke classifies the cause into one
 * ErrorType, picks a user-facing message for that type, and builds the error with one-element type
 * and cause lists. As a result, equalLastError and findRoutingException see exactly that one type
 * and cause.
 */
package org.belrotro.routing.model.converter;

import fj0.ArchitectureException;
import fj0.FunctionalException;
import fj0.NoNetworkException;
import fj0.NoWayException;
import fj0.OfflineRoutingException;

import fj0.NetworkException;

import java.util.List;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.RoutingError;

import org.belrotro.utils.ListUtilKt;

import kotlin.collections.CollectionsKt;

public final class MapRoutingApiErrorToRoutingErrorUseCase {
    private final String getErrorMessage(List<? extends ErrorType> errors) {
        // The checks run in a fixed priority, so a list holding both NO_NETWORK and NETWORK_ERROR
        // yields No Internet Connection; any type not named here, such as FUNCTIONAL_ERROR, falls
        // through to the last message.
        if (ListUtilKt.containsAny(errors, ErrorType.ARCHITECTURE_ERROR)) {
            return "Android Architecture Not Supported For Offline Routing";
        } else if (ListUtilKt.containsAny(errors, ErrorType.OFFLINE_ROUTING_ERROR)) {
            return "Error While Getting Offline Route";
        } else if (ListUtilKt.containsAny(errors, ErrorType.NO_NETWORK)) {
            return "No Internet Connection";
        } else if (ListUtilKt.containsAny(errors, ErrorType.NO_WAY)) {
            return "There was not any way to the destination";
        } else if (ListUtilKt.containsAny(errors, ErrorType.NETWORK_ERROR)) {
            return "Network Problem";
        } else {
            return "Functional error in routing request";
        }
    }

    public final RoutingError invoke(Throwable cause) {
        // Kotlin listOf with one element gives a fixed-size list, so this error's type list cannot
        // grow later.
        List routingErrorTypeList = CollectionsKt.listOf(this.mapErrorTypesToRoutingErrorTypes(cause));
        List throwableList1 = CollectionsKt.listOf(cause);
        String errorMessage = this.getErrorMessage(routingErrorTypeList);
        return new RoutingError(errorMessage, routingErrorTypeList, throwableList1);
    }

    private final ErrorType mapErrorTypesToRoutingErrorTypes(Throwable throwable) {
        // NoNetworkException is checked before the NetworkException branch, so it maps to
        // NO_NETWORK even if it is also a NetworkException. Among the other NetworkException
        // causes, a NoWayException gives NO_WAY and the rest give NETWORK_ERROR.
        if (throwable instanceof NoNetworkException) {
            return ErrorType.NO_NETWORK;
        } else if (throwable instanceof NetworkException) {
            return ((NetworkException) throwable) instanceof NoWayException ? ErrorType.NO_WAY : ErrorType.NETWORK_ERROR;
        } else if (throwable instanceof ArchitectureException) {
            return ErrorType.ARCHITECTURE_ERROR;
        } else if (throwable instanceof OfflineRoutingException) {
            return ErrorType.OFFLINE_ROUTING_ERROR;
        } else {
            return (throwable instanceof FunctionalException) ? ErrorType.FUNCTIONAL_ERROR : ErrorType.FUNCTIONAL_ERROR;
        }
    }
}
