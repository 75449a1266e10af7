/*
 * Turns text into audio from prerecorded MP3 clips of the selected voice. setVoice reloads the
 * voice's mapping.json, from which the builder takes a word list and a list of cues; the cues are
 * sorted longest text first, each receives a letter code, and its preprocessed text is recorded as
 * a replacement by that code padded with spaces. synthesize replaces the listed words with spaces,
 * preprocesses the text, applies the replacements, splits on spaces, opens the clip for each code
 * and passes the streams to audioMerger.a, returning the absolute path of the File it gets back,
 * or null when a token has no clip.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;

public final class TtsAudioBuilder {

    public static final Companion Companion = new Companion(null);


    public final AudioMerger audioMerger;
    public final Context context;

    /**
     * Null until setVoice is called; loadMapping returns null while it is null, and synthesize
     * builds file paths from it.
     */
    public String voiceName;
    public final String filesDirPath;

    public final TextConverter normalizer;
    public final TextNormalizer tokenizer;

    /**
     * Replaced only when a mapping loads; a failed load leaves the earlier list in place.
     */
    public List<String> dictionaryWords;
    /**
     * Pairs of preprocessed cue text and space-padded code, longest cue first, so a longer phrase
     * is replaced before a shorter phrase that it contains.
     */
    public final List<Pair<String, String>> replacements;
    /**
     * Maps each code to the base name of a clip at filesDir/voiceName/name.mp3.
     */
    public final Map<String, String> fileNameByCode;

    public TtsAudioBuilder(
            Context context,
            AudioMerger audioMerger,
            TextConverter normalizer,
            TextNormalizer tokenizer
    ) {
        this.context = context;
        this.audioMerger = audioMerger;
        this.normalizer = normalizer;
        this.tokenizer = tokenizer;
        this.filesDirPath = context.getFilesDir().toString();
        this.replacements = new ArrayList<>();
        this.fileNameByCode = new LinkedHashMap<>();
    }

    /**
     * Emits i/26 + 1 characters, each (i % 26) + 65 of the shrinking i; e.g. 5 gives "F" and 27
     * gives "BB".
     */
    public final String toCode(int i) {
        StringBuilder sb = new StringBuilder();
        int n = (i / 26) + 1;
        for (int j = 0; j < n; j++) {
            // 65 is A, so each character is a capital letter from A to Z, least significant first;
            // e.g. 26 gives AB.
            sb.append((char) ((i % 26) + 65));
            i /= 26;
        }
        return sb.toString();
    }

    public final String preprocess(String text) {
        // tokenizer.b runs first and normalizer.a runs on its result; reloadMapping sends cue
        // texts through the same steps so that they match the input text.
        String normalize = this.tokenizer.b(text);
        return this.normalizer.a(normalize);
    }

    public final String synthesize(String text) throws IOException {
        String str = " " + text + " ";


        List<String> list = this.dictionaryWords;
        if (list != null) {
            Iterator<String> it = list.iterator();
            while (true) {
                String processed = str;
                if (!it.hasNext()) {
                    break;
                }
                // Each listed word in the text is replaced by a single space, one word after
                // another in list order.
                str = StringOpsKt.replaceString(processed, it.next(), " ", false, 4, null);
            }
        }

        String preprocessedText = preprocess(str);
        Timber.Tree.a("Recorded TTS - Original: " + text + ", Processed: " + preprocessedText);

        Iterator<Pair<String, String>> it2 = this.replacements.iterator();
        while (it2.hasNext()) {
            Pair<String, String> next = it2.next();
            // Applied in the order sorted by reloadMapping; e.g. with the cues turn left now and
            // left, the longer cue gets code A and is replaced first, so the shorter cue cannot
            // split it.
            preprocessedText = StringOpsKt.replaceString(preprocessedText, next.a(), next.b(), false, 4, null);
        }

        ArrayList inputStreams = new ArrayList<InputStream>();
        try {
            // The text goes through tokenizer.b again and is split on single spaces; every token
            // must be a code, because codes are never empty and an empty token from adjacent
            // spaces therefore finds no clip.
            Iterator it3 = StringsKt.split(tokenizer.b(preprocessedText), new String[]{" "}, false, 0).iterator();
            while (it3.hasNext()) {
                String fileName = fileNameByCode.get((String) it3.next());
                if (fileName == null) {
                    // Returning inside the try still runs the finally block, so every stream
                    // opened so far is closed.
                    return null;
                }
                // If the clip file is missing, FileInputStream throws FileNotFoundException, which
                // leaves synthesize after the streams are closed.
                String fileUri = context.getFilesDir() + "/" + voiceName + "/" + fileName + ".mp3";
                inputStreams.add(new FileInputStream(fileUri));
            }
            String absolutePath = this.audioMerger.a(inputStreams, "out", ".mp3").getAbsolutePath();
            return absolutePath;
        } finally {
            Iterator<InputStream> it = inputStreams.iterator();
            while (it.hasNext()) {
                final InputStream inputStream =  it.next();
                try {
                    // Each close is wrapped on its own, so one stream failing to close does not
                    // stop the others; the outcome is passed to LazyHolder.b and then dropped.
                    LazyHolder.Companion companion = LazyHolder.b;
                    inputStream.close();
                    LazyHolder.b(Unit.INSTANCE);
                } catch (Throwable t) {
                    LazyHolder.Companion companion2 = LazyHolder.b;
                    Object failure = FailureUtils.failure(t);
                    LazyHolder.b(failure);
                }
            }
        }
    }

    public final Mapping loadMapping() {
        String str = this.voiceName;
        if (str == null) {
            return null;
        }
        // Returns null when VoiceFiles.c returns false for this context and voice.
        if (!VoiceFiles.c(this.context, str)) {
            return null;
        }
        try {
            File file = new File(this.filesDirPath + "/" + str + "/mapping.json");
            return Mapping.c(FileReadUtils.readText(file, null, 1, null));
        } catch (Exception e) {
            Timber.Tree.d(e);
            return null;
        }
    }

    public final void reloadMapping() {
        // Both tables are cleared first, so a failed load leaves no codes from the previous voice.
        this.replacements.clear();
        this.fileNameByCode.clear();
        Mapping mappingItem = loadMapping();
        if (mappingItem != null) {
            this.dictionaryWords = mappingItem.b();
            ArrayList audios = mappingItem.a();
            Iterator it = audios.iterator();
            while (it.hasNext()) {
                ((SpeechCue) it.next()).normalizeText();
            }
            // Sorting with LengthComparator places longer cue texts first, so they receive the
            // earliest codes.
            if (audios.size() > 1) {
                Sorting.sortWith(audios, new LengthComparator());
            }
            Iterator it2 = audios.iterator();
            int index = 0;
            while (it2.hasNext()) {
                int nextIndex = index + 1;
                // Guard for indexed iteration; it throws only once the cue count passes
                // Integer.MAX_VALUE and the index wraps negative.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                SpeechCue audio = (SpeechCue) it2.next();
                String encodedIndex = toCode(index);
                // The first cue (index 0) becomes the pair of its preprocessed text and " A ", and
                // code A is mapped to its sound.
                this.replacements.add(PairUtils.a(preprocess(audio.getText()), " " + encodedIndex + " "));
                this.fileNameByCode.put(encodedIndex, audio.getSound());
                index = nextIndex;
            }
        }
    }

    public final void setVoice(String voiceName) {
        // The mapping is reloaded only when the voice actually changes; areEqual accepts null, so
        // calling setVoice(null) after a voice was set clears both tables.
        if (!Intrinsics.areEqual(this.voiceName, voiceName)) {
            this.voiceName = voiceName;
            reloadMapping();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
