package org.zenvevex.belrotro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.c_2;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * All four views must exist in fragment_message. llMessage is used only by applyTheme; the
     * other three are null-checked in updateView.
     */
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        target.tvMessage = c_2.b(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.btnAction = c_2.b(source, R.id.btnAction, "field 'btnAction'", MaterialButton.class);
        target.pbLoading = c_2.b(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.llMessage = c_2.b(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    }
}
