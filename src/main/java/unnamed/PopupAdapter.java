package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.belrotro.utils.UiUtils;

/**
 * Rows of a popup menu (icon and label, in dark or light colours); a tap on a row goes to the
 * item click listener.
 */
public class PopupAdapter extends BaseAdapter {

    /** Receives the tapped item and its position. */
    public interface OnItemClickListener {
        void onItemClick(PopupItem item, int position);
    }

    private final Context context;
    private final List<PopupItem> items;
    private final boolean dark;
    private OnItemClickListener onItemClickListener;

    public PopupAdapter(Context context, List<PopupItem> items, boolean dark) {
        this.context = context;
        this.items = items;
        this.dark = dark;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PopupItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PopupItem item = getItem(position);
        int padding = UiUtils.dpToPx(context, 12f);
        int color = ContextCompat.getColor(context, dark ? ColorIds3.lightSurface : ColorIds3.darkContent);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setText(item.getTitle());
        row.setTextColor(color);
        Drawable icon = ContextCompat.getDrawable(context, item.getIconRes());
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(color);
        }
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, position);
            }
        });
        return row;
    }
}
