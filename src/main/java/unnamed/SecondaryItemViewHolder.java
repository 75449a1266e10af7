package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import com.bumptech.glide.Glide;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.interfaces.InboxMessageListClickListener;

/**
 * An inbox folder row: icon, title, subtitle and the count of its unread messages; a tap opens the
 * folder's list.
 */
public class SecondaryItemViewHolder extends InboxItemViewHolder {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView unreadCount;

    public SecondaryItemViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        unreadCount = view.findViewById(R.id.unreadCount);
    }

    @Override
    public void bind(boolean dark, InboxListItemViewEntity item, InboxMessageListClickListener listener) {
        int textColor = ContextCompat.getColor(itemView.getContext(), dark ? ColorIds3.lightSurface : ColorIds3.darkContent);
        title.setText(item.getTitle());
        title.setTextColor(textColor);
        subtitle.setText(item.getSubtitle());
        subtitle.setTextColor(textColor);
        unreadCount.setText(String.valueOf(item.getUnreadCount()));
        unreadCount.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        if (item.getIconUrl() != null) {
            Glide.with(icon).load(item.getIconUrl()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        itemView.setOnClickListener(v -> listener.itemClicked(item.getId(), InboxListItemViewEntity.TYPE_FOLDER, item.getTitle()));
    }
}
