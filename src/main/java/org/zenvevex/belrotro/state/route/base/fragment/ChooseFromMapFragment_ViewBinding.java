/*
 * Connects ChooseFromMapFragment's view fields to views in its inflated layout, then clears them
 * again. The constructor looks up each field by id. Utils.findRequiredViewAsType throws when a
 * view is missing or has the wrong type, so the layout must contain all ten ids. unbind nulls the
 * fields and can run only once.
 */
package org.zenvevex.belrotro.state.route.base.fragment;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ChooseFromMapFragment_ViewBinding implements Unbinder {
  public ChooseFromMapFragment target;

  public ChooseFromMapFragment_ViewBinding(ChooseFromMapFragment target, View source) {
    this.target = target;

    target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.fabBack = Utils.findRequiredViewAsType(source, R.id.fabBack, "field 'fabBack'", FloatingActionButton.class);
    target.cvFollow = Utils.findRequiredViewAsType(source, R.id.cvFollow, "field 'cvFollow'", CardView.class);
    // The fabCompass field is bound to the view with id flCompass, which is a FrameLayout.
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
    // target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment no longer holds its views; its own null checks, as in
    // setCompassRotation, rely on these fields being null.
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
