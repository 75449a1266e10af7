/*
 * Describes how a component is drawn: container colors for its normal, disabled, pressed, focused
 * and hovered states, text and icon colors, padding, an enabled flag and two transform callbacks.
 * DEFAULT points at a holder whose padding has NaN on all four sides.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ComponentStyle {
    public static final Defaults DEFAULT = Defaults.INSTANCE;

    public gs7 getContainerColor();

    public gs7 getDisabledContainerColor();

    public gs7 getPressedContainerColor();

    public gs7 getFocusedContainerColor();

    public gs7 getHoveredContainerColor();

    public gs7 getDisabledIconColor();

    public boolean isEnabled();

    public gs7 getTextColor();

    public ozg getPadding();

    public Function1<zq7, Unit> getTransform();

    public gs7 getIconColor();

    public Function1<zq7, Unit> getBorderTransform();

    public final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final ozg DEFAULT_PADDING;

        public final ozg getDefaultPadding() {
            return DEFAULT_PADDING;
        }

        static {
            // All four ozg arguments are NaN, and NaN is unequal to every float, itself included.
            float f = Float.NaN;
            DEFAULT_PADDING = new ozg(f, f, f, f);
        }
    }
}
