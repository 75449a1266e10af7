/*
 * RecyclerView holder for one route option card. Once data is set, it shows a title built from the
 * route summary, a subtitle with the first step's total distance, a detail line with its formatted
 * duration, and a row of flag chips. Colors switch between two palettes via the compact flag. Call
 * setVehicleInfo before setPosition, because setPosition binds text at once and dereferences
 * vehicleInfo. Click listeners read their fields at click time, so they can be set after
 * construction.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import org.belrotro.utils.UiUtils;

public class VehicleViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView arrowIcon;

    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;

    public ImageView imageIcon;
    public RecyclerView chipList;
    public MaterialButton actionButton;

    public View divider;

    /**
     * Fixed at construction; it selects the icon set in bindViews.
     */
    public final LocationState vehicleType;
    public OptionsAdapter3 chipAdapter;
    public FlexboxDividerDecoration chipDecoration;
    /**
     * Stays null until setVehicleInfo; getName, getFormattedValue and getDescription all
     * dereference it.
     */
    public RouteDetails vehicleInfo = null;
    /**
     * Index into vehicleInfo's steps and summaries, and the value reported to both item click
     * listeners.
     */
    public int position = 0;
    public boolean compact;
    /**
     * Picks the chip spacing: 6 dp when true, 8 dp otherwise.
     */
    public final boolean largeIcons;

    /**
     * The card listener and the chip listener both receive the holder's position, not a chip
     * index.
     */
    public OnItemClickListener onCardClickListener, onChipClickListener;
    public ResultListener5 onActionClickListener;

    public final DistanceFormatter formatter;

    public VehicleViewHolder(View view, boolean highlighted, boolean largeIcons, LocationState vehicleType, ViewGroup parentView) {
        super(view);
        this.compact = highlighted;
        this.largeIcons = largeIcons;
        // Must be assigned before bindViews, which reads it through getVehicleIconRes.
        this.vehicleType = vehicleType;
        formatter = new DistanceFormatter(itemView.getContext());

        bindViews(view);

        // Runs after bindViews because the listeners attach to the views it looks up.
        setListeners();
    }

    public static VehicleViewHolder create(
            ViewGroup parent,
            boolean highlighted,
            boolean compact,
            LocationState vehicleType,
            ViewGroup parentView
    ) {

        View item = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds9.VEHICLE_VIEW,
                parent,
                false
        );

        // The item spans the screen width minus a 30dp margin.
        int width = UiUtils.getScreenWidth() - UiUtils.dpToPx(parent.getContext(), 30.0F);
        // Example: a 1080 px screen where 30 dp converts to 90 px gives items 990 px wide.
        item.getLayoutParams().width = width;

        // create's second boolean reaches the constructor as largeIcons, and its first as the
        // initial compact value.
        return new VehicleViewHolder(item, highlighted, compact, vehicleType, parentView);
    }

    private void applyColors() {
        int backgroundColor = ColorIds3.CARD_BACKGROUND;
        int textColor = ColorIds3.TEXT_PRIMARY;
        int buttonColor = ColorIds3.BUTTON_TINT;
        int buttonTextColor = ColorIds3.BUTTON_TEXT;
        int dividerColor = ColorIds3.DIVIDER;

        // The compact palette swaps the text and button-text colors and replaces the background,
        // button tint and divider colors.
        if (compact) {
            backgroundColor = ColorIds3.CARD_BACKGROUND_COMPACT;
            textColor = ColorIds3.BUTTON_TEXT;
            buttonColor = ColorIds3.BUTTON_TINT_ALT;
            buttonTextColor = ColorIds3.TEXT_PRIMARY;
            dividerColor = ColorIds3.DIVIDER_ALT;
        }

        divider.setBackgroundColor(itemView.getContext().getResources().getColor(dividerColor));
        titleText.setTextColor(itemView.getContext().getResources().getColor(textColor));
        subtitleText.setTextColor(itemView.getContext().getResources().getColor(textColor));
        detailText.setTextColor(itemView.getContext().getResources().getColor(textColor));
        cardView.setCardBackgroundColor(itemView.getContext().getResources().getColor(backgroundColor));
        ViewTinter.applyTint(
                detailText,
                android.content.res.ColorStateList.valueOf(
                        itemView.getContext().getResources().getColor(textColor)
                )
        );
        actionButton.setBackgroundTintList(ColorStateList.valueOf(itemView.getResources().getColor(buttonColor)));
        actionButton.setTextColor(itemView.getResources().getColor(buttonTextColor));
        actionButton.setIconTint(ColorStateList.valueOf(itemView.getResources().getColor(buttonTextColor)));
        imageIcon.setImageTintList(ColorStateList.valueOf(itemView.getResources().getColor(textColor)));

        // Chips exist only after bindChips has run, so before that only the views above change.
        if (chipAdapter != null)
            chipAdapter.setDarkMode(compact);
    }

    public final void setListeners() {
        // Reports the whole RouteDetails, not just the position.
        actionButton.setOnClickListener(view -> {
            if (this.onActionClickListener != null)
                onActionClickListener.onEvent(this.vehicleInfo);
        });

        cardView.setOnClickListener(view -> {
            if (onCardClickListener != null)
                onCardClickListener.onItemClick(this.position);
        });
    }

    public final String getName() {
        // The first entry of the step list at position provides the subtitle value.
        return this.vehicleInfo.getSteps().get(this.position).get(0).getTotalDistance();
    }

    public final String getFormattedValue() {
        CarInstruction2 segment = this.vehicleInfo.getSteps().get(this.position).get(0);
        return formatter.format(segment.getTotalDuration());
    }

    public final int getVehicleIconRes() {
        switch (this.vehicleType) {
            case CAR: return ResourceIds4.CAR_ICON;
            case BICYCLE: return ResourceIds4.BICYCLE_ICON;
            case MOTORCYCLE: return ResourceIds4.MOTORCYCLE_ICON;
            case BUS: return ResourceIds4.BUS_ICON;
            case PEDESTRIAN: return ResourceIds4.PEDESTRIAN_ICON;
            // Any other vehicle type gives resource 0.
            default: return 0;
        }
    }

    public final String getDescription() {
        String description = this.vehicleInfo.getSummaries()[this.position];
        // A null or blank summary yields null, which leaves the title empty.
        if (description == null || description.trim().isEmpty()) {
            return null;
        }

        int stringRes = this.vehicleInfo.isAlternative()
                ? StringIds.ALTERNATIVE_DESCRIPTION
                : StringIds.DESCRIPTION;

        // Digits are converted before being inserted into the format string, which differs for
        // alternative routes.
        String value = PersianTextUtils.toPersianDigits(description);
        return itemView.getContext().getString(stringRes, value);
    }

    public final void bindText() {
        String name = getName();
        String formattedValue = getFormattedValue();
        String description = getDescription();

        titleText.setText(description);

        // Alternative routes show the duration and hide the arrow; others show "-" in the detail
        // line with the arrow visible.
        if (this.vehicleInfo.isAlternative()) {
            detailText.setText(PersianTextUtils.toBoldDigitsHtml(formattedValue));
            subtitleText.setText(PersianTextUtils.toBoldDigitsHtml(name));
            arrowIcon.setVisibility(View.GONE);
        }
        else {
            detailText.setText("-");
            subtitleText.setText(PersianTextUtils.toBoldDigitsHtml(name));
            arrowIcon.setVisibility(View.VISIBLE);
        }

        bindChips();
    }

    public final void bindChips() {
        // A position with no flags hides the chip row and leaves the previous adapter and
        // decoration in place.
        if (!StatusItemFactory.hasAnyFlag(this.vehicleInfo, this.position)) {
            chipList.setVisibility(View.GONE);
            return;
        }

        c1n.u0(chipList, 1);

        // Every call builds a new adapter and layout manager, so chips always reflect the current
        // position and compact state.
        this.chipAdapter = new OptionsAdapter3(itemView.getContext(), this.compact);
        List<OptionItem> items = StatusItemFactory.createSummaryItems(itemView.getContext(), this.vehicleInfo, this.position);
        this.chipAdapter.setItems(items);
        this.chipList.setAdapter(this.chipAdapter);

        // Row direction with wrapping, so chips flow onto more lines when the card is narrow.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(itemView.getContext(), 0, 1);
        layoutManager.V2(true);
        layoutManager.T2(0);
        layoutManager.Q2(4);

        // Chip clicks go out as the holder's position; the tapped item and its index are ignored.
        this.chipAdapter.setClickListener((item, i) -> {
            if (this.onChipClickListener != null) {
                this.onChipClickListener.onItemClick(this.position);
            }
        });

        chipList.setHasFixedSize(false);
        chipList.setLayoutManager(layoutManager);

        // An unfilled, sized drawable that acts only as spacing between chips.
        GradientDrawable drawable = new GradientDrawable();
        int size = UiUtils.dpToPx(itemView.getContext(), largeIcons ? 6f : 8f);

        drawable.setSize(size, size);

        FlexboxDividerDecoration decor = new FlexboxDividerDecoration(itemView.getContext());
        decor.setDivider(drawable);
        decor.setDividerFlags(1);

        // The decoration stored by the previous call goes to chipList.k1 before the new one goes
        // to chipList.j. chipDecoration then keeps the new one for the next call.
        if (chipDecoration != null) {
            chipList.k1(chipDecoration);
        }
        chipList.j(decor);
        chipDecoration = decor;

        chipList.setVisibility(View.VISIBLE);
    }

    public final void bindViews(View view) {
        cardView = view.findViewById(ViewIds.CARD);

        arrowIcon = view.findViewById(ViewIds.ARROW_ICON);

        titleText = view.findViewById(ViewIds.TITLE_TEXT);
        subtitleText = view.findViewById(ViewIds.SUBTITLE_TEXT);
        detailText = view.findViewById(ViewIds.DETAIL_TEXT);

        actionButton = view.findViewById(ViewIds.ACTION_BUTTON);
        chipList = view.findViewById(ViewIds.CHIP_LIST);

        imageIcon = view.findViewById(ViewIds.IMAGE_ICON);

        divider = view.findViewById(ViewIds.DIVIDER);

        // Runs during construction, so the icon reflects the vehicleType passed to the
        // constructor.
        imageIcon.setImageResource(
                getVehicleIconRes()
        );
    }

    /**
     * Text is rebound only when data exists, but colors are always re-applied.
     */
    public void refresh() {
        if (this.vehicleInfo != null)
            bindText();

        applyColors();
    }


    /**
     * Changes colors, including chip dark mode, without rebuilding text or chips.
     */
    public void setHighlighted(boolean highlighted) {
        this.compact = highlighted;
        applyColors();
    }

    public void setOnCardClickListener(OnItemClickListener listener) {
        this.onCardClickListener = listener;
    }

    public void setOnActionClickListener(ResultListener5 listener) {
        this.onActionClickListener = listener;
    }

    public void setOnChipClickListener(OnItemClickListener listener) {
        this.onChipClickListener = listener;
    }

    public void setVehicleInfo(RouteDetails vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public void setPosition(int position) {
        // Rebinds immediately, so vehicleInfo must already be set or getName fails on null.
        this.position = position;
        if (itemView != null)
            bindText();
    }
}
