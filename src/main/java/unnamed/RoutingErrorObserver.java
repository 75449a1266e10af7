/*
 * Rx observer that passes each emitted value to handleValue and converts any failure into a
 * RoutingError. onError flattens a CompositeException into its parts and maps each part to an
 * ErrorType through toErrorTypes. describeError then picks text from the first matching check in a
 * fixed order, and the description, types and exceptions go to handleError.
 */
package unnamed;

import fj0.NetworkException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.RoutingError;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Observer that turns routing failures into a RoutingError for handleError. Subscription and
 * completion callbacks do nothing.
 */
public abstract class RoutingErrorObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        handleValue(t);
    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed before conversion, so every failure appears in the log even
        // when handleError discards it.
        e.printStackTrace();
        List<Throwable> exceptions = new ArrayList<>();
        // The inner exceptions of a CompositeException are classified one by one; the composite
        // itself is not added to the list.
        if (e instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) e;
            exceptions.addAll(compositeException.getExceptions());
        } else {
            exceptions.add(e);
        }
        List<ErrorType> errorTypes = toErrorTypes(exceptions);
        String description = describeError(errorTypes);
        handleError(new RoutingError(description, errorTypes, exceptions));
    }

    @Override
    public void onComplete() {
    }

    /**
     * A NetworkException contributes its own type, and socket timeout, unknown host and socket
     * exceptions each add NO_NETWORK; other throwables add nothing and duplicates are kept.
     * Example: [UnknownHostException, IllegalStateException] gives [NO_NETWORK], while
     * [IllegalStateException] alone gives [FUNCTIONAL_ERROR].
     */
    public final List<ErrorType> toErrorTypes(List<Throwable> exceptions) {
        List<ErrorType> errorTypes = new ArrayList<>();
        for (Throwable exception : exceptions) {
            if (exception instanceof NetworkException) {
                errorTypes.add(((NetworkException) exception).getErrorType());
            } else if (exception instanceof SocketTimeoutException ||
                    exception instanceof UnknownHostException ||
                    exception instanceof SocketException) {
                errorTypes.add(ErrorType.NO_NETWORK);
            }
        }
        // The list is never empty on return, so describeError always has at least one type to work
        // with.
        if (errorTypes.isEmpty()) {
            errorTypes.add(ErrorType.FUNCTIONAL_ERROR);
        }
        return errorTypes;
    }

    /**
     * Order matters: the two-type checks come before the single-type checks, so when a pair
     * matches, the text for the pair wins over the text for either type alone.
     */
    public final String describeError(List<ErrorType> errorTypes) {
        if (ErrorMatcher.matches(errorTypes, ErrorType.NETWORK_ERROR, ErrorType.OFFLINE_ROUTING_ERROR)) {
            return "Error While Getting Offline Route When There Was A Failure For Getting Online Route";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NO_NETWORK, ErrorType.OFFLINE_ROUTING_ERROR)) {
            return "Error While Getting Offline Route When There Was No Connection";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NETWORK_ERROR, ErrorType.ARCHITECTURE_ERROR)) {
            return "Network Problem And Android Architecture Not Supported For Offline Routing";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NO_NETWORK, ErrorType.ARCHITECTURE_ERROR)) {
            return "No Internet Connection And Android Architecture Not Supported For Offline Routing";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.ARCHITECTURE_ERROR)) {
            return "Android Architecture Not Supported For Offline Routing";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.OFFLINE_ROUTING_ERROR)) {
            return "Error While Getting Offline Route";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NO_NETWORK)) {
            return "No Internet Connection";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NO_WAY)) {
            return "There was not any way to the destination";
        }
        if (ErrorMatcher.matches(errorTypes, ErrorType.NETWORK_ERROR)) {
            return "Network Problem";
        }
        // Fallback for any list that no check above matches, including one holding only
        // FUNCTIONAL_ERROR.
        return "Functional error in routing request";
    }

    public abstract void handleValue(T route);

    public abstract void handleError(RoutingError routeError);

}
