package unnamed;

public final class HttpMethods {

    public static final HttpMethods INSTANCE = new HttpMethods();

    /**
     * Any name other than GET and HEAD counts as unsafe, including names this class does not list.
     */
    public static final boolean isUnsafeMethod(String method) {
        return !ObjectsUtil.areEqual(method, "GET") && !ObjectsUtil.areEqual(method, "HEAD");
    }

    /**
     * DELETE and MOVE count as modifying in isModifyingMethod but are not body methods here.
     * PROPPATCH and REPORT are body methods only.
     */
    public static final boolean isBodyMethod(String method) {
        return ObjectsUtil.areEqual(method, "POST") || ObjectsUtil.areEqual(method, "PUT") ||
                ObjectsUtil.areEqual(method, "PATCH") || ObjectsUtil.areEqual(method, "PROPPATCH") ||
                ObjectsUtil.areEqual(method, "REPORT");
    }

    public final boolean isModifyingMethod(String method) {
        return ObjectsUtil.areEqual(method, "POST") || ObjectsUtil.areEqual(method, "PATCH") ||
                ObjectsUtil.areEqual(method, "PUT") || ObjectsUtil.areEqual(method, "DELETE") ||
                ObjectsUtil.areEqual(method, "MOVE");
    }

    public final boolean isNotPropfind(String method) {
        return !isPropfind(method);
    }

    public final boolean isPropfind(String method) {
        return ObjectsUtil.areEqual(method, "PROPFIND");
    }
}
