/*
 * Drives a RecyclerView menu by turning each MenuOptionsItem into a row. Plain rows use
 * ItemViewHolder, and comment-section items use GridViewHolder with five icon buttons.
 * onBindViewHolder sets the divider, title, icon, tint, padding, font size and badge, then
 * replaces the colors for disabled items. The adapter-wide selectionMode switches tints between
 * the normal and highlight colors, and setSelectionMode and setItems rebind every row. Clicks come
 * back through Callback: a row reports its ItemState or a selection toggle, and a grid icon
 * reports the index in its tag, or a selection toggle while offline.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.belrotro.utils.UiUtils;
import timber.log.Timber;
import androidx.core.content.ContextCompat;

public final class MenuAdapter2 extends RecyclerView.Adapter<MenuAdapter2.ItemViewHolder> {
   public final Context context;
   /**
    * Mutable copy of the constructor array; setItems clears and refills this same list instead of
    * replacing it.
    */
   public final List<MenuOptionsItem> items;
   /**
    * Read during bind by applyTint, loadIconDrawable and the disabled-color branch; change it
    * through setSelectionMode so visible rows are rebound.
    */
   public boolean selectionMode;
   public final MenuAdapter2.Callback listener;
   /**
    * Pixel size for 32 dp on this context's display, used as the resize target for icons loaded
    * from a URL.
    */
   public final int iconSizePx;
   /**
    * Row tints outside and inside selection mode, both resolved once in the constructor.
    */
   public final int normalColor;
   public final int highlightColor;
   /**
    * View-type values returned by getItemViewType; onCreateViewHolder and onBindViewHolder compare
    * against the literals 0 and 1 directly.
    */
   private static final int ITEM_TYPE_HEADER = 0;
   private static final int ITEM_TYPE_CONTENT = 1;
   public static final int STABILITY = 8;
   public static final MenuAdapter2.Companion Companion = new MenuAdapter2.Companion(null);

   public MenuAdapter2(MenuOptionsItem[] items, Context context, MenuAdapter2.Callback listener) {
      this.context = context;
      this.listener = listener;
      this.items = ArrayUtils2.toMutableList(items);
      this.iconSizePx = UiUtils.dpToPx(context, 32.0F);
      this.normalColor = ContextCompat.getColor(context, ColorIds.menuItemNormal);
      this.highlightColor = ContextCompat.getColor(context, ColorIds.menuItemHighlight);
   }

   @Override
   public void onBindViewHolder(MenuAdapter2.ItemViewHolder holder, int position) {
      MenuOptionsItem item = this.items.get(position);
      // Replaces the layout params on every bind with full parent width (-1, MATCH_PARENT) and
      // wrap-content height (-2).
      holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
      holder.setDividerVisible(item.getHasDivider());
      // Title and icon are bound before applyTint, because applyTint reads the hasIconUrl flag
      // that bindIcon sets and recolors the title.
      holder.bindTitle(item.getTitleText(), item.getTitle(), this.context);
      holder.bindIcon(item.getIconUrl(), item.getDrawable(), this.context);
      MenuSection section = MenuActionMapper.INSTANCE.toSection(item.getAction());
      holder.setState(MenuActionMapper.INSTANCE.toState(item.getAction()));
      // The holder's selected flag is taken from the item's disabled flag, and onClick sends such
      // rows to onSelectionToggle instead of onItemClick.
      holder.setSelected(item.isDisabled());
      holder.applyTint(this.selectionMode);
      holder.setVerticalPadding(item.getOffsetTop(), item.getOffsetBottom());
      // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so getFontSize is read as scaled pixels.
      holder.getTitle().setTextSize(2, item.getFontSize());
      // Header rows (type 0) show a badge for new features: the explore text in the EXPLORE
      // section and the generic text elsewhere. Otherwise the badge is hidden with GONE (8). The
      // subtitle view may be missing from the layout, which is why each access is null-checked.
      if (holder.getItemViewType() == 0) {
         if (item.isNewFeature()) {
            if (section == MenuSection.EXPLORE) {
               TextView subtitle = holder.getSubtitle();
               if (subtitle != null) {
                  subtitle.setText(StringIds.newExploreBadge);
               }
            } else {
               TextView subtitle = holder.getSubtitle();
               if (subtitle != null) {
                  subtitle.setText(StringIds.newBadge);
               }
            }

            TextView subtitle = holder.getSubtitle();
            if (subtitle != null) {
               subtitle.setVisibility(0);
            }
         } else {
            TextView subtitle = holder.getSubtitle();
            if (subtitle != null) {
               subtitle.setVisibility(8);
            }
         }
      } else if (holder.getItemViewType() == 1) {
         ((MenuAdapter2.GridViewHolder) holder).updateIconTint();
      }

      // Runs last so it replaces the colors applyTint set. For example, a disabled row in
      // selection mode gets menuItemDisabledSelected on its title and icon and a disabled
      // container, and its badge is hidden even if the new-feature branch showed it.
      if (item.isDisabled()) {
         int color;
         if (this.selectionMode) {
            color = ContextCompat.getColor(this.context, ColorIds.menuItemDisabledSelected);
         } else {
            color = ContextCompat.getColor(this.context, ColorIds.menuItemDisabled);
         }

         holder.getContainer().setEnabled(false);
         holder.getTitle().setTextColor(color);
         holder.getIcon().setColorFilter(color);
         TextView subtitle = holder.getSubtitle();
         if (subtitle != null) {
            subtitle.setVisibility(8);
         }
      } else {
         // Set back explicitly because a recycled holder may still be disabled from an earlier
         // item.
         holder.getContainer().setEnabled(true);
      }

   }

   @Override
   public MenuAdapter2.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // Any view type other than 0 gets a GridViewHolder, which onBindViewHolder casts to for type
      // 1.
      return viewType == 0 ? new MenuAdapter2.ItemViewHolder(inflater.inflate(LayoutIds9.menuItem, parent, false)) : new MenuAdapter2.GridViewHolder(inflater.inflate(LayoutIds9.menuGridItem, parent, false));
   }

   /**
    * notifyDataSetChanged rebinds every row so icon, title and disabled colors follow the new
    * mode.
    */
   public final void setSelectionMode(boolean selectionMode) {
      this.selectionMode = selectionMode;
      this.notifyDataSetChanged();
   }

   /**
    * Refills the existing list and rebinds everything; an empty array leaves an empty menu.
    */
   public final void setItems(MenuOptionsItem[] items) {
      this.items.clear();
      CollectionUtilsKt.addAll(this.items, items);
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Comment-section items become grid rows (1), and every other item is a header row (0).
      return this.items.get(position).isCommentSection() ? ITEM_TYPE_CONTENT : ITEM_TYPE_HEADER;
   }

   /**
    * Static accessors through which the inner holder classes read adapter state.
    */
   public static final Context contextOf(MenuAdapter2 adapter) {
      return adapter.context;
   }

   public static final boolean selectionModeOf(MenuAdapter2 adapter) {
      return adapter.selectionMode;
   }

   public static final int highlightColorOf(MenuAdapter2 adapter) {
      return adapter.highlightColor;
   }

   public static final MenuAdapter2.Callback listenerOf(MenuAdapter2 adapter) {
      return adapter.listener;
   }

   public static final int iconSizeOf(MenuAdapter2 adapter) {
      return adapter.iconSizePx;
   }

   public static final int normalColorOf(MenuAdapter2 adapter) {
      return adapter.normalColor;
   }

   /**
    * Holds the views of one menu row and is that row's click listener; GridViewHolder extends it
    * for grid rows.
    */
   public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      /**
       * Written from the item's disabled flag during bind and read by onClick.
       */
      public boolean selected;
      public final ConstraintLayout container;
      public final TextView subtitle;
      public final View divider;
      public final ImageView icon;
      public final TextView title;
      /**
       * True only while the current icon was requested from a URL; applyTint then leaves the
       * loaded image without a color filter.
       */
      public boolean hasIconUrl;
      /**
       * Starts as Idle and is replaced on each bind with the state mapped from the item's action;
       * onClick passes it to onItemClick.
       */
      public ItemState state;

      public ItemViewHolder(View view) {
         super(view);
         this.container = (ConstraintLayout) view.findViewById(ViewIds.menuItemContainer);
         this.divider = view.findViewById(ViewIds.menuItemDivider);
         this.icon = (ImageView) view.findViewById(ViewIds.menuItemIcon);
         this.title = (TextView) view.findViewById(ViewIds.menuItemTitle);
         this.subtitle = (TextView) view.findViewById(ViewIds.menuItemSubtitle);
         this.state = ItemState.Idle.INSTANCE;
         view.setOnClickListener(this);
      }

      public final ImageView getIcon() {
         return this.icon;
      }

      public final ConstraintLayout getContainer() {
         return this.container;
      }

      public final TextView getSubtitle() {
         return this.subtitle;
      }

      public final TextView getTitle() {
         return this.title;
      }

      /**
       * INVISIBLE (4) hides the divider but keeps its space, so rows keep the same height with or
       * without one.
       */
      public final void setDividerVisible(boolean visible) {
         int visibility;
         if (visible) {
            visibility = 0;
         } else {
            visibility = 4;
         }

         this.divider.setVisibility(visibility);
      }

      public final void bindIcon(String url, String drawableName, Context context) {
         // Reset first so a recycled holder does not keep the flag from an earlier URL item.
         this.hasIconUrl = false;
         // With no context the image is cleared and the flag stays false.
         if (context == null) {
            this.clearIcon();
         } else {
            // The local drawable is loaded in both branches: as placeholder and error image when
            // there is a URL, or as the image itself when there is not.
            Drawable drawable = this.loadIconDrawable(drawableName, context);
            if (url != null && url.length() != 0) {
               this.hasIconUrl = true;
               // Removes any tint from an earlier bind so the remote image keeps its own colors.
               this.icon.clearColorFilter();
               this.icon.setVisibility(0);
               GlideImageLoader.createHolder().load(url).resize(MenuAdapter2.this.iconSizePx).placeholder(drawable).error(drawable).into(this.icon);
            } else {
               GlideImageLoader.clear(this.icon);
               // No URL and no usable drawable leaves the image empty; applyTint later sets the
               // icon visible regardless.
               if (drawable == null) {
                  this.clearIcon();
               } else {
                  this.icon.setImageDrawable(drawable);
                  this.icon.setVisibility(0);
               }
            }
         }

      }

      public final Drawable loadIconDrawable(String iconName, Context context) {
         // Both null and the literal "none" mean no icon.
         if (iconName != null && !Intrinsics.areEqual(iconName, "none")) {
            // getIdentifier returns 0 when this package has no drawable of that name, which is
            // logged and treated as no icon.
            int identifier = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            if (identifier == 0) {
               Timber.w("Menu icon drawable not found: %s", iconName);
               return null;
            }

            Drawable drawable = ContextCompat.getDrawable(context, identifier);
            if (drawable != null) {
               // mutate gives this drawable its own state, so the tint below does not change other
               // drawables loaded from the same resource.
               Drawable mutated = drawable.mutate();
               if (mutated != null) {
                  // The tint follows the adapter's selection mode as it stands when the icon is
                  // loaded.
                  boolean selectionMode = MenuAdapter2.selectionModeOf(MenuAdapter2.this);
                  MenuAdapter2 adapter = MenuAdapter2.this;
                  int color;
                  if (selectionMode) {
                     color = MenuAdapter2.highlightColorOf(adapter);
                  } else {
                     color = MenuAdapter2.normalColorOf(adapter);
                  }

                  DrawableTints.setTint(mutated, color);
                  return mutated;
               }
            }
         }

         return null;
      }

      public final void clearIcon() {
         this.icon.setImageDrawable(null);
      }

      public final void bindTitle(String text, String defaultTitle, Context context) {
         // Literal text wins. Otherwise defaultTitle names a string resource, and "none" means no
         // title.
         if (text != null && text.length() != 0) {
            this.title.setText(text);
            this.title.setVisibility(0);
         } else if (defaultTitle != null && !Intrinsics.areEqual(defaultTitle, "none") && context != null) {
            try {
               // An unknown name gives identifier 0, and setText(0) throws
               // Resources.NotFoundException, which is logged and hides the title.
               int identifier = context.getResources().getIdentifier(defaultTitle, "string", context.getPackageName());
               this.title.setText(identifier);
               this.title.setVisibility(0);
            } catch (Resources.NotFoundException e) {
               Timber.e(e);
               // INVISIBLE keeps the title's layout space, as in the no-title branch below.
               this.title.setVisibility(4);
            }
         } else {
            this.title.setVisibility(4);
         }

      }

      public final void setVerticalPadding(int top, int bottom) {
         // top and bottom are in dp and converted to pixels; horizontal padding is forced to 0.
         this.container.setPadding(0, UiUtils.dpToPx(MenuAdapter2.this.context, top), 0, UiUtils.dpToPx(MenuAdapter2.this.context, bottom));
      }

      /**
       * The argument is the adapter's selection mode: true picks the highlight color, false the
       * normal color.
       */
      public final void applyTint(boolean isSelected) {
         // Forces the icon visible even when bindIcon left it without an image.
         this.icon.setVisibility(0);
         int color;
         if (isSelected) {
            color = MenuAdapter2.highlightColorOf(MenuAdapter2.this);
         } else {
            color = MenuAdapter2.normalColorOf(MenuAdapter2.this);
         }

         if (!this.hasIconUrl) {
            this.icon.setColorFilter(color);
         }

         this.title.setTextColor(color);
      }

      public final void setSelected(boolean selected) {
         this.selected = selected;
      }

      public final void setState(ItemState state) {
         this.state = state;
      }

      @Override
      public void onClick(View view) {
         // Hides the badge on any click before the callback runs; a later rebind shows it again if
         // the item is still new.
         TextView subtitle = this.subtitle;
         if (subtitle != null) {
            subtitle.setVisibility(8);
         }

         // Rows marked selected report a selection toggle; all others pass the state stored at
         // their last bind.
         if (this.selected) {
            MenuAdapter2.listenerOf(MenuAdapter2.this).onSelectionToggle();
         } else {
            MenuAdapter2.listenerOf(MenuAdapter2.this).onItemClick(this.state);
         }

      }
   }

   /**
    * Grid row whose five icon buttons share one click listener; it keeps the row bindings and adds
    * per-icon tinting and clicks.
    */
   public final class GridViewHolder extends MenuAdapter2.ItemViewHolder {
      public final ImageView[] iconViews;

      public GridViewHolder(View view) {
         super(view);
         // Each of the five ids must exist in the inflated grid layout, because the loop below
         // sets a listener on every slot.
         ImageView[] views = new ImageView[5];
         views[0] = (ImageView) view.findViewById(ViewIds.gridIcon1);
         views[1] = (ImageView) view.findViewById(ViewIds.gridIcon2);
         views[2] = (ImageView) view.findViewById(ViewIds.gridIcon3);
         views[3] = (ImageView) view.findViewById(ViewIds.gridIcon4);
         views[4] = (ImageView) view.findViewById(ViewIds.gridIcon5);
         this.iconViews = views;
         // One listener serves all five icons; the clicked view's tag tells them apart.
         View.OnClickListener clickListener = clicked -> onIconClick(MenuAdapter2.this, clicked);
         views = this.iconViews;
         int index = 0;

         for(int length = views.length; index < length; ++index) {
            views[index].setOnClickListener(clickListener);
         }

      }

      /**
       * Checks connectivity again on each bind: offline paints every icon in the restricted color,
       * online in the default color.
       */
      public final void updateIconTint() {
         int color;
         if (NetworkUtils.isOffline(MenuAdapter2.contextOf(MenuAdapter2.this))) {
            color = ContextCompat.getColor(MenuAdapter2.contextOf(MenuAdapter2.this), ColorIds.gridIconRestricted);
         } else {
            color = ContextCompat.getColor(MenuAdapter2.contextOf(MenuAdapter2.this), ColorIds.gridIconDefault);
         }

         ImageView[] views = this.iconViews;
         int index = 0;

         for(int length = views.length; index < length; ++index) {
            ImageView view = views[index];
            view.setColorFilter(color);
         }

      }

      // The icon's tag holds the index passed to the callback.
      public static void onIconClick(MenuAdapter2 adapter, View view) {
         // When offline, an icon tap reports a selection toggle and the tag is not read.
         if (NetworkUtils.isOffline(MenuAdapter2.contextOf(adapter))) {
            MenuAdapter2.listenerOf(adapter).onSelectionToggle();
         } else {
            Object tag = view.getTag();
            // The tag's string form must parse as an int, e.g. tag "3" gives onIconClick(3); a
            // null tag or non-numeric text throws.
            MenuAdapter2.listenerOf(adapter).onIconClick(Integer.parseInt(tag.toString()));
         }

      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Receives clicks from the holders: onItemClick with a row's ItemState, onIconClick with a grid
    * icon index, and onSelectionToggle for selected rows or for any grid icon while offline.
    */
   public interface Callback {
      void onItemClick(ItemState state);

      void onIconClick(int index);

      void onSelectionToggle();
   }
}
