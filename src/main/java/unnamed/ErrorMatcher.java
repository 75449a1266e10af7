package unnamed;

import java.util.Arrays;
import java.util.List;

import org.belrotro.routing.model.ErrorType;

/**
 * Tests the error types of a failed routing request against a combination of types.
 */
public final class ErrorMatcher {

    private ErrorMatcher() {
    }

    /**
     * True when every one of the given types is in the list, whatever else it holds.
     */
    public static boolean matches(List<ErrorType> errorTypes, ErrorType... types) {
        return errorTypes.containsAll(Arrays.asList(types));
    }
}
