/*
 * Lists the rejected photos of one inbox message and opens a fragment with the reason for a chosen
 * rejection. onCreate binds the views and adapter, observes ItemViewModel's items and loading
 * state, and then passes the deep link's "messageId" to the view model so it loads. Choosing an
 * item pushes RejectionReasonFragment and changes the title; resetTitle and the home button
 * restore the reports title. Loading status switches between the progress bar and a retry button,
 * and an EventBus command of 50 closes the screen.
 */
package org.zenvevex.belrotro.inbox.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.inbox.model.view.InboxPhotoRejectedViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.PhotoRejectionAdapter;
import unnamed.ColorIds3;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemViewModel;
import unnamed.LayoutIds9;
import unnamed.LoadingState;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.RejectionReasonFragment;
import unnamed.StringIds;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Toaster;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

public class InboxPhotoRejectedActivity extends BaseActivity {

    /**
     * Built at field initialization, with a click callback that receives a pair of title text and
     * reason for one rejection.
     */
    private final PhotoRejectionAdapter adapter = new PhotoRejectionAdapter(this::showRejectionReason);
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private ContentLoadingProgressBar progressBar;
    private ItemViewModel viewModel;
    private AppCompatImageView refreshButton;
    private TextView titleText;

    private void setupClickListeners() {
        // Retry asks the view model to load the same item again.
        refreshButton.setOnClickListener(view -> viewModel.loadItem());
    }

    private void setupRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void observeViewModel() {
        // Assigns viewModel, so this must run before requestMessage and before any retry tap.
        viewModel = new ViewModelProvider(this).get(ItemViewModel.class);
        viewModel.getItems().observe(this, this::showItems);
        viewModel.getState().observe(this, this::showLoadingState);
    }


    private void findViews() {
        recyclerView = findViewById(ViewIds.recyclerView);
        toolbar = findViewById(ViewIds.toolbar);
        progressBar = findViewById(ViewIds.progress_bar);
        refreshButton = findViewById(ViewIds.error_image);
        titleText = findViewById(ViewIds.title_text);
    }

    private void showLoadingState(LoadingState loadingState) {
        // Status 1 shows only the progress bar, 0 hides both views, and -1 shows only the retry
        // button; any other value leaves the views unchanged.
        switch (loadingState.getStatus()) {
            case 1:
                progressBar.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
                break;
            case 0:
                progressBar.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                break;
            case -1:
                progressBar.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
        }
        viewModel.resetState();
    }

    private void showItems(ArrayList<InboxPhotoRejectedViewEntity> items) {
        adapter.submitList(items);
    }

    private void requestMessage() {
        try {
            // A missing data URI, a missing parameter or a non-numeric value is caught, shown as
            // an error toast and logged, and nothing is loaded. For example, ?messageId=17 loads
            // item 17.
            String messageId = getIntent().getData().getQueryParameter("messageId");
            viewModel.setItemId(Long.parseLong(messageId));
        } catch (NullPointerException | UnsupportedOperationException | NumberFormatException e) {
            Toaster.show(this, getString(StringIds.error_sth_went_wrong));
            Logger.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds9.activity_inbox_photo_rejected);

        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(
                this,
                false,
                ContextCompat.getColor(
                        this,
                        ColorIds3.colorBackground3
                )
        );

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        findViews();
        setupRecyclerView();
        // observeViewModel must precede requestMessage, because requestMessage uses the viewModel
        // it creates.
        observeViewModel();
        requestMessage();
        setupToolbar();
        setupClickListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The title is restored before the back press so that popping a reason fragment
            // returns to the list heading; the item then still goes to super.
            titleText.setText(getString(StringIds.reports));
            getOnBackPressedDispatcher().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void showRejectionReason(Pair<String, String> rejection) {
        titleText.setText(getString(StringIds.reject_message) + " " + rejection.first);
        // add keeps the list beneath the fragment, and addToBackStack lets a back press remove it;
        // the pair's second value is the text given to the fragment.
        getSupportFragmentManager().beginTransaction().add(ViewIds.rootView, RejectionReasonFragment.newInstance(rejection.second), null).addToBackStack(null).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50:
                finish();
                break;
        }
    }

    public void resetTitle() {
        // The null check makes a call before findViews a no-op instead of a crash.
        if (titleText == null)
            return;

        titleText.setText(getString(StringIds.reports));
    }
}
