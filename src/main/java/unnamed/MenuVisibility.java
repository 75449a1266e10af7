package unnamed;

/**
 * Whether the add-point form offers the menu field for the chosen layer. LayerViewModel posts it,
 * PlaceInfoView applies it; a null value hides the menu.
 */
public class MenuVisibility {
    public final boolean menuVisible;

    public MenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }
}
