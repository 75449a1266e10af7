/*
 * Runs a screen where the user gives a star rate and an optional comment for one entry, identified
 * by a hash id. onCreate reads the starting data either from a deep-link URI's query parameters or
 * from intent extras, then wires the buttons and observes the view model's state. Submit sends a
 * create or an update request to the view model, and the observer reacts to the status changes
 * that request produces. A SUCCESS status finishes with RESULT_OK and the saved values. Back and
 * cancel finish with RESULT_CANCELED, carrying only the hash id.
 */
package org.zenvevex.belrotro.ui.contribute.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import f.b.k.d;
import f.i.f.e.f_2;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.infobox.model.infobox.Item;
import org.zenvevex.belrotro.infobox.model.infobox.MyReviewItem;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AwesomeRatingBar;

import app.core.common.ui.contribute.review.CommentViewModel;
import app.core.common.ui.message.Toaster;
import app.core.common.util.CustomTypefaceSpan;
import app.core.common.util.KeyboardUtil;
import app.core.common.util.TextUtil;

public class CommentActivity extends d {
    public AwesomeRatingBar ratingBar;
    public MaterialButton submitButton;
    public CommentViewModel viewModel;
    public MyReviewItem myReview;
    public String hashId;
    public EditText commentInput;
    public ProgressBar progressBar;

    private void onBackClick(View view) {
        cancelAndFinish();
    }

    private void onCancelClick(View view) {
        cancelAndFinish();
    }

    /**
     * An existing review passed in the intent selects update, otherwise create. The rating is cast
     * to short, and a zero rate is rejected inside createReview and updateReview before any
     * request is sent.
     */
    private void onSubmitClick(View view) {
        String newComment = commentInput.getText().toString();
        short newRate = (short) ratingBar.getRating();
        if (myReview != null) {
            updateReview(hashId, newRate, newComment);
        } else {
            createReview(hashId, newRate, newComment);
        }
    }

