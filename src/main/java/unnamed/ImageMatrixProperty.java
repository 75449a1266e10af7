/*
 * Property adapter that reads and writes an ImageView's image matrix by name, as property-based
 * animators use it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }

    // Returns the shared matrix instance filled with the view's current image matrix.
    @Override
    public Matrix get(ImageView imageView) {
        // One matrix is reused for every call, so a caller that keeps the result must copy it
        // before the next get.
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }

    @Override
    public void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }
}
