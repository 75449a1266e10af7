/*
 * Picks the colours for a selectable button. resolveColors chooses content and container colours
 * from selection and variant, overlays a tint on the container for hover or press, and substitutes
 * colours.b() when the button is disabled. toColors builds the colour set from a scheme.
 */
package unnamed;

public final class ButtonColorsKt {
    public static final long selectColor(a6j colors, boolean enabled) {
        return enabled ? colors.f() : colors.b();
    }

    /**
     * For an unselected button the variant and interaction are ignored for the base colours, which
     * are c() and a().
     */
    public static final m5j resolveColors(g6j variant, boolean selected, e6j interaction, a6j colors, boolean enabled) {
        long contentColor;
        long containerColor;
        if (!selected) {
            contentColor = colors.c();
        } else if (variant == g6j.Primary) {
            contentColor = colors.e();
        } else {
            contentColor = colors.d();
        }
        if (!selected) {
            containerColor = colors.a();
        } else if (variant == g6j.Primary) {
            containerColor = colors.g();
        } else if (interaction == e6j.Hovered) {
            containerColor = colors.h();
        } else {
            containerColor = colors.i();
        }
        boolean secondarySelected = false;
        if (selected && variant == g6j.Secondary) {
            secondarySelected = true;
        }
        // Disabled buttons get no overlay. A selected Secondary button gets no hover overlay
        // because its container already switched to h(), but pressing it still applies the 0.1
        // tint.
        if (enabled && !(interaction == e6j.Hovered && secondarySelected)) {
            // Overlay a translucent layer of the content colour on the container
            if (interaction == e6j.Hovered) {
                containerColor = h23.g(z13.k(contentColor, 0.08F, 0.0F, 0.0F, 0.0F, 14, null), containerColor);
            } else if (interaction == e6j.Pressed) {
                containerColor = h23.g(z13.k(contentColor, 0.1F, 0.0F, 0.0F, 0.0F, 14, null), containerColor);
            }
        }
        // When disabled, both the foreground and the accent from selectColor resolve to
        // colors.b(), whatever the selection.
        long foregroundColor = !enabled ? colors.b() : contentColor;
        long accentColor = selectColor(colors, enabled);
        return new m5j(containerColor, foregroundColor, accentColor, null);
    }

    public static final a6j toColors(wcd scheme) {
        return new a6j(scheme.a(), scheme.g(), scheme.x(), scheme.A(), scheme.m(), scheme.O(), scheme.P(), scheme.k(), scheme.b(), null);
    }
}
