/*
 * Trims the input, optionally requires a leading "..", and removes that prefix and the whitespace
 * after it before building a NormalizedPath. For example, "  .. a/b " becomes "a/b".
 */
package unnamed;

public final class PathNormalizer {

    public final NormalizedPath normalize(String raw, boolean requirePrefixX) {
        // Null or blank input, or a required prefix that is missing, yields null instead of a
        // path.
        if (raw == null || StringUtilsKt.isBlank(raw)) {
            return null;
        }

        String trimmed = StringUtilsKt.trim(raw).toString();

        boolean hasXPrefix = StringOpsKt.startsWith(trimmed, "..", false, 2, null);
        if (requirePrefixX && !hasXPrefix) {
            return null;
        }

        String cleaned = hasXPrefix
                ? StringUtilsKt.trim(StringUtilsKt.removePrefix(trimmed, "..")).toString()
                : trimmed;

        return NormalizedPath.Companion.create(cleaned);
    }
}
