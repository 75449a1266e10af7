/*
 * A base font loader. It picks the closest font from a set by weight and italic style, and it
 * builds Typefaces from a stream or a resource by copying the data into a temp file that is
 * deleted afterwards. Any failure in that path returns null. The family and font-info creation
 * methods throw in this base class.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class FontFamilyProvider {
    public ConcurrentHashMap<Long, FontResourcesParser.FamilyEntry> fontCache = new ConcurrentHashMap<>();

    public interface FontScorer<T> {
        int getWeight(T f);

        boolean isItalic(T f);
    }

    public static <T> T selectBestWithDefaults(T[] fonts, int style, FontScorer<T> scorer) {
        // Style bit 1 selects bold (weight 700 instead of 400) and bit 2 selects italic. For
        // example, style 3 asks for weight 700 italic, and style 0 asks for weight 400 upright.
        int baseWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 0x02) != 0;
        return selectBest(fonts, baseWeight, italic, scorer);
    }

    public static <T> T selectBest(T[] fonts, int weight, boolean italic, FontScorer<T> scorer) {
        int bestVal = Integer.MAX_VALUE;
        T bestFont = null;

        for (T f : fonts) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // For a 700 italic target, a 700 upright font scores 1 and a 400 italic font scores
            // 600. Only a strictly lower score replaces the current pick, so ties keep the earlier
            // font.
            int score = Math.abs(scorer.getWeight(f) - weight) * 2 + (scorer.isItalic(f) != italic ? 1 : 0);
            if (bestFont == null || bestVal > score) {
                bestVal = score;
                bestFont = f;
            }
        }
        // Null when fonts is empty.
        return bestFont;
    }

    public Typeface createFromFontInfoWithFallback(Context context,
                                                   CancellationSignal cancellationSignal,
                                                   List<FontProviderContract.FontInfo[]> fonts,
                                                   int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public Typeface createFromFontFamily(
            Context context,
            FontResourcesParser.FamilyEntry family,
            Resources resources,
            int style) {
        // Always fails in this base implementation.
        throw null;
    }

    public Typeface createFromFontInfo(
            Context context,
            CancellationSignal cancellationSignal,
            FontProviderContract.FontInfo[] fonts,
            int style) {
        // Always fails in this base implementation.
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // Returns null when no temp file can be had. The same null is returned below when the copy
        // fails or Typeface creation throws.
        File tmpFile = TypefaceFiles.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!TypefaceFiles.copyStreamToFile(tmpFile, stream)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // There was an error creating the Typeface, ignore and return null.
            return null;
        } finally {
            // Runs on the success path and the failure paths alike, so no temp file is left behind
            // once one was obtained.
            tmpFile.delete();
        }
    }

    public FontProviderContract.FontInfo findBestFontInfo(FontProviderContract.FontInfo[] fonts, int style) {
        // Adapts FontInfo's own weight and italic accessors to the scorer, so the shared
        // weight-then-italic scoring applies.
        return selectBestWithDefaults(fonts, style, new FontScorer<FontProviderContract.FontInfo>() {
            public int getWeight(FontProviderContract.FontInfo f) {
                return f.getWeight();
            }

            public boolean isItalic(FontProviderContract.FontInfo f) {
                return f.isItalic();
            }
        });
    }

    public Typeface createFromResource(
            Context context,
            Resources resources,
            int id,
            String path,
            int style) {
        // Follows the same temp-file pattern as createFromStream, but copies the data from the
        // resource with the given id.
        File tmpFile = TypefaceFiles.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            if (!TypefaceFiles.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            // There was an error creating the Typeface, ignore and return null.
            return null;
        } finally {
            tmpFile.delete();
        }
    }
}
