/*
 * A plain View that holds a label, an icon and a count in public fields, with no drawing code of
 * its own.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BadgeView extends View {

    public CharSequence label;

    public Drawable icon;

    public int count;

    public BadgeView(Context context) {
        super(context);
    }
}
