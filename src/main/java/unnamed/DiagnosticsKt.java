/*
 * Builds a tab-separated text table of work specs for diagnostics: one header line, then one line
 * per spec. Each row draws on three lookups: names from the item store, tags from the tag store,
 * and the system id from the repository.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DiagnosticsKt {
    public static final String TAG = Logging.tagFor("DiagnosticsWrkr");

    public static final String getTAG() {
        return TAG;
    }

    /**
     * Delegates unchanged to buildDump.
     */
    public static final String dumpWorkers(ItemStore3 itemStore, TagStore tagStore, SystemIdRepository systemIdRepository, List<SourceField> list) {
        return buildDump(itemStore, tagStore, systemIdRepository, list);
    }

    public static final String buildDump(ItemStore3 itemStore, TagStore tagStore, SystemIdRepository systemIdRepository, List<SourceField> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
        // An empty list yields only the header line.
        for (SourceField workSpec : list) {
            SystemIdInfo systemIdInfo = systemIdRepository.getSystemIdInfo(FieldValueMapper.toFieldValue(workSpec));
            // Each joinToString call joins with a comma and no prefix or postfix, and a limit of
            // -1 means no truncation; for example ["a","b"] becomes "a,b". A spec with no system
            // id passes null.
            sb.append(formatRow(workSpec, CollectionsKt.joinToString((Iterable) itemStore.load(workSpec.id), ",", "", "", -1, "...", null), systemIdInfo != null ? Integer.valueOf(systemIdInfo.systemId) : null, CollectionsKt.joinToString((Iterable) tagStore.getTags(workSpec.id), ",", "", "", -1, "...", null)));
        }
        return sb.toString();
    }

    /**
     * The fields are appended in header order: id, class name, system id, state, the joined names
     * in str, then the tags. StringBuilder writes a null num as the text "null".
     */
    public static final String formatRow(SourceField workSpec, String str, Integer num, String uniqueTags) {
        StringBuilder sb = new StringBuilder("\n");
        return sb.append(workSpec.id).append("\t ").append(workSpec.className).append("\t ").append(num).append("\t ").append(workSpec.state.name()).append("\t ").append(str).append("\t ").append(uniqueTags).append("\t").toString();
    }
}
