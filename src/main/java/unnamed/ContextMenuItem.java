/*
 * Supplies a card's fixed color set and its title and description strings, reading each string
 * from the given context's resources on every call.
 */
package unnamed;

import android.content.Context;

public final class ContextMenuItem extends CardDetailsBinder {
  /**
   * The fifth color is the platform's transparent color. The other five come from PaletteColorIds.
   */
  public final CardColors style = new CardColors(
      PaletteColorIds.background,
      PaletteColorIds.border,
      PaletteColorIds.title,
      PaletteColorIds.subtitle,
      android.R.color.transparent,
      PaletteColorIds.icon
  );

  @Override
  public CardColors getStyle() {
    return this.style;
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(StringIds.cardTitle);
  }

  @Override
  public String getDescription(Context context) {
    return context.getString(StringIds.cardDescription);
  }
}
