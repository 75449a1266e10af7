/*
 * Adapts a CompatSubMenu to the platform SubMenu interface. Header and icon setters forward to the
 * delegate and return this wrapper, so chained calls keep going through it. General menu calls are
 * inherited from MenuWrapper, which receives the same delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends MenuWrapper implements SubMenu {
    /**
     * Same object passed to MenuWrapper, kept here with its CompatSubMenu type for submenu-only
     * calls.
     */
    public final CompatSubMenu delegate;

    public SubMenuWrapper(Context context, CompatSubMenu delegate) {
        super(context, delegate);

        this.delegate = delegate;
    }

    @Override 
    public void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override 
    public MenuItem getItem() {
        // The delegate's item is wrapped through the inherited wrapMenuItem before it is returned
        // to callers.
        return this.wrapMenuItem(this.delegate.getItem());
    }

    @Override 
    public SubMenu setHeaderIcon(int iconRes) {
        this.delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override 
    public SubMenu setHeaderIcon(Drawable icon) {
        this.delegate.setHeaderIcon(icon);
        return this;
    }

    @Override 
    public SubMenu setHeaderTitle(int titleRes) {
        this.delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override 
    public SubMenu setHeaderTitle(CharSequence title) {
        this.delegate.setHeaderTitle(title);
        return this;
    }

    @Override 
    public SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    @Override 
    public SubMenu setIcon(int iconRes) {
        this.delegate.setIcon(iconRes);
        return this;
    }

    @Override 
    public SubMenu setIcon(Drawable icon) {
        this.delegate.setIcon(icon);
        return this;
    }
}
