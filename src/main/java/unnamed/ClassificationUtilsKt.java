/*
 * Builds menu entries and appends each to a PathBuilder through addPoint. addEntry wraps a key, a
 * label, an int and a callback in a ClassificationEntry, and addClassification wraps a
 * TextClassification with an int and a Drawable in a TextClassificationMenuItem.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.textclassifier.TextClassification;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClassificationUtilsKt {
    public static final void addEntry(PathBuilder pathBuilder, Object key, String str, int i, Function1<? super ScopedResource, Unit> function1) {
        pathBuilder.addPoint(new ClassificationEntry(key, str, i, function1));
    }

    // Bit 4 of the mask means the int argument was omitted and defaults to 0.
    public static void addEntry$default(PathBuilder pathBuilder, Object key, String str, int i, Function1 function1, int mask, Object obj) {
        // Only bit 4 of the mask is tested and the trailing Object is ignored; for example mask 4
        // with i 7 passes 0, while mask 0 with i 7 passes 7.
        addEntry(pathBuilder, key, str, (mask & 4) != 0 ? 0 : i, function1);
    }

    public static final void addClassification(PathBuilder pathBuilder, Object key, TextClassification textClassification, int i, Drawable drawable) {
        pathBuilder.addPoint(new TextClassificationMenuItem(key, textClassification, i, drawable));
    }
}
