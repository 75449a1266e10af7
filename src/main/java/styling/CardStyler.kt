package styling

import com.google.android.material.card.MaterialCardView

/**
 * Colors a card's fill and outline for the light or dark theme. A null card is skipped.
 */
object CardStyler {
    fun applyCardColor(card: MaterialCardView?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        card ?: return
        card.setCardBackgroundColor(card.themeColor(isDark, lightColor, darkColor))
    }

    fun applyStrokeColor(card: MaterialCardView?, isDark: Boolean, lightColor: Int, darkColor: Int) {
        card ?: return
        card.strokeColor = card.themeColor(isDark, lightColor, darkColor)
    }
}
