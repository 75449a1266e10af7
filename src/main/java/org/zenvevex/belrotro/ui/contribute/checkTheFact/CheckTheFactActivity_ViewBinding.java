/*
 * Connects CheckTheFactActivity's fields to the views under the given root. The base binding runs
 * first, then each field is looked up by id through ButterKnife's Utils, which throws when a view
 * is missing or has the wrong type, using the description string in the message. closeFab is also
 * given a debouncing click listener that calls onBack.
 */
package org.zenvevex.belrotro.ui.contribute.checkTheFact;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.checkTheFact.main.BaseCheckTheFactActivity_ViewBinding;

public class CheckTheFactActivity_ViewBinding extends BaseCheckTheFactActivity_ViewBinding {

    public CheckTheFactActivity_ViewBinding(CheckTheFactActivity target, View source) {
        // The base class binds the inherited fields before these lookups run.
        super(target, source);

        target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimation'", LottieAnimationView.class);
        target.finishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'finishButton'", MaterialButton.class);
        target.factsRecyclerview = Utils.findRequiredViewAsType(source, R.id.factsRecyclerview, "field 'factsRecyclerview'", RecyclerView.class);
        // loadingLayout and factFooterLayout are plain View fields, so they are looked up without
        // a type cast.
        target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'errorMessage'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", Button.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retryButton, "field 'retryButton'", Button.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", TextView.class);
        target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", FrameLayout.class);
        target.factFooterLayout = Utils.findRequiredView(source, R.id.factFooterLayout, "field 'factFooterLayout'");
        target.sendProgressBar = Utils.findRequiredViewAsType(source, R.id.sendProgressBar, "field 'sendProgressBar'", ProgressBar.class);
        target.editProgressBar = Utils.findRequiredViewAsType(source, R.id.editProgressBar, "field 'editProgressBar'", ProgressBar.class);

        View view;
        // The view is fetched once and used both for the cast field and for the click listener, so
        // the description mentions both.
        view = Utils.findRequiredView(source, R.id.closeFab, "field 'closeFab' and method 'onBack'");
        target.closeFab = Utils.castView(view, R.id.closeFab, "field 'closeFab'", FloatingActionButton.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap calls onBack, and
        // through it submitAnswers, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });

    }

}
