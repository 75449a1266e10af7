/*
 * Collects a star rating and an optional comment for one place and sends them through
 * CommentViewModel, as a new comment or as an update depending on the edit-mode extra. start does
 * not open the screen when ConnectionUtils reports no connection or a block, and otherwise
 * launches it for a result. onCreate reads the extras, fills the form and observes the view model
 * state. Success returns RESULT_OK with the place id, rating and comment, while cancelling returns
 * RESULT_CANCELED with only the id.
 */
package org.zenvevex.belrotro.ui.poi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.common.core.ui.viewmodel.CommentViewModel;
import app.common.core.ui.widget.DialogUtils;
import app.common.core.util.ConnectionUtils;
import app.common.core.util.CustomFontSpan;
import app.common.core.util.LoadingUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AwesomeRatingBar;

public class CommentActivity extends AppCompatActivity {

    public CommentViewModel viewModel;

    public MaterialButton submitButton;
    public ProgressBar progressBar;
    public EditText commentInput;
    public AwesomeRatingBar ratingBar;
    public String poiId;

    /**
     * The result comes back to the fragment under requestCode. rate is narrowed to short here and
     * read back with getShort, so both sides must keep that type.
     */
    public static void start(Fragment fragment, int requestCode, boolean isEditMode, int rate, String comment, String poiId, String poiName) {
        if (!ConnectionUtils.isConnected(fragment.requireActivity()) || ConnectionUtils.isBlocked()) {
            ConnectionUtils.handleFailure(fragment);
            return;
        }

        Intent starter = new Intent(fragment.requireContext(), CommentActivity.class);
        starter.putExtra("org.zenvevex.belrotro.ui.poi.rate", (short) rate);
        starter.putExtra("org.zenvevex.belrotro.ui.poi.comment", comment);
        starter.putExtra("org.zenvevex.belrotro.ui.poi.poiname", poiName);
        starter.putExtra("org.zenvevex.belrotro.ui.poi.editmode", isEditMode);
        starter.putExtra("org.zenvevex.belrotro.ui.poi.poiId", poiId);
        fragment.startActivityForResult(starter, requestCode);
    }

    /**
     * Shown instead of sending when the rating casts to zero.
     */
    public final void showWarning() {
        DialogUtils.showMessage(this, getString(R.string.rate_comment_warning));
    }

    @Override
    public void onBackPressed() {
        // back key should work as cancel
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        TextView name = findViewById(R.id.title);
        commentInput = findViewById(R.id.inputComment);
        progressBar = findViewById(R.id.progressBar);
        ImageView back = findViewById(R.id.back);
        Button cancel = (MaterialButton) findViewById(R.id.cancel);
        submitButton = findViewById(R.id.submit);
        ratingBar = findViewById(R.id.ratingBar);
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);

        Bundle extras = getIntent().getExtras();
        // Without extras the method returns before the listeners and the state observer are
        // attached.
        if (extras == null) return;

        short rate = extras.getShort("org.zenvevex.belrotro.ui.poi.rate");
        // A missing comment extra becomes an empty string, so the input never receives null.
        String comment = extras.getString("org.zenvevex.belrotro.ui.poi.comment", "");
        poiId = extras.getString("org.zenvevex.belrotro.ui.poi.poiId");
        String poiName = extras.getString("org.zenvevex.belrotro.ui.poi.poiname");
        boolean isEditMode = extras.getBoolean("org.zenvevex.belrotro.ui.poi.editmode");

        ratingBar.setRating(rate);
        commentInput.setText(comment);
        name.setText(buildRatingText(poiName), TextView.BufferType.SPANNABLE);
        toolbarTitle.setText(getString(R.string.commit_rate_comment));

        back.setOnClickListener(v -> cancel());
        cancel.setOnClickListener(v -> cancel());
        submitButton.setOnClickListener(v -> {
            String comment1 = commentInput.getText().toString();
            // The float rating is cast, dropping any fraction: 3.5 stars becomes 3.
            short rate1 = (short) ratingBar.getRating();
            if (isEditMode) {
                submitUpdate(poiId, rate1, comment1);
            } else {
                submitNew(poiId, rate1, comment1);
            }
        });

        viewModel.getState().observe(this, commentData -> {
            if (commentData.getStatus() == StateData.DataStatus.SUCCESS) {
                // The message is chosen from the input's text at that moment: non-empty text gives
                // the comment message, otherwise the rate-only message.
                boolean hasCommit = StringUtils.isNotEmpty(commentInput.getText().toString());
                DialogUtils.showMessage(this,
                        getString(hasCommit ? R.string.comment_commited_successfuly : R.string.rate_commited_successfuly),
                        1);
                Intent intent = new Intent();
                // The result uses its own set of keys, separate from the launch extras.
                intent.putExtra("org.zenvevex.belrotro.ui.fragment.hashidkey", poiId);
                intent.putExtra("org.zenvevex.belrotro.ui.fragment.ratekey", (short) ratingBar.getRating());
                intent.putExtra("org.zenvevex.belrotro.ui.fragment.commentkey", commentInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else if (commentData.getStatus() == StateData.DataStatus.LOADING) {
                // Submit stays disabled while loading so a second request cannot start; ERROR and
                // COMPLETE enable it again.
                submitButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
            } else if (commentData.getStatus() == StateData.DataStatus.ERROR) {
                progressBar.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
                String message = commentData.getError().getMessage();
                // Falls back to the generic retry text when StringUtils.isNotEmpty rejects the
                // error message.
                DialogUtils.showMessage(this, StringUtils.isNotEmpty(message) ? message : getString(R.string.an_error_occurred_please_try_again));
            } else if (commentData.getStatus() == StateData.DataStatus.COMPLETE) {
                progressBar.setVisibility(View.INVISIBLE);
                submitButton.setEnabled(true);
            }
        });
    }

    public final void cancel() {
        Intent intent = new Intent();
        // poiId is sent even on cancel; it is null if onCreate returned before reading the extras.
        intent.putExtra("org.zenvevex.belrotro.ui.fragment.hashidkey", poiId);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final void submitUpdate(String poiHashId, short rate, String comment) {
        // Any rating below one star casts to zero and is rejected here, so a comment without a
        // rating never reaches the view model.
        if (rate == 0) {
            showWarning();
            return;
        }
        LoadingUtils.show(this);
        viewModel.updateComment(poiHashId, rate, comment);
    }

    public final void submitNew(String poiHashId, short rate, String comment) {
        // Same zero check as submitUpdate; the two differ only in calling addComment instead of
        // updateComment.
        if (rate == 0) {
            showWarning();
            return;
        }
        LoadingUtils.show(this);
        viewModel.addComment(poiHashId, rate, comment);
    }

    public final Spannable buildRatingText(String name) {
        String ratingText = String.format("به %s امتیاز دهید", name);
        Spannable hashTagSpan = new SpannableString(ratingText);
        // The span covers the first occurrence of the name in the formatted text, so a 5-character
        // name starting at index i is set in the bold font from i to i + 5.
        int firstIndex = ratingText.indexOf(name);
        int endIndex = firstIndex + name.length();
        hashTagSpan.setSpan(new CustomFontSpan(name, ResourcesCompat.getFont(this, R.font.vazir_bold)),
                firstIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return hashTagSpan;
    }
}
