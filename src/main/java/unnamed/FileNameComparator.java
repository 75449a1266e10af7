/*
 * Orders files by their names using natural string comparison of the getName results.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class FileNameComparator<T>
        implements Comparator<File> {
    @Override
    public final int compare(File a, File b) {
        return ComparisonsKt.compareValues(a.getName(), b.getName());
    }
}
