/*
 * Base Target2 with a fixed width and height, checked by Utils.isValidSize at construction.
 * getSize hands them to the callback at once, so there is nothing to remove later. The lifecycle
 * and load hooks are empty for subclasses to override, and request only stores what setRequest
 * gives it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget<T> implements Target2<T> {
    public final int height;
    public TaskController request;
    public final int width;

    @Override // unnamed.Target2
    public void onStart() {
    }

    @Override // unnamed.Target2
    public void onStop() {
    }

    public SizedTarget() {
        // Uses Integer.MIN_VALUE for both sides, which must pass Utils.isValidSize.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int i, int i2) {
        if (!Utils.isValidSize(i, i2)) {
            ThrowHelper.fail("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", i, " and height: ", i2);
            // Ends the branch so the final fields are never left unassigned. If fail returned,
            // throwing null would raise NullPointerException.
            throw null;
        }
        this.width = i;
        this.height = i2;
    }

    @Override // unnamed.Target2
    public final TaskController getRequest() {
        return this.request;
    }

    @Override // unnamed.Target2
    public final void getSize(SizeCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override // unnamed.Target2
    public final void removeCallback(SizeCallback cb) {
    }

    @Override // unnamed.Target2
    public final void setRequest(TaskController request) {
        this.request = request;
    }

    @Override // unnamed.Target2
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override // unnamed.Target2
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override // unnamed.Target2
    public void onDestroy() {
    }
}
