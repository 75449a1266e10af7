/*
 * Abstract contract, with no state, for shifting a view by an int offset: insets at both ends, an
 * offset derived from margins, an animated move or an immediate set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public abstract class MarginAnimator {

    public abstract int getStartInset();

    public abstract int getEndInset();

    public abstract <V extends View> int computeMarginOffset(V v, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract <V extends View> ViewPropertyAnimator animateTo(V v, int i);

    public abstract <V extends View> void setOffset(V v, int i);
}
