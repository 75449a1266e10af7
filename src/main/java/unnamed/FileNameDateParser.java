/*
 * Pulls a date out of a file name. It takes the text before the first dot, removes underscores and
 * dashes, and parses the first fourteen characters with the pattern yyyyMMddHHmmss. Any failure is
 * logged and returns null.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class FileNameDateParser {
    public static final FileNameDateParser INSTANCE = new FileNameDateParser();

    // Expects a yyyyMMddHHmmss timestamp (separators "_" and "-" ignored) before the first dot.
    public static final Date parseDateFromFileName(String fileName) {
        String withoutUnderscores;
        String withoutDashes;
        try {
            String datePart = null;
            // Kotlin split always yields at least one element, so a name with no dot gives the
            // whole name here.
            String baseName = CollectionsKt.getOrNull(StringsKt.split(fileName, new String[]{"."}, false, 0), 0);
            if (baseName != null && (withoutUnderscores = StringsKt.replace(baseName, "_", "", false)) != null && (withoutDashes = StringsKt.replace(withoutUnderscores, "-", "", false)) != null) {
                datePart = StringsKt.take(withoutDashes, 14);
            }
            // take returns fewer than fourteen characters when the stripped name is short, and the
            // length test rejects that case.
            if (datePart == null || datePart.length() == 0 || datePart.length() != 14) {
                Timber.e("could not extract any date from file name!");
                return null;
            }
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // throwing. Other parse errors land in the catch below.
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).parse(datePart);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
