/*
 * Connects the views of the fact card layout to FactFragment's public fields, and its three answer
 * buttons to the matching handlers, then undoes both on request. The constructor looks up each
 * required view by id and assigns it into the target. unbind drops the target first, nulls every
 * field and removes the three click listeners it kept references to. ButterKnife.bind in
 * FactFragment.onViewCreated creates this binding.
 */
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

public class FactFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is recognised.
   */
  private FactFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View viewFactAnswerActionYes;

  private View viewFactAnswerActionNo;

  private View viewFactAnswerActionDontKnow;

  public FactFragment_ViewBinding(final FactFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, and the quoted text names the field in
    // the error.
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
    // The buttons are found as plain views because only their click listener is needed; the text
    // names the handler in any error.
    view = Utils.findRequiredView(source, R.id.factAnswerActionYes, "method 'onYesButtonClicked'");
    viewFactAnswerActionYes = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.factAnswerActionNo, "method 'onNoButtonClicked'");
    viewFactAnswerActionNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.factAnswerActionDontKnow, "method 'onSkipButtonClicked'");
    viewFactAnswerActionDontKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  /**
   * Clears the bound fields and click listeners so the view hierarchy can be released.
   */
  @Override
  public void unbind() {
    FactFragment target = this.target;
    // Returns at once when already unbound, so a second call does nothing.
    if (target == null) return;
    this.target = null;

    target.factTitle = null;
    target.factQuestionTitle = null;
    target.factCategory = null;
    target.factAddress = null;
    target.factWebsite = null;
    target.factPhoneNumber = null;
    target.contributedBefore = null;
    target.alreadyContributed = null;
    target.factAnswerActionLayout = null;
    target.factQuestionLayout = null;
    target.answerRecyclerView = null;
    target.menuView = null;
    target.catIcon = null;

    // Removing the listeners ends the buttons' references to the fragment through the anonymous
    // listeners.
    viewFactAnswerActionYes.setOnClickListener(null);
    viewFactAnswerActionYes = null;
    viewFactAnswerActionNo.setOnClickListener(null);
    viewFactAnswerActionNo = null;
    viewFactAnswerActionDontKnow.setOnClickListener(null);
    viewFactAnswerActionDontKnow = null;
  }
}
