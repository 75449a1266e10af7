/*
 * Immutable holder grouping card, pin and modal color sets, with value equality over all three, so
 * two instances built from equal parts compare and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CsatColors {
    public final CsatCardColors cardColors;
    public final CsatPinColors pinColors;
    public final CsatModalColors modalColors;

    public CsatColors(
            CsatCardColors cardColors,
            CsatPinColors pinColors,
            CsatModalColors modalColors
    ) {
        this.cardColors = cardColors;
        this.pinColors = pinColors;
        this.modalColors = modalColors;
    }

    public final CsatCardColors getCardColors() {
        return cardColors;
    }

    public final CsatModalColors getModalColors() {
        return modalColors;
    }

    public final CsatPinColors getPinColors() {
        return pinColors;
    }

    /**
     * Compares the three parts in field order and stops at the first mismatch; Intrinsics.areEqual
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CsatColors)) {
            return false;
        }
        CsatColors other = (CsatColors) o;
        if (!Intrinsics.areEqual(cardColors, other.cardColors)) {
            return false;
        }
        if (!Intrinsics.areEqual(pinColors, other.pinColors)) {
            return false;
        }
        if (!Intrinsics.areEqual(modalColors, other.modalColors)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in card, pin, modal order, over the same fields
        // equals checks, so equal instances give equal hashes.
        return (cardColors.hashCode() * 31 + pinColors.hashCode()) * 31 + modalColors.hashCode();
    }

    @Override
    public String toString() {
        CsatCardColors cardColors = this.cardColors;
        CsatPinColors pinColors = this.pinColors;
        CsatModalColors modalColors = this.modalColors;
        // Uses the short labels card, pin and modal rather than the field names.
        return "CsatColors(card=" + cardColors + ", pin=" + pinColors + ", modal=" + modalColors + ")";
    }
}
