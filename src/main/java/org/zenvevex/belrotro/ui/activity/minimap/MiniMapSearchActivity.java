/*
 * Shows search results for a query inside one mini map and hands the chosen result back to the
 * caller. start launches it for a result with the query and miniMapId extras. onCreate reads them,
 * registers with EventBus, builds the views and posts the first search. search fills the shared
 * results list that SearchResultAdapter reads, and tapping a row returns that result with
 * RESULT_OK. An EventBus message with command 50 also closes the screen.
 */
package org.zenvevex.belrotro.ui.activity.minimap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.core.BaseActivity;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;


import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

import org.belrotro.utils.GeneralConfig;

import org.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.searchModule.data.source.network.NetworkAPI;
import org.zenvevex.belrotro.searchModule.ui.model.MiniMapSearchResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MiniMapSearchActivity extends BaseActivity {

    public FrameLayout parentFrameLayout;
    public MaterialCardView backCard;
    public AppCompatEditText searchEditText;
    public ImageView searchImage;
    public RecyclerView recyclerView;
    public SearchResultAdapter searchAdapter;
    public ContentLoadingProgressBar loadingBar;
    public ImageView refreshImage;
    public TextView emptyText;

    /**
     * Shared by the network callback and the adapter; it is cleared and refilled in place, so the
     * adapter always reads this same list instance.
     */
    public List<MiniMapSearchResultModel> results;

    /**
     * Replaced by the trimmed edit-text content whenever the search icon, the Enter key or refresh
     * starts a search.
     */
    public String query;
    public String miniMapId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure here, such as an intent without extras (getExtras() returns null, so
        // getString throws), closes the screen and then logs the error.
        try {
            // greenrobot EventBus rejects registering the same subscriber twice, so registration
            // only happens when it is not already registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            query = getIntent().getExtras().getString("query");
            miniMapId = getIntent().getExtras().getString("miniMapId");
            initViews();
        } catch (Exception error) {
            finish();
            ErrorLogger.log(error);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Unregistering stops the bus from delivering events to this destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so finish runs on the UI thread; commands
     * other than 50 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {

        switch (event.getCommand()) {
            case 50:
                finish();
                break;
        }
    }

    private void initViews() {

        setContentView(R.layout.activity_minimap_search);

        parentFrameLayout = (FrameLayout) findViewById(R.id.parent_frame_layout);
        backCard = (MaterialCardView) findViewById(R.id.back_card_view);
        searchEditText = (AppCompatEditText) findViewById(R.id.search_edit_text);
        searchImage = (ImageView) findViewById(R.id.search_image_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.center_content_loading_progress_bar);
        refreshImage = (ImageView) findViewById(R.id.refresh_image_view);
        emptyText = (TextView) findViewById(R.id.empty_text_view);

        // All three status views start hidden; search decides which one to show.
        loadingBar.setVisibility(View.GONE);
        refreshImage.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

        searchEditText.setText(query);

        results = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchAdapter = new SearchResultAdapter();
        recyclerView.setAdapter(searchAdapter);

        backCard.setOnClickListener(v -> finish());

        // The trimmed text is stored in query first and then searched, so an empty or blank field
        // goes to search as an empty string.
        searchImage.setOnClickListener(view -> search(query = searchEditText.getText().toString().trim()));

        // Releasing Enter routes through the search icon's click handler; only the ACTION_UP event
        // is consumed, and other keys keep their default handling.
        searchEditText.setOnKeyListener((view, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                searchImage.performClick();
                return true;
            } else {
                return false;
            }
        });

        refreshImage.setOnClickListener(v -> {
            // Clearing and notifying before the new request removes the old rows while the retry
            // runs.
            results.clear();
            searchAdapter.notifyDataSetChanged();
            search(query = searchEditText.getText().toString().trim());
        });

        // Posting defers the first search until after onCreate returns, and it uses the query from
        // the extras rather than the edit text.
        parentFrameLayout.post(() -> search(query));
    }

    /**
     * The context must be an AppCompatActivity or the cast throws ClassCastException; the result
     * comes back to that activity with request code 1.
     */
    public static final void start(Context context, String miniMapId, String query) {
        Intent intent = new Intent(context, MiniMapSearchActivity.class);
        intent.putExtra("query", query);
        intent.putExtra("miniMapId", miniMapId);
        ((AppCompatActivity) context).startActivityForResult(intent, 1);
    }

    /**
     * Each search shows the loader and hides the refresh and empty views. If StringUtils.isValidString
     * rejects the query, no request is sent. The loader is hidden, and refresh stays hidden.
     */
    public final void search(String query) {

        try {
            loadingBar.setVisibility(View.VISIBLE);
            refreshImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            if (StringUtils.isValidString(query)) {
                // A NetworkAPI client is built for each search, and enqueue runs the request
                // asynchronously; Retrofit on Android delivers these callbacks on the main thread.
                ServiceFactory.create(NetworkAPI.class, ServerConfig.getBaseUrl()).searchMiniMap(miniMapId, query).enqueue(new Callback<List<MiniMapSearchResultModel>>() {
                    @Override
                    public void onFailure(Call<List<MiniMapSearchResultModel>> call, Throwable t) {
                        loadingBar.setVisibility(View.GONE);
                        // Showing refresh gives the user a way to retry after a network failure.
                        refreshImage.setVisibility(View.VISIBLE);
                        ErrorLogger.log(t);
                    }

                    @Override
                    public void onResponse(Call<List<MiniMapSearchResultModel>> call, Response<List<MiniMapSearchResultModel>> response) {
                        try {
                            // Retrofit returns a null body for non-2xx responses; for example, an
                            // HTTP 500 makes addAll throw, which the catch turns into a visible
                            // refresh icon.
                            List<MiniMapSearchResultModel> list = response.body();
                            results.clear();
                            results.addAll(list);
                            searchAdapter.notifyDataSetChanged();
                            // The empty message only appears when a successful response holds zero
                            // results.
                            if (results.size() == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception error) {
                            refreshImage.setVisibility(View.VISIBLE);
                            ErrorLogger.log(error);
                        }
                        // Runs after both the success and the error branch, so the loader never
                        // stays visible once a response arrives.
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            } else {
                throw new Exception("Not a valid string to search!");
            }
        } catch (Exception error) {
            loadingBar.setVisibility(View.GONE);
            ErrorLogger.log(error);
        }
    }

    /**
     * Reads the outer activity's results list directly, so its item count always matches that
     * list.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MiniMapSearchActivity.this).inflate(R.layout.row_minimap_search, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {

            holder.titleView.setText(results.get(position).getTitle());

            holder.descriptionView.setText(results.get(position).getDescription());

            // The listener captures the position at bind time and rereads results when it is
            // tapped.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("id", results.get(position).getId());
                // The result's WGS84 coordinates, with longitude as x, latitude as y and zero
                // height, are projected into the base map projection before being returned as
                // mapPosX and mapPosY.
                MapPos mapPos = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(results.get(position).getLongitude(), results.get(position).getLatitude(), 0));
                intent.putExtra("mapPosX", mapPos.getX());
                intent.putExtra("mapPosY", mapPos.getY());
                intent.putExtra("zoom", results.get(position).getZoom());
                intent.putExtra("title", results.get(position).getTitle());
                intent.putExtra("description", results.get(position).getDescription());
                // The extras reach the onActivityResult of the activity that called start.
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView descriptionView;
            public ImageView arrowImage;

            public ResultViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title_text_view);
                descriptionView = (TextView) itemView.findViewById(R.id.description_text_view);
                arrowImage = (ImageView) itemView.findViewById(R.id.arrow_image_view);
            }
        }
    }
}
