/*
 * Card binder that shows when data was last updated. It uses a fixed card style with transparent
 * remaining colors, and a description chosen by whether the timestamp is known.
 */
package unnamed;

import android.content.Context;

public final class TimestampLabel extends CardDetailsBinder {
  public final Long timestamp;

  public TimestampLabel(final Long timestamp) {
    this.timestamp = timestamp;
    this.style = new CardStyle(
        ColorIds.cardBackground,
        ColorIds.cardStroke,
        ColorIds.cardText,
        ColorIds.cardIcon,
        android.R.color.transparent,
        android.R.color.transparent);
  }

  public final CardStyle style;

  @Override
  public CardStyle getStyle() {
    return this.style;
  }

  @Override
  public String getDescription(final Context context) {
    // A null timestamp means no update time is known, so a fixed message is shown instead of a
    // formatted time.
    if (this.timestamp == null) {
      return context.getString(StringIds.lastUpdateUnknown);
    } else {
      // The formatted time fills the placeholder in the format string.
      String formattedLastUpdate = TimeFormatter.INSTANCE.format(timestamp.longValue());
      return context.getString(StringIds.lastUpdateFormat, formattedLastUpdate);
    }
  }

  @Override
  public String getTitle(final Context context) {
    return context.getString(StringIds.lastUpdateTitle);
  }
}
