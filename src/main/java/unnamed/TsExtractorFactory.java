/*
 * Chooses a media extractor by trying candidate file types in turn. a builds a list of types:
 * first the one from the format, then from the headers, then from the URI, then the rest of
 * DEFAULT_FILE_TYPES. It creates an extractor for each with createExtractor and returns the first
 * one that tryReadExtractor accepts. If none is accepted, it returns the first candidate that
 * matched a hinted type or type 11. payloadFlags and exposeCea608Captions affect only type 11,
 * which createTsExtractor builds.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Deprecated
public final class TsExtractorFactory implements bw8 {
    /**
     * The order of these values is the probing order once the hinted types have been added.
     */
    public static final int[] DEFAULT_FILE_TYPES = {8, 13, 11, 2, 0, 1, 7};
    public final int payloadFlags;
    public final boolean exposeCea608Captions;

    public TsExtractorFactory() {
        // The defaults are no payload flags and a CEA-608 caption format added when the caller
        // gives no list.
        this(0, true);
    }

    public static void addFileType(int fileType, List<Integer> list) {
        // A type is added only when jw9.f over DEFAULT_FILE_TYPES does not return -1 and it is not
        // already listed, so each type is tried at most once.
        if (jw9.f(DEFAULT_FILE_TYPES, fileType) != -1 && !list.contains(Integer.valueOf(fileType))) {
            list.add(Integer.valueOf(fileType));
        }
    }

    public static nz7 createFragmentedExtractor(q0m adjuster, ew7 format, List<ew7> list) {
        // Flag 4 is set only when hasNonEmptyTrackEntry finds a non-empty entry. A null list
        // becomes empty.
        int flags = hasNonEmptyTrackEntry(format) ? 4 : 0;
        if (list == null) {
            list = Collections.emptyList();
        }
        return new nz7(flags, adjuster, null, list);
    }

    public static bdm createTsExtractor(int baseFlags, boolean addCaptionFormat, ew7 format, List<ew7> list, q0m adjuster) {
        // Bit 16 is always set, and bit 32 is added when the caller supplied a list. For example,
        // baseFlags 0, a null list, captions on, and a MIME type for which npc.b returns false
        // against the first string and true against the second give 16 | 2 = 18.
        int flags = baseFlags | 16;
        if (list != null) {
            flags |= 32;
        } else if (addCaptionFormat) {
            list = Collections.singletonList(new ew7.b().g0("application/cea-608").G());
        } else {
            list = Collections.emptyList();
        }
        String mimeType = format.i;
        // A null or empty MIME type adds neither bit 2 nor bit 4.
        if (!TextUtils.isEmpty(mimeType)) {
            if (!npc.b(mimeType, "audio/mp4a-latm")) {
                flags |= 2;
            }
            if (!npc.b(mimeType, "video/avc")) {
                flags |= 4;
            }
        }
        return new bdm(2, adjuster, new fe5(flags, list));
    }

    public static boolean hasNonEmptyTrackEntry(ew7 format) {
        qnc metadata = format.j;
        if (metadata == null) {
            return false;
        }
        // Only the first rw8 entry decides the result; any later ones are not checked.
        for (int i = 0; i < metadata.e(); i++) {
            qnc.b entry = metadata.d(i);
            if (entry instanceof rw8) {
                return !((rw8) entry).c.isEmpty();
            }
        }
        return false;
    }

    /**
     * An EOFException counts as a failed read. input.d() runs in every case, as it does before the
     * probing loop, so each candidate sees the input after the same call.
     */
    public static boolean tryReadExtractor(cy6 extractor, ey6 input) throws IOException {
        try {
            return extractor.i(input);
        } catch (EOFException e) {
            return false;
        } finally {
            input.d();
        }
    }

    @Override
    public w02 a(Uri uri, ew7 format, List<ew7> list, q0m adjuster, Map<String, List<String>> map, ey6 input, hjf playerId) throws IOException {
        int formatType = n77.a(format.l);
        int typeFromHeaders = n77.b(map);
        int typeFromUri = n77.c(uri);
        // The capacity is the number of default types, because addFileType admits only types that
        // pass the jw9.f check.
        ArrayList arrayList = new ArrayList(DEFAULT_FILE_TYPES.length);
        addFileType(formatType, arrayList);
        addFileType(typeFromHeaders, arrayList);
        addFileType(typeFromUri, arrayList);
        for (int fileType : DEFAULT_FILE_TYPES) {
            addFileType(fileType, arrayList);
        }
        input.d();
        cy6 fallback = null;
        for (int i = 0; i < arrayList.size(); i++) {
            int intValue = ((Integer) arrayList.get(i)).intValue();
            cy6 extractor = mr0.e(createExtractor(intValue, format, list, adjuster));
            if (tryReadExtractor(extractor, input)) {
                return new w02(extractor, format, adjuster);
            }
            // Only the first failing candidate that is a hinted type or type 11 is kept. Hinted
            // types come first in the list, so they win over 11. For example, if only the URI
            // gives a listed type, 2, the list is [2, 8, 13, 11, 0, 1, 7], and when nothing
            // succeeds the extractor for 2 is returned.
            if (fallback == null && (intValue == formatType || intValue == typeFromHeaders || intValue == typeFromUri || intValue == 11)) {
                fallback = extractor;
            }
        }
        return new w02(mr0.e(fallback), format, adjuster);
    }

    public final cy6 createExtractor(int fileType, ew7 format, List<ew7> list, q0m adjuster) {
        // Each listed type gets its own extractor. Any other value returns null.
        if (fileType != 0) {
            if (fileType != 1) {
                if (fileType != 2) {
                    if (fileType != 7) {
                        if (fileType != 8) {
                            if (fileType != 11) {
                                if (fileType != 13) {
                                    return null;
                                }
                                return new rcn(format.c, adjuster);
                            }
                            return createTsExtractor(this.payloadFlags, this.exposeCea608Captions, format, list, adjuster);
                        }
                        return createFragmentedExtractor(adjuster, format, list);
                    }
                    return new dvc(0, 0L);
                }
                return new ep();
            }
            return new r5();
        }
        return new j5();
    }

    public TsExtractorFactory(int payloadFlags, boolean exposeCea608Captions) {
        this.payloadFlags = payloadFlags;
        this.exposeCea608Captions = exposeCea608Captions;
    }
}
