package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileNameDateParser {
    public static final FileNameDateParser INSTANCE = new FileNameDateParser();

    // Expects a yyyyMMddHHmmss timestamp (separators "_" and "-" ignored) before the first dot.
    public static final Date parseDateFromFileName(String fileName) {
        String withoutUnderscores;
        String withoutDashes;
        try {
            String datePart = null;
            // Only the text before the first dot is considered.
            String baseName = (String) v13.j0(swk.K0(fileName, new String[]{"."}, false, 0, 6, null), 0);
            if (baseName != null && (withoutUnderscores = owk.N(baseName, "_", "", false, 4, null)) != null && (withoutDashes = owk.N(withoutUnderscores, "-", "", false, 4, null)) != null) {
                // A base name shorter than 14 characters, once separators are removed, fails the
                // length check below.
                datePart = uwk.l1(withoutDashes, 14);
            }
            if (datePart == null || datePart.length() == 0 || datePart.length() != 14) {
                gzl.a.c("could not extract any date from file name!");
                return null;
            }
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).parse(datePart);
        } catch (Exception e) {
            gzl.a.d(e);
            return null;
        }
    }
}
