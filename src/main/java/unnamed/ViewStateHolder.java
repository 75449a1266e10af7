/*
 * Mutable style holder behind the ComponentStyle interface. It exposes eight colors, an enabled
 * flag, padding and two transform callbacks through getters. The constructor takes each color from
 * ComponentColor.FACTORY.create(), the padding from ComponentStyle defaults, and no-op callbacks.
 * Fields are public and are reassigned directly; only enabled has a setter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ViewStateHolder implements ComponentStyle {
    public ComponentColor containerColor;
    public ComponentColor disabledContainerColor;
    public ComponentColor disabledIconColor;
    /**
     * Starts true, so a new holder reports itself enabled.
     */
    public boolean enabled = true;
    public ComponentColor focusedContainerColor;
    public ComponentColor hoveredContainerColor;
    public ComponentColor iconColor;
    public ComponentColor pressedContainerColor;
    public TextMetrics textMetrics;
    public ComponentColor textColor;
    public Function1<? super ComponentScope, Unit> transform;
    public Function1<? super ComponentScope, Unit> borderTransform;

    public ViewStateHolder() {
        ComponentColor.Factory factory = ComponentColor.FACTORY;
        this.iconColor = factory.create();
        this.textColor = factory.create();
        this.pressedContainerColor = factory.create();
        this.hoveredContainerColor = factory.create();
        this.containerColor = factory.create();
        this.disabledContainerColor = factory.create();
        this.disabledIconColor = factory.create();
        this.focusedContainerColor = factory.create();
        // The method references give no-op defaults, so the transform getters return a callable
        // function before any caller assigns one.
        this.transform = ViewStateHolder::emptyCallbackOne;
        this.borderTransform = ViewStateHolder::emptyCallbackTwo;
        this.textMetrics = ComponentStyle.DEFAULTS.getDefaultPadding();
    }

    /**
     * Ignores the scope and returns Unit.
     */
    public static Unit emptyCallbackOne(ComponentScope componentScope) {
        return Unit.INSTANCE;
    }

    public static Unit emptyCallbackTwo(ComponentScope componentScope) {
        return Unit.INSTANCE;
    }

    @Override
    public ComponentColor getContainerColor() {
        return this.containerColor;
    }

    @Override
    public ComponentColor getDisabledContainerColor() {
        return this.disabledContainerColor;
    }

    @Override
    public ComponentColor getPressedContainerColor() {
        return this.pressedContainerColor;
    }

    @Override
    public ComponentColor getFocusedContainerColor() {
        return this.focusedContainerColor;
    }

    @Override
    public ComponentColor getHoveredContainerColor() {
        return this.hoveredContainerColor;
    }

    @Override
    public ComponentColor getDisabledIconColor() {
        return this.disabledIconColor;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public ComponentColor getTextColor() {
        return this.textColor;
    }

    @Override
    public TextMetrics getPadding() {
        return this.textMetrics;
    }

    @Override
    public Function1<ComponentScope, Unit> getTransform() {
        // Casts the stored type ? super ComponentScope to the exact interface type. A function
        // that accepts a supertype of ComponentScope also accepts ComponentScope.
        return (Function1<ComponentScope, Unit>) this.transform;
    }

    @Override
    public ComponentColor getIconColor() {
        return this.iconColor;
    }

    @Override
    public Function1<ComponentScope, Unit> getBorderTransform() {
        return (Function1<ComponentScope, Unit>) this.borderTransform;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
