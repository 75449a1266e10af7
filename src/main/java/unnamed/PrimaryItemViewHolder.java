package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import com.bumptech.glide.Glide;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.interfaces.InboxMessageListClickListener;

/**
 * An inbox message row: icon, title, subtitle, date and an unread mark; a tap opens the message.
 */
public class PrimaryItemViewHolder extends InboxItemViewHolder {
    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView date;
    private final View unreadMark;

    public PrimaryItemViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        date = view.findViewById(R.id.date);
        unreadMark = view.findViewById(R.id.unreadMark);
    }

    @Override
    public void bind(boolean dark, InboxListItemViewEntity item, InboxMessageListClickListener listener) {
        int textColor = ContextCompat.getColor(itemView.getContext(), dark ? ColorIds3.lightSurface : ColorIds3.darkContent);
        title.setText(item.getTitle());
        title.setTextColor(textColor);
        // Unread messages stand out in bold with their mark shown.
        title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        subtitle.setText(item.getSubtitle());
        subtitle.setTextColor(textColor);
        date.setText(item.getDate());
        unreadMark.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        if (item.getIconUrl() != null) {
            Glide.with(icon).load(item.getIconUrl()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        itemView.setOnClickListener(v -> listener.itemClicked(item.getId(), InboxListItemViewEntity.TYPE_MESSAGE_NORMAL, item.getTitle()));
    }
}
