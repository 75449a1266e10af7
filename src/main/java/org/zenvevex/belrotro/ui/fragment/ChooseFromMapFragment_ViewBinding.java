package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import c.b.c_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ChooseFromMapFragment_ViewBinding implements Unbinder {
    public ChooseFromMapFragment_ViewBinding(ChooseFromMapFragment target, View source) {
        target.cvTitle = c_2.b(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
        target.tvTitle = c_2.b(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.fabBack = c_2.b(source, R.id.fabBack, "field 'fabBack'", FloatingActionButton.class);
        target.cvFollow = c_2.b(source, R.id.cvFollow, "field 'cvFollow'", CardView.class);
        // fabCompass is bound from R.id.flCompass and is a FrameLayout, not a floating action
        // button. The layout id and view type must match this for the binding to work.
        target.fabCompass = c_2.b(source, R.id.flCompass, "field 'fabCompass'", FrameLayout.class);
        target.ivFollow = c_2.b(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
        target.btnConfirm = c_2.b(source, R.id.btnConfirm, "field 'btnConfirm'", MaterialButton.class);
        target.tvCurrentLabel = c_2.b(source, R.id.tvCurrentLabel, "field 'tvCurrentLabel'", TextView.class);
        target.ivCompass = c_2.b(source, R.id.ivCompass, "field 'ivCompass'", ImageView.class);
        target.ivCompassLabel = c_2.b(source, R.id.ivCompassLabel, "field 'ivCompassLabel'", ImageView.class);
    }
}
