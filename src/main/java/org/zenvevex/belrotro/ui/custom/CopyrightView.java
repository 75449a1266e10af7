package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ViewIds;
import unnamed.LayoutIds9;

public final class CopyrightView extends FrameLayout {
    public final TextView defaultTextView;
    public final TextView satelliteTextView;

    public OnClickListener defaultClickListener;
    public OnClickListener satelliteClickListener;

    public CopyrightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this view during inflation makes the two text views its descendants, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(LayoutIds9.view_copyright, this, true);
        defaultTextView = (TextView) findViewById(ViewIds.default_copyright_text);
        satelliteTextView = (TextView) findViewById(ViewIds.satellite_copyright_text);

        // The lambdas read the listener fields when clicked, so a listener set or replaced after
        // construction takes effect without registering again.
        defaultTextView.setOnClickListener(view -> onDefaultTextClick(this, view));
        satelliteTextView.setOnClickListener(view -> onSatelliteTextClick(this, view));
    }

    /**
     * With no listener set, a click is ignored.
     */
    public static void onDefaultTextClick(CopyrightView copyrightView, View view) {
        if (copyrightView.defaultClickListener != null) {
            copyrightView.defaultClickListener.onClick(view);
        }
    }

    public static void onSatelliteTextClick(CopyrightView copyrightView, View view) {
        if (copyrightView.satelliteClickListener != null) {
            copyrightView.satelliteClickListener.onClick(view);
        }
    }

    /**
     * GONE removes the text from layout measurement as well as from sight.
     */
    public final void hideDefaultText() {
        defaultTextView.setVisibility(View.GONE);
    }

    public final void hideSatelliteText() {
        satelliteTextView.setVisibility(View.GONE);
    }

    public final void showDefaultText() {
        defaultTextView.setVisibility(View.VISIBLE);
    }

    public final void showSatelliteText() {
        satelliteTextView.setVisibility(View.VISIBLE);
    }

    public final OnClickListener getDefaultCopyRightTextViewClickListener() {
        return defaultClickListener;
    }

    public final OnClickListener getSatelliteCopyRightTextViewClickListener() {
        return satelliteClickListener;
    }

    /**
     * Stores the listener only; the click handler set in the constructor reads it.
     */
    public final void setDefaultCopyRightTextViewClickListener(OnClickListener listener) {
        this.defaultClickListener = listener;
    }

    public final void setDefaultCopyWriteText(String text) {
        defaultTextView.setText(text);
    }

    public final void setSatelliteCopyRightTextViewClickListener(OnClickListener listener) {
        this.satelliteClickListener = listener;
    }

    public final void setSatelliteCopyWriteText(String text) {
        satelliteTextView.setText(text);
    }

}
