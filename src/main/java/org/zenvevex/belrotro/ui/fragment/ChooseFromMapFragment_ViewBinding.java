/*
 * Binds ChooseFromMapFragment's ten view fields to its inflated layout. ButterKnife.bind in the
 * fragment finds this class by its name and runs the constructor, which looks up each id in source
 * and stores the cast view; unbind reverses this.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ChooseFromMapFragment_ViewBinding implements Unbinder {
    private ChooseFromMapFragment target;

    public ChooseFromMapFragment_ViewBinding(ChooseFromMapFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of the wrong type fails with an
        // exception naming the quoted field.
        target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.fabBack = Utils.findRequiredViewAsType(source, R.id.fabBack, "field 'fabBack'", FloatingActionButton.class);
        target.cvFollow = Utils.findRequiredViewAsType(source, R.id.cvFollow, "field 'cvFollow'", CardView.class);
        // The field fabCompass is filled from the id flCompass and typed as FrameLayout, so
        // renaming either side means changing this line.
        target.fabCompass = Utils.findRequiredViewAsType(source, R.id.flCompass, "field 'fabCompass'", FrameLayout.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", MaterialButton.class);
        target.tvCurrentLabel = Utils.findRequiredViewAsType(source, R.id.tvCurrentLabel, "field 'tvCurrentLabel'", TextView.class);
        target.ivCompass = Utils.findRequiredViewAsType(source, R.id.ivCompass, "field 'ivCompass'", ImageView.class);
        target.ivCompassLabel = Utils.findRequiredViewAsType(source, R.id.ivCompassLabel, "field 'ivCompassLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseFromMapFragment target = this.target;
        // target is nulled on the first call, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards setBearing skips its rotation because it checks fabCompass for null, while
        // setFollowGps and applyTheme would throw on the cleared views.
        target.cvTitle = null;
        target.tvTitle = null;
        target.fabBack = null;
        target.cvFollow = null;
        target.fabCompass = null;
        target.ivFollow = null;
        target.btnConfirm = null;
        target.tvCurrentLabel = null;
        target.ivCompass = null;
        target.ivCompassLabel = null;
    }
}
