/*
 * Adds to ContentBase and ValueWriter2 one accessor that returns a ContentOrigin.
 */
package unnamed;

public interface ContentSource extends ContentBase, ValueWriter2 {
    ContentOrigin getContentProvider();
}
