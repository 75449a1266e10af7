/*
 * Contract for an element with current and minimum width and height, a setter for both dimensions,
 * and a measure step that takes a measure spec.
 */
package unnamed;

public interface ViewportSize extends SizedElement {
    int getHeight();

    int getMinHeight();

    int getMinWidth();

    int getWidth();

    int measure(int dimWhenUnspecified, int widthMeasureSpec);

    void setSize(int w, int h);
}
