/*
 * Character span that sets both underline and strike-through on the paint from its two flags. A
 * false flag actively turns that decoration off for the covered text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class UnderlineStrikeSpan extends CharacterStyle {
    public final boolean strikeThrough;
    public final boolean underline;

    public UnderlineStrikeSpan(boolean underline, boolean strikeThrough) {
        super();
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(this.underline);
        ds.setStrikeThruText(this.strikeThrough);
    }
}
