/*
 * Resolves colors, color state lists and drawables for a ViewHolder through ContextCompat, using
 * the context of the holder's itemView. In every method, including getDrawable, the int argument
 * is passed as the resource id.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

public final class ViewHolderResources {
    public static final int getColor(RecyclerView.ViewHolder viewHolder, int colorInteger) {
        return ContextCompat.getColor(viewHolder.itemView.getContext(), colorInteger);
    }

    public static final ColorStateList getColorStateList(RecyclerView.ViewHolder viewHolder, int colorInteger) {
        return ContextCompat.getColorStateList(viewHolder.itemView.getContext(), colorInteger);
    }

    public static final Drawable getDrawable(RecyclerView.ViewHolder viewHolder, int colorInteger) {
        return ContextCompat.getDrawable(viewHolder.itemView.getContext(), colorInteger);
    }
}
