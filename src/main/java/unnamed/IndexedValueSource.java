/*
 * Per-index access to previous, next, start and length values, plus the backing data.
 */
package unnamed;

public interface IndexedValueSource {
    int getPrevious(int posIndex);

    int getNext(int posIndex);

    int getStart(int posIndex);

    int getLength(int posIndex);

    Object getData();
}
