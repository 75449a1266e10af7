/*
 * Drives a contextual menu shown in an ActionBarContextView. The class owns a MenuBuilder created
 * from the bar's context, registers itself as that menu's callback, and forwards item selections
 * to callback.a. Title and subtitle reads and writes go straight to the bar; the resource-id
 * variants are first resolved through the stored context. c sets finished and notifies callback.b,
 * and later calls return at once, so this happens only once per instance. k asks callback.d to
 * refresh the menu, and a menu mode change calls k and then the bar's m.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class tlk extends u8 implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView actionBarView;
    public u8.a callback;
    public MenuBuilder menu;
    public WeakReference<View> customViewRef;
    public boolean finished;
    public boolean titleOptional;

    public tlk(Context context, ActionBarContextView actionModeView, u8.a callback, boolean titleOptional) {
        this.context = context;
        this.actionBarView = actionModeView;
        this.callback = callback;
        menu = new MenuBuilder(actionModeView.getContext())
                .T(1);
        menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        return callback.a(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder builder) {
        k();
        actionBarView.m();
    }

    @Override
    public void c() {
        if (finished) {
            return;
        }
        finished = true;
        callback.b(this);
    }

    @Override
    public View d() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public Menu e() {
        return menu;
    }

    @Override
    public MenuInflater f() {
        return new l2l(actionBarView.getContext());
    }

    @Override
    public CharSequence g() {
        return actionBarView.getSubtitle();
    }

    @Override
    public CharSequence i() {
        return actionBarView.getTitle();
    }

    @Override
    public void k() {
        callback.d(this, menu);
    }

    @Override
    public boolean l() {
        return actionBarView.j();
    }

    @Override
    public void m(int resId) {
        n(context.getString(resId));
    }

    @Override
    public void n(CharSequence subtitle) {
        actionBarView.setSubtitle(subtitle);
    }

    @Override
    public void p(int resId) {
        q(context.getString(resId));
    }

    @Override
    public void q(CharSequence title) {
        actionBarView.setTitle(title);
    }

    @Override
    public void r(boolean optional) {
        super.r(optional);
        actionBarView.setTitleOptional(optional);
    }

    @Override
    public void setCustomView(View view) {
        actionBarView.setCustomView(view);
        // Only a non-null view is referenced, and only weakly, so d returns null after the view is
        // collected or after null is passed here.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }
}
