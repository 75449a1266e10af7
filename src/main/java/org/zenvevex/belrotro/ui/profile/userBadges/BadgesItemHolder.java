/*
 * Holds one badge cell of the list. The constructor binds the icon and title views from the item
 * view, and bind fills them from a Badge, loading the icon with Glide.
 */
package org.zenvevex.belrotro.ui.profile.userBadges;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.model.profile.Badge;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import com.bumptech.glide.Glide;

public class BadgesItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.userBadgeImageView)
    public ImageView badgeIcon;

    @BindView(R.id.userBadgeTextView)
    public TextView badgeTitle;

    public BadgesItemHolder(View itemView) {
        super(itemView);
        // Fills badgeIcon and badgeTitle, which bind needs before it can run.
        ButterKnife.bind(this, itemView);
    }

    public void bind(Badge data) {
        // The icon string is loaded as given, in the image view's own context.
        Glide.with(badgeIcon.getContext())
                .load(data.getIcon())
                .into(badgeIcon);
        badgeTitle.setText(data.getTitle());
    }
}
