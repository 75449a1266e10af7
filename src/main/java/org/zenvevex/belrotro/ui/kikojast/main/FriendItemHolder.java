/*
 * Shows one friend as a MaterialButton in a list row, with the name as its text and colours that
 * depend on the friend's state. The constructor binds the username view, and bind then fills it
 * for each friend. The background tint is the friend's colour, or a grey for friends with no
 * colour, outdated friends and friends that can't be added. The stroke is the tint darkened toward
 * black, and the text colour switches to a lighter shade for outdated or non-addable friends.
 */
package org.zenvevex.belrotro.ui.kikojast.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.belrotro.utils.StringUtils;

public class FriendItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.username)
    public MaterialButton username;

    /**
     * Four state sets that bind pairs one-to-one with four colours; all four are the same colour,
     * so the tint stays constant whatever state the button is in.
     */
    public int[][] colorStates = {{android.R.attr.state_enabled},
            {-android.R.attr.state_enabled},
            {-android.R.attr.state_checked},
            {android.R.attr.state_pressed}};

    public FriendItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Row order matters in a ColorStateList because the first matching state set wins; bind avoids
     * depending on it by passing four equal colours.
     */
    public void bind(Friend friend) {
        username.setText(friend.getName());
        int buttonColor;
        int textColor;
        // The grey is used when the friend has no colour; outdated or non-addable friends also
        // get it.
        if (!StringUtils.isValidString(friend.getColor()) || friend.isOutDate() || !friend.isAddable()) {
            buttonColor = itemView.getContext().getResources().getColor(R.color.outdated_grey);
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it can't read as a
            // colour, so the stored colour must be a form it accepts, such as #RRGGBB.
            buttonColor = Color.parseColor(friend.getColor());
        }
        textColor = itemView.getContext().getResources().getColor((!friend.isOutDate() && friend.isAddable()) ? R.color.main_down_bar_text : R.color.main_down_bar_text_light);
        username.setTextColor(textColor);
        // Mixes 40% black into the tint; for example, white (255 per channel) becomes 153 per
        // channel, 0xFF999999.
        int strokeColor = ColorUtils.blendARGB(buttonColor, Color.BLACK, 0.4f);
        ColorStateList list = new ColorStateList(colorStates,
                new int[]{buttonColor, buttonColor, buttonColor, buttonColor});
        ColorStateList strokeList = new ColorStateList(colorStates,
                new int[]{strokeColor, strokeColor, strokeColor, strokeColor});
        username.setBackgroundTintList(list);
        username.setStrokeColor(strokeList);
    }
}
