package org.zenvevex.belrotro.ui.contribute.checkTheFact.factFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Wires FactFragment's fields and click handlers to the inflated view. ButterKnife.bind creates
 * it.
 */
public class FactFragment_ViewBinding implements Unbinder {
  public FactFragment_ViewBinding(final FactFragment target, View source) {
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The string names the field in that error.
    target.factTitle = Utils.findRequiredViewAsType(source, R.id.factTitle, "field 'factTitle'", TextView.class);

    target.factQuestionTitle = Utils.findRequiredViewAsType(source, R.id.factQuestionTitle, "field 'factQuestionTitle'", TextView.class);

    target.factCategory = Utils.findRequiredViewAsType(source, R.id.factCategory, "field 'factCategory'", TextView.class);

    target.factAddress = Utils.findRequiredViewAsType(source, R.id.factAddress, "field 'factAddress'", TextView.class);

    target.factWebsite = Utils.findRequiredViewAsType(source, R.id.factWebsite, "field 'factWebsite'", TextView.class);

    target.factPhoneNumber = Utils.findRequiredViewAsType(source, R.id.factPhoneNumber, "field 'factPhoneNumber'", TextView.class);

    target.contributedBefore = Utils.findRequiredViewAsType(source, R.id.contributedBefore, "field 'contributedBefore'", FrameLayout.class);

    target.alreadyContributed = Utils.findRequiredViewAsType(source, R.id.alreadyContributed, "field 'alreadyContributed'", TextView.class);

    target.factAnswerActionLayout = Utils.findRequiredViewAsType(source, R.id.factAnswerActionLayout, "field 'factAnswerActionLayout'", LinearLayout.class);

    target.factQuestionLayout = Utils.findRequiredViewAsType(source, R.id.factQuestionLayout, "field 'factQuestionLayout'", LinearLayout.class);

    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answerRecyclerView, "field 'answerRecyclerView'", RecyclerView.class);

    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", ImageButton.class);

    target.catIcon = Utils.findRequiredViewAsType(source, R.id.catIcon, "field 'catIcon'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.factAnswerActionYes, "method 'onYesButtonClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which helps keep a
    // single answer from being submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.factAnswerActionNo, "method 'onNoButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClicked();
      }
    });
    // The "don't know" button is routed to onSkipButtonClicked, which submits NOT_KNOW.
    view = Utils.findRequiredView(source, R.id.factAnswerActionDontKnow, "method 'onSkipButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  /**
   * Does nothing, so the bound fields keep their view references after unbind.
   */
  @Override
  public void unbind() {}
}
