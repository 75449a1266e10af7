package unnamed;

/**
 * Conversions between request types.
 */
public final class RequestConverter {

    /**
     * Converts a {@link RequestData} to a {@link Request}.
     *
     * @param source the instance to convert
     * @return the converted instance, or null when the id or chars are missing
     */
    public static final Request toRequest(RequestData source) {

        String id = source.getId();

        // Both id and chars are required; if either is null the result is null and the other
        // fields are not checked.
        if (id == null) {
            return null;
        } else {
            String chars = source.getChars();
            if (chars == null) {
                return null;
            } else {
                return new Request(id, chars, source.getType(), source.getStatus(), source.getSource(), source.getTarget(), source.getPayload(), source.getMetadata(), source.getExtras(), source.getTags());
            }
        }
    }
    /**
     * Converts a {@link RequestDto} to a {@link RequestData}.
     *
     * @param source the instance to convert
     * @return the converted instance
     */
    public static final RequestData toRequestData(RequestDto source) {

        // All ten fields are passed through unchanged with no null checks, so a missing id or
        // chars only surfaces in toRequest.
        return new RequestData(source.getId(), source.getChars(), source.getType(), source.getStatus(), source.getSource(),
                source.getTarget(), source.getPayload(), source.getMetadata(), source.getExtras(), source.getTags());
    }


}
