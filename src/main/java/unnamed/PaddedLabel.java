/*
 * Holds a label and returns it followed by 200 spaces, so "ab" gives a 202-character string.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class PaddedLabel {
    public final String text;

    public PaddedLabel(String text) {
        this.text = text;
    }

    public final String paddedText() {
        return this.text + StringsKt.repeat(" ", 200);
    }
}
