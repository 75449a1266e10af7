/*
 * Backs a RecyclerView menu with MenuOptionsItem data in two row kinds: plain rows, and a comment
 * row that adds five vote icons. Each bind finds the title and icon by resource name. Outside the
 * Persian locale it collapses certain actions to zero size, and in incognito mode it greys out and
 * disables the actions that need the user to be known. A tap hides the row's badge, stores false
 * under the action id in the General preferences, and then either forwards the action to
 * MenuOptionsListener or asks it to show the incognito message. setDarkMode and setItems rebind
 * every row.
 */
package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.utils.UiUtils;

import org.zenvevex.belrotro.incognito.IncognitoUtils;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LocaleSettings;

import org.zenvevex.belrotro.logger.Logger;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.model.MenuOptionsItem;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MenuOptionsAdapter extends RecyclerView.Adapter<MenuOptionsAdapter.MenuOptionsViewHolder> {
    /**
     * Positions passed to the adapter index this list; the constructor and setItems copy element
     * references into it.
     */
    public ArrayList<MenuOptionsItem> items = new ArrayList<>();
    public final MenuOptionsListener listener;
    /**
     * Resolved once in the constructor; applyDarkMode picks between this and nightTextColor.
     */
    public final int dayTextColor;
    public final int nightTextColor;
    public final Context context;
    /**
     * Read during binding, so change it through setDarkMode to repaint existing rows.
     */
    public boolean isDarkMode = false;

    public MenuOptionsAdapter(MenuOptionsItem[] menuOptionsArray, Context context, MenuOptionsListener listener) {
        super();
        items.addAll(Arrays.asList(menuOptionsArray));
        this.listener = listener;
        this.context = context;
        dayTextColor = ContextCompat.getColor(context, R.color.menuActionTextColor);
        nightTextColor = ContextCompat.getColor(context, R.color.menuActionTextNightColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comment sections get type 1 and every other item type 0; onCreateViewHolder turns any
        // nonzero type into a CommentViewHolder.
        return items.get(position).isCommentSection() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuOptionsViewHolder holder, int position) {
        MenuOptionsItem item = items.get(position);

        // A hidden row keeps its holder but becomes 0x0 and skips the rest of binding.
        if (isActionHidden(item.getActionId())) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        } else {
            // Holders are recycled, so visible rows must restore full-width params; otherwise a
            // holder last used for a hidden row would stay 0x0.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        // The divider shows only on the item flagged as last; on other rows it is INVISIBLE, which
        // keeps its space.
        holder.setDividerVisible(item.isLast());
        holder.bindTitle(item.getTitle(), context);
        holder.actionId = item.getActionId();
        // applyDarkMode makes the icon VISIBLE and resets its tint before bindIcon runs. bindIcon
        // can then hide it when there is no drawable, and the reset also clears any incognito grey
        // left on a recycled holder.
        holder.applyDarkMode(isDarkMode);
        holder.bindIcon(item.getDrawable(), context);
        // The offset array must hold at least two entries, the top and bottom padding in dp.
        holder.applyPadding(item.getOffset());
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getFontSize());

        if (holder.getItemViewType() == 0) {

            // Only plain rows show the badge; "action_explore" gets the experimental label, and
            // any other new feature gets the new-feature label.
            if (item.isNewFeature()) {
                if (item.getActionId().equals("action_explore")) {
               holder.newFeatureView.setText(R.string.experimental);
            } else {
                    holder.newFeatureView.setText(R.string.new_feature);
                }
                holder.newFeatureView.setVisibility(View.VISIBLE);
            } else {
                holder.newFeatureView.setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == 1) {
            ((CommentViewHolder) holder).tintVoteIcons();
        }

        // Re-enabled on every bind because a recycled holder may still be disabled from an
        // incognito-only row.
        holder.container.setEnabled(true);
        // Greys out the title and icon and hides the badge; onClick checks the same condition on
        // its own and shows the incognito message instead of running the action.
        if (isIncognitoOnlyAction(item.getActionId())) {
            int color;
            if (isDarkMode)
                color = ContextCompat.getColor(context, R.color.menuItemIncognitoColorNight);
            else
                color = ContextCompat.getColor(context, R.color.menuItemIncognitoColorDay);
            holder.container.setEnabled(false);
            holder.titleView.setTextColor(color);
            holder.actionIcon.setColorFilter(color);
            if (holder.newFeatureView != null) {
                holder.newFeatureView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public MenuOptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MenuOptionsViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_options, parent, false)));
        } else {
            return new CommentViewHolder((LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_option_comment, parent, false)));
        }
    }

    // Actions that are unavailable while incognito mode is on
    public final boolean isIncognitoOnlyAction(String action) {
        // Returns false for every action when incognito is off. When it is on, a null action
        // throws NullPointerException, because equals is called on it.
        return IncognitoUtils.isIncognitoEnabled(context) &&
                (action.equals("action_contribute")
                        || action.equals("action_leader_board")
                        || action.equals("action_new_add_photo")
                        || action.equals("action_comment")
                        || action.equals("action_add_place"));
    }

    // These actions are shown only when the app language is Persian
    public final boolean isActionHidden(String action) {
        // For example, with language "en", "action_share" returns true, and onBindViewHolder
        // collapses that row.
        if (LocaleSettings.getLanguage().equals("fa"))
            return false;
        return action.equals("action_leader_board")
                || action.equals("action_contribute")
                || action.equals("action_add_place")
                || action.equals("action_about_belrotro")
                || action.equals("action_share")
                || action.equals("action_open_url")
                || action.equals("action_privacy_policy")
                || action.equals("action_terms_of_services");
    }

    public void setDarkMode(boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
        // Colours are applied only during binding, so every row must be rebound.
        notifyDataSetChanged();
    }

    public void setItems(MenuOptionsItem[] options) {
        // Clears and copies, so the caller's array is never held by the adapter.
        items.clear();
        items.addAll(Arrays.asList(options));
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it uses the adapter's context, colours, listener and incognito check.
     */
    public class MenuOptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView newFeatureView;
        public final TextView titleView;
        public final ImageView actionIcon;
        public final View divider;
        public final ConstraintLayout container;
        /**
         * Set in onBindViewHolder; hidden rows return before that, so a recycled holder keeps the
         * id from its previous binding.
         */
        public String actionId;

        public MenuOptionsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.clOptionsItem);
            divider = itemView.findViewById(R.id.vDivider);
            actionIcon = itemView.findViewById(R.id.actionImageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            newFeatureView = itemView.findViewById(R.id.newFeatureTextView);
            itemView.setOnClickListener(this);
        }

        public void setDividerVisible(boolean isVisible) {
            if (isVisible) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.INVISIBLE);
            }
        }

        public void bindIcon(@Nullable String drawableName, @Nullable Context context) {
            // The name "none" means no icon. getIdentifier returns 0 for an unknown name, and that
            // 0 is passed straight to setImageResource.
            if (drawableName != null && !drawableName.equals("none") && context != null) {
                int i = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                actionIcon.setImageResource(i);
                actionIcon.setVisibility(View.VISIBLE);
            } else {
                actionIcon.setVisibility(View.INVISIBLE);
            }
        }

        public void applyPadding(int[] padding) {
            // Uses the adapter's context; padding[0] becomes the top and padding[1] the bottom,
            // and the left and right padding are set to zero.
            container.setPadding(0, UiUtils.dpToPx(context, padding[0]), 0, UiUtils.dpToPx(context, padding[1]));
        }

        public void applyDarkMode(boolean isDarkMode) {
            actionIcon.setVisibility(View.VISIBLE);
            if (isDarkMode) {
                actionIcon.setColorFilter(nightTextColor);
                titleView.setTextColor(nightTextColor);
            } else {
                actionIcon.setColorFilter(dayTextColor);
                titleView.setTextColor(dayTextColor);
            }
        }

        public void bindTitle(String title, @Nullable Context context) {
            // An unknown name makes getIdentifier return 0, and setText(0) throws
            // Resources.NotFoundException, which is caught here, logged, and the title is hidden.
            if (title != null && !title.equals("none") && context != null) {
                try {
                    int i = context.getResources().getIdentifier(title, "string", context.getPackageName());
                    titleView.setText(i);
                    titleView.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException x) {
                    Logger.logException(x);
                    titleView.setVisibility(View.INVISIBLE);
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The badge is hidden at once, before any rebind runs.
            if (newFeatureView != null) {
                newFeatureView.setVisibility(View.GONE);
            }
            PrefsManager.getInstance(context).putBoolean(PrefKey.General, actionId, false);
            // Incognito is checked at tap time, so the result follows the current mode even if the
            // row was bound earlier.
            if (isIncognitoOnlyAction(actionId)) {
                listener.showIncognitoMessage();
            } else {
                listener.onMenuOptionClicked(actionId);
            }

        }
    }

    /**
     * Expects five vote views in the comment layout. Each one's tag is parsed as an integer vote
     * code, so a tag that is not numeric throws NumberFormatException on tap.
     */
    public class CommentViewHolder extends MenuOptionsViewHolder {
        public final ImageView[] voteIcons;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            voteIcons = new ImageView[5];

            voteIcons[0] = (ImageView) itemView.findViewById(R.id.ivVote1);
            voteIcons[1] = (ImageView) itemView.findViewById(R.id.ivVote2);
            voteIcons[2] = (ImageView) itemView.findViewById(R.id.ivVote3);
            voteIcons[3] = (ImageView) itemView.findViewById(R.id.ivVote4);
            voteIcons[4] = (ImageView) itemView.findViewById(R.id.ivVote5);

            // One listener is shared by all five icons; the tapped view's tag tells them apart.
            View.OnClickListener listener = (View v) -> {
                if (IncognitoUtils.isIncognitoEnabled(context))
                    MenuOptionsAdapter.this.listener.showIncognitoMessage();
                else
                    MenuOptionsAdapter.this.listener.onVoteOptionClicked(Integer.parseInt(v.getTag().toString()));
            };

            for (ImageView voteIcon : voteIcons) {
                voteIcon.setOnClickListener(listener);
            }
        }

        /**
         * Greys the icons while incognito is on, and uses the hint colour otherwise.
         */
        public void tintVoteIcons() {
            int voteIconsColor =
                    IncognitoUtils.isIncognitoEnabled(context) ?
                            context.getResources().getColor(R.color.disabled_text_color) :
                            context.getResources().getColor(R.color.setting_hint);
            for (ImageView item : voteIcons) {
                item.setColorFilter(voteIconsColor);
            }
        }
    }

    public interface MenuOptionsListener {
        void onMenuOptionClicked(String actionId);
        void onVoteOptionClicked(int voteCode);
        void showIncognitoMessage();
    }
}
