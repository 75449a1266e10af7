/*
 * Card detail row for a duration. It has a fixed title and a description that formats
 * durationMillis through DurationFormatter, or uses a fallback string when no duration is set.
 */
package unnamed;

import android.content.Context;

public final class DurationRowItem extends CardDetailsBinder {

    public final Long durationMillis;

    public final CardStyle styleAttributes;

    public DurationRowItem(Long durationMillis) {
        this.durationMillis = durationMillis;

        // Style is fixed at construction: the recurring-trip drawable in the second slot,
        // secondary and optional content colors, and transparent for the last two slots.
        styleAttributes = new CardStyle(
                CardResources.DRAWABLE_NONE,
                CardResources.DRAWABLE_ICON_RECURRING_TRIP,
                CardResources.COLOR_ID_CONTENT_SECONDARY,
                CardResources.COLOR_ID_CONTENT_OPTIONAL,
                android.R.color.transparent,
                android.R.color.transparent
        );
    }

    @Override
    public CardStyle getStyle() {
        return styleAttributes;
    }

    @Override
    public String getDescription(Context context) {
        // A null duration selects the unknown-duration string instead of formatting.
        if (durationMillis == null) {
            return context.getString(RouteNoteStrings.place_route_note_duration_unknown);
        } else {
            return context.getString(RouteNoteStrings.place_route_note_duration, DurationFormatter.INSTANCE.format(context, durationMillis));
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(RouteNoteStrings.place_route_note_duration_title);
    }
}
