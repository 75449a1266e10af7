/*
 * Shows the user's inbox as a paged list loaded from the network, 30 messages per page. init
 * creates the views, the adapter and a paging scroll listener. load requests page 0, and the
 * scroll listener requests later pages as the list nears its end. Each response is parsed into a
 * ResponseModel whose data list goes to the adapter, and the empty-message view appears when the
 * adapter holds no items after a load or a failure. Opening the screen also clears the
 * INBOX_NEW_MESSAGE flag.
 */
package org.zenvevex.belrotro.ui.activity;

import NUH.VMB_2;

import SCK.IZX_2;

import model.ResponseModel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.EndlessScrollListener;

import network.ApiStringRequest;
import network.RequestQueueManager;

import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import token.InboxResponseTypeToken;

import adapter.InboxAdapter;

public class InboxActivity extends BaseActivity {
    public InboxAdapter inboxAdapter;
    public RecyclerView inboxList;
    public PagingScrollListener scrollListener;
    public PrefsManager inboxPrefs;
    public ProgressBar progressBar;
    public ProgressBar centerProgressBar;
    public TextView emptyMessageView;
    public LinearLayoutManager layoutManager;

    public void ibBack(View view) {
        onBackPressed();
    }

    @Override
    public void init() {
        setContentView(R.layout.activity_inbox);
        inboxList = findViewById(R.id.rcInbox);
        progressBar = findViewById(R.id.pbLoadMessage);
        centerProgressBar = findViewById(R.id.center_progress_bar);
        emptyMessageView = findViewById(R.id.no_message_text_view);
        inboxAdapter = new InboxAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        scrollListener = new PagingScrollListener(layoutManager);
        // Tapping the empty-message view recreates the activity, which starts loading again from
        // page 0.
        emptyMessageView.setOnClickListener(view -> recreate());
        inboxPrefs = PrefsManager.getInstance(this);
    }

    @Override
    public void listener() {
        //default impl
    }

    @Override
    public void load() {
        loadPage(0);
    }

    @Override
    public void loadUi() {
        inboxList.setLayoutManager(layoutManager);
        inboxList.setAdapter(inboxAdapter);
        inboxList.addOnScrollListener(scrollListener);
        // Attaches a touch helper built from the adapter's ItemTouchCallback, so the adapter
        // handles item touch gestures.
        IZX_2 itemTouchHelper = new IZX_2(inboxAdapter.new ItemTouchCallback());
        itemTouchHelper.attachToRecyclerView(inboxList);
        inboxPrefs.putBoolean(PrefKey.Push, "INBOX_NEW_MESSAGE", false);
    }

    /**
     * Requests one page and passes its messages to the adapter; both progress bars are hidden
     * whatever the outcome. A null model is turned into an exception so it takes the same path as
     * a parse failure, where the empty view shows only if the adapter holds no items.
     */
    public final void loadPage(int page) {
        String url = "https://app.neshanmap.ir/iran-map-api/gamification/v1/inbox/?page=" + page + "&size=30";
        ApiStringRequest request = new ApiStringRequest(0, url, response -> {
            try {
                centerProgressBar.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Type type = new InboxResponseTypeToken(InboxActivity.this).getType();
                ResponseModel inboxData = (ResponseModel)
                        new VMB_2().create().fromJson(response, type);
                if (inboxData != null) {
                    List messages = (List) inboxData.data;
                    inboxAdapter.dateSetRangeChanged(messages);
                    // The check uses the adapter's total item count, not the size of this page.
                    if (inboxAdapter.getItemCount() == 0) {
                        emptyMessageView.setVisibility(View.VISIBLE);
                    } else {
                        emptyMessageView.setVisibility(View.GONE);
                    }
                } else {
                    throw new Exception("Empty response model");
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                if (inboxAdapter.getItemCount() == 0) {
                    emptyMessageView.setVisibility(View.VISIBLE);
                }
            }
        }, error -> {
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
            centerProgressBar.setVisibility(View.GONE);
            if (inboxAdapter.getItemCount() == 0) {
                emptyMessageView.setVisibility(View.VISIBLE);
            }

        });
        RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(request);
    }

    /**
     * An inner class so it can reach the activity's progress bar and loadPage. It shows the bottom
     * progress bar while the requested page loads.
     */
    public class PagingScrollListener extends EndlessScrollListener {
        public PagingScrollListener(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            progressBar.setVisibility(View.VISIBLE);
            loadPage(page);
        }
    }
}