    /**
     * The item comes from the lambda registered in onCreate, so the success result returns the
     * same item the screen was opened with. Any status other than the four handled here is
     * ignored.
     */
    private void onCommentStateChanged(final Item item, StateData stateData) {
        if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            // The toast depends on whether the comment box has text: an empty box means only a
            // rate was saved, so the rate message is shown.
            int message = TextUtil.hasText(commentInput.getText().toString()) ? R.string.comment_commited_successfuly : R.string.rate_commited_successfuly;
            Toaster.showForDuration(this, getString(message), 1);
            Intent intent = new Intent();
            // The result extras are read from the widgets at the moment of success, not from the
            // values passed to the request.
            intent.putExtra("org.zenvevex.belrotro.ui.fragment.hashidkey", this.hashId);
            intent.putExtra("org.zenvevex.belrotro.ui.fragment.ratekey", (short) ratingBar.getRating());
            intent.putExtra("org.zenvevex.belrotro.ui.fragment.commentkey", commentInput.getText().toString());
            intent.putExtra("org.zenvevex.belrotro.ui.fragment.commentkey", commentInput.getText().toString());
            intent.putExtra("org.zenvevex.belrotro.ui.contribute.comment.item",item);
            setResult(RESULT_OK, intent);
            finish();
        } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
            // While loading, submit is disabled so a second tap cannot send a duplicate request.
            submitButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setEnabled(true);
            String errorMessage = stateData.getError().getMessage();
            // An error whose message has no text falls back to the generic retry message.
            if (!TextUtil.hasText(errorMessage)) {
                Toaster.show(this, getString(R.string.an_error_occurred_please_try_again));
            } else {
                Toaster.show(this, errorMessage);
            }
        } else if( stateData.getStatus() == StateData.DataStatus.COMPLETE){
            // COMPLETE restores the controls but leaves the screen open.
            progressBar.setVisibility(View.INVISIBLE);
            submitButton.setEnabled(true);
        }
    }


    public final void cancelAndFinish() {
        Intent intent = new Intent();
        // Even a cancelled result carries the hash id, so the caller can tell which entry the
        // screen was opened for.
        intent.putExtra("org.zenvevex.belrotro.ui.fragment.hashidkey", hashId);
        this.setResult(RESULT_CANCELED, intent);
        this.finish();
    }

    public final Spannable createRateSpannable(String name) {
        // The name is formatted into a fixed template, and only the name's characters get the bold
        // span.
        String rawRateString = String.format("\u0628\u0647 %s \u0627\u0645\u062a\u06cc\u0627\u0632 \u062f\u0647\u06cc\u062f", name);
        SpannableString spannableString = new SpannableString(rawRateString);
        // indexOf finds the first occurrence of the name. For an empty name it returns 0, and the
        // span covers zero characters.
        int startIndex = rawRateString.indexOf(name);
        int endIndex = startIndex + name.length();
        spannableString.setSpan(new CustomTypefaceSpan(name, f_2.h(
                this, R.font.vazir_bold)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void showRateWarning() {
        Toaster.show(this, getString(R.string.rate_comment_warning));
    }

    public final boolean hasDeepLinkData() {
        // A URI counts as a deep link only when it has a hashId parameter. A URI without one falls
        // through to the intent extras.
        return getIntent().getData() != null && getIntent().getData().getQueryParameter("hashId") != null;
    }

    @Override
    public void onBackPressed() {
        // Back presses go through cancelAndFinish so the caller always receives a result.
        cancelAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.commit_rate_comment));
        TextView title = findViewById(org.belrotro.utils.R.id.title);
        commentInput = findViewById(R.id.inputComment);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);
        submitButton = findViewById(R.id.submit);
        ratingBar = findViewById(R.id.ratingBar);
        // Because the ViewModel is obtained through ViewModelProvider, it survives configuration
        // changes, and so does its pending request state.
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        myReview = getIntent().getParcelableExtra("org.zenvevex.belrotro.ui.contribute.comment.review");
        Item item = getIntent().getParcelableExtra("org.zenvevex.belrotro.ui.contribute.comment.item");
        String tempName;
        // The hash id from the extras is used unless a deep link overrides it below.
        hashId = getIntent().getStringExtra("org.zenvevex.belrotro.ui.contribute.comment.hashid");
        double ratingStar;
        // In the deep-link branch the rating bar and comment box are not preset. A missing name
        // parameter becomes an empty string.
        if (hasDeepLinkData()) {
            hashId = getIntent().getData().getQueryParameter("hashId");
            tempName = getIntent().getData().getQueryParameter("name");
            if (tempName == null) {
                tempName = "";
            }
        } else {
            // Starting rate priority: the existing review (which also fills the comment), then the
            // item's rate, then the rate extra, which defaults to 0.
            if (myReview != null) {
                ratingStar = myReview.getRate();
                commentInput.setText(myReview.getComment());
            } else {
                if (item != null) {
                    ratingStar = item.getRate();
                } else {
                    ratingStar = getIntent().getIntExtra("org.zenvevex.belrotro.ui.contribute.comment.rate", 0);
                }
            }
            // The cast truncates, so a rate of 4.6 shows as 4 stars.
            ratingBar.setRating((int) ratingStar);
            tempName = getIntent().getStringExtra("org.zenvevex.belrotro.ui.contribute.comment.name");
        }
        final String name = tempName;

        title.setText(createRateSpannable(name), TextView.BufferType.SPANNABLE);
        submitButton.setOnClickListener(this::onSubmitClick);

        // The observer is tied to this activity's lifecycle, so no callbacks arrive after it is
        // destroyed.
        viewModel.getState().observe(this, stateData -> onCommentStateChanged(item, stateData));
    }

    public final void createReview(String hashId, short newRate, String newComment) {
        // A zero rate shows a warning and returns without hiding the keyboard or calling the view
        // model.
        if (newRate == 0) {
            showRateWarning();
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        viewModel.createReview(hashId, newRate, newComment);
    }

    public final void updateReview(String hashId, short newRate, String newComment) {
        // Same guard as createReview: a zero rate shows a warning and sends nothing.
        if (newRate == 0) {
            showRateWarning();
            return;
        }
        KeyboardUtil.hideKeyboard(this);
        viewModel.updateReview(hashId, newRate, newComment);
    }

}
