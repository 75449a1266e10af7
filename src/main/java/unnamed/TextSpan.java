/*
 * Modifier node that writes its text into a semantics node and leaves the three semantics flags to
 * shared defaults.
 */
package unnamed;

public final class TextSpan extends UiModifier.Node implements Event3 {
    public String text;

    @Override
    public void applySemantics(TextNode textNode) {
        TextStyles.setText(textNode, this.text);
    }

    @Override
    public boolean isImportantForBounds() {
        return SemanticsDefaults.isImportantForBounds(this);
    }

    @Override
    public boolean shouldClearDescendantSemantics() {
        return SemanticsDefaults.shouldClearDescendantSemantics(this);
    }

    @Override
    public boolean shouldMergeDescendantSemantics() {
        return SemanticsDefaults.shouldMergeDescendantSemantics(this);
    }

    /**
     * Only later applySemantics calls see the new value; nothing here triggers one.
     */
    public final void setText(String str) {
        this.text = str;
    }

    public TextSpan(String text) {
        this.text = text;
    }
}
