package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Classifies HTTP method names by exact, case-sensitive string comparison. A null name matches
 * none of them.
 */
public final class HttpMethods {

    public static final HttpMethods INSTANCE = new HttpMethods();

    /**
     * Any method other than GET or HEAD counts as unsafe, including null, OPTIONS and unknown
     * names.
     */
    public static final boolean isUnsafeMethod(String method) {
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    /**
     * DELETE does not count as a body method here.
     */
    public static final boolean isBodyMethod(String method) {
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PUT") ||
                Intrinsics.areEqual(method, "PATCH") || Intrinsics.areEqual(method, "PROPPATCH") ||
                Intrinsics.areEqual(method, "REPORT");
    }

    /**
     * Unlike isBodyMethod, this includes DELETE and MOVE but leaves out PROPPATCH and REPORT.
     */
    public final boolean isModifyingMethod(String method) {
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PATCH") ||
                Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "DELETE") ||
                Intrinsics.areEqual(method, "MOVE");
    }

    public final boolean isNotPropfind(String method) {
        return !isPropfind(method);
    }

    public final boolean isPropfind(String method) {
        return Intrinsics.areEqual(method, "PROPFIND");
    }
}
