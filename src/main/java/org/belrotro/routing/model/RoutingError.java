/*
 * Carries a routing failure as an exception: a summary message, the list of ErrorType values, and
 * the throwables behind it. Callers query the type list with containsError and equalLastError, and
 * search the throwables for a RoutingException of a given type. getOfflineException and
 * getOnlineException run that search for OFFLINE_ROUTING_ERROR and NETWORK_ERROR, and the online
 * code and message accessors build on getOnlineException.
 */
package org.belrotro.routing.model;

import java.util.List;

import fj0.RoutingException;

import org.belrotro.utils.ListUtilKt;

public class RoutingError extends Exception {

    /**
     * Fixed at construction; its last element is the one equalLastError compares against.
     */
    private final List<ErrorType> errorTypeList;

    /**
     * Not final, because setThrowableList can replace the causes after construction; every lookup
     * and getMessages read whichever list is current.
     */
    private List<Throwable> throwableList;

    public RoutingError(String message, List<ErrorType> errorTypeList, List<Throwable> throwableList) {
        super(message);

        this.errorTypeList = errorTypeList;
        this.throwableList = throwableList;
    }

    public boolean containsError(ErrorType... errorTypes) {
        // Hands the stored types and the given types to ListUtilKt.containsAny and returns its
        // answer.
        return ListUtilKt.containsAny(errorTypeList, errorTypes);
    }

    public boolean equalLastError(ErrorType errorType) {
        // Returns false for an empty list rather than reading index -1; enum values compare by
        // identity.
        return !errorTypeList.isEmpty() && (errorTypeList.get(errorTypeList.size() - 1) == errorType);
    }

    public RoutingException findRoutingException(ErrorType errorType) {
        // Scans in list order and returns the first RoutingException whose type matches, or null
        // when none does.
        for (Throwable extraCause : throwableList) {
            if (extraCause instanceof RoutingException) {
                if (((RoutingException) extraCause).getErrorType() == errorType) {
                    return (RoutingException) extraCause;
                }
            }
        }

        return null;
    }

    public List<ErrorType> getErrorTypeList() {
        return errorTypeList;
    }

    public String getMessages() {
        StringBuilder builder = new StringBuilder();
        builder.append(getMessage());
        // Each cause adds a comma and its message, so a message of Network Problem with one cause
        // whose message is timeout gives Network Problem,timeout.
        for (Throwable errorValue : throwableList) {
            builder.append(",");
            builder.append(errorValue.getMessage());
        }

        return builder.toString();
    }

    public RoutingException getOfflineException() {
        return findRoutingException(ErrorType.OFFLINE_ROUTING_ERROR);
    }

    public RoutingException getOnlineException() {
        return findRoutingException(ErrorType.NETWORK_ERROR);
    }

    /**
     * Returns the code of the online routing exception, or 0 if there is none.
     */
    public int getOnlineRoutingExceptionCode() {
        RoutingException onlineException = getOnlineException();
        if (onlineException != null) {
            return onlineException.getCode();
        }
        return 0;
    }

    /**
     * Returns the message of the online routing exception when its code is positive, else null.
     *
     * @return message as String
     */
    public String getOnlineRoutingExceptionMessage() {
        RoutingException onlineException = getOnlineException();
        if (onlineException != null && onlineException.getCode() > 0) {
            return onlineException.getMessage();
        }
        return null;
    }

    public List<Throwable> getThrowableList() {
        return throwableList;
    }

    public void print() {
        printStackTrace();
        for (ErrorType errorType : errorTypeList) {
            errorType.name();
        }

        for (Throwable throwable : throwableList) {
            throwable.printStackTrace();
        }
    }

    public void setThrowableList(List<Throwable> throwableList) {
        this.throwableList = throwableList;
    }
}
