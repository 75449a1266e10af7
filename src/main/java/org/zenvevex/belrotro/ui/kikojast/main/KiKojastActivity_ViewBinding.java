/*
 * Extends the base activity binding with this screen's required views, assigned to the activity's
 * fields. The toolbar back view is wired to onBack through a debouncing listener.
 */
package org.zenvevex.belrotro.ui.kikojast.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.kikojast.base.BaseKiKojastMapActivity_ViewBinding;

public class KiKojastActivity_ViewBinding extends BaseKiKojastMapActivity_ViewBinding {
    public KiKojastActivity_ViewBinding(KiKojastActivity target, View source) {
        // The base binding runs first, so views declared in the base activity are bound before
        // these.
        super(target, source);
        // ButterKnife's findRequiredViewAsType throws, naming the field in the message, when the
        // id is missing from the layout or the view has the wrong type.
        target.friendsList = Utils.findRequiredViewAsType(source, R.id.friendsList, "field 'friendsList'", RecyclerView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheetContainer, "field 'bottomSheet'", FrameLayout.class);
        target.friendListIcon = Utils.findRequiredViewAsType(source, R.id.friendListIcon, "field 'friendListIcon'", ImageView.class);
        // These fields are plain View types, so no cast is checked.
        target.notificationSpot = Utils.findRequiredView(source, R.id.notificationSpot, "field 'notificationSpot'");
        target.blurView = Utils.findRequiredView(source, R.id.blurView, "field 'blurView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.kikojastContainer, "field 'container'", FrameLayout.class);
        target.addFriendTitle = Utils.findRequiredView(source, R.id.addFriendTitle, "field 'addFriendTitle'");
        target.addFriendLayout = Utils.findRequiredView(source, R.id.addFriendLayout, "field 'addFriendLayout'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow_floating_action_button, "field 'follow'", FloatingActionButton.class);
        View view;
        // The back view gets no field; it exists only for its click.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // rapid taps don't call onBack twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBack();
                    }
                });
    }
}
