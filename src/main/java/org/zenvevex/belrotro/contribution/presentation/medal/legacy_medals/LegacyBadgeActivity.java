/*
 * Shows one player's legacy badges in a centered, wrapping grid and opens a profile dialog when a
 * badge is tapped. `start` puts the player id into the launch intent, and `onCreate` reads it
 * back, wires the views, observes the view model's badge state and triggers the first load. Each
 * state change passes through `onStateChanged`, which fills the list from the first badge category
 * only. It also toggles the retry button and the refresh spinner.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.zenvevex.belrotro.contribution.data.medal.legacy.LegacyMedalRepositoryImpl;
import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadge;
import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeCategory;
import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;
import org.zenvevex.belrotro.ui.fragment.BadgeProfileDialogFragment;
import org.zenvevex.belrotro.utils.StringUtils;

import unnamed.AsyncResource;
import unnamed.ColorIds;
import unnamed.EdgeToEdgeUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ItemClickListener;
import unnamed.ItemViewIds;
import unnamed.LayoutIds;
import unnamed.LegacyBadgeAdapter;
import unnamed.ReactiveViewModelFactory;
import unnamed.StringIds;
import androidx.core.content.ContextCompat;

public class LegacyBadgeActivity extends AppCompatActivity {

    /**
     * Read from the "playerId" extra in `onCreate`, defaulting to -1 when absent; that value
     * steers `loadBadges` to the no-argument load.
     */
    public long playerId;
    public LegacyBadgeViewModel viewModel;
    public RecyclerView badgesList;
    public SwipeRefreshLayout swipeRefresh;
    public MaterialButton retryButton;
    /**
     * Copies the tapped badge's id, title, description and url into the dialog's arguments under
     * those exact keys, then shows the dialog tagged "badgeProfile".
     */
    public final ItemClickListener<LegacyBadge> onBadgeClick = (badge, index) -> {
        BadgeProfileDialogFragment legacyBadge = new BadgeProfileDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", badge.getId());
        bundle.putString("title", badge.getTitle());
        bundle.putString("description", badge.getDescription());
        bundle.putString("url", badge.getUrl());
        legacyBadge.setArguments(bundle);
        legacyBadge.show(getSupportFragmentManager().beginTransaction(), "badgeProfile");
    };

    /**
     * The extra key here must match the "playerId" key read in `onCreate`.
     */
    public static void start(Context context, long playerId) {
        Intent intent = new Intent(context, LegacyBadgeActivity.class);
        intent.putExtra("playerId", playerId);
        context.startActivity(intent);
    }

    // Loads the given player's badges when a valid id was passed in.
    public final void loadBadges() {
        // Zero and negative ids, including the -1 default, fall through to
        // `viewModel.loadBadges()`.
        if (playerId > 0) {
            viewModel.loadBadge(playerId);
        } else {
            viewModel.loadBadges();
        }
    }

    /**
     * Only the first category is checked: for [category with null badge list, category with
     * badges] this returns false and nothing is shown.
     */
    public final boolean hasBadges(List<LegacyBadgeCategory> levels) {
        return levels != null && levels.size() > 0 && levels.get(0).getBadgeList() != null;
    }

    public final void onStateChanged(AsyncResource<LegacyBadgeResponse> status) {
        switch (status.getState()) {
            case SUCCESS:
                retryButton.setVisibility(View.INVISIBLE);
                LegacyBadgeResponse data = status.getData();
                List<LegacyBadgeCategory> levels = data.getPlayerBadgesList();
                // When this is false the adapter is left untouched, so any earlier list stays on
                // screen.
                if (hasBadges(levels))
                    badgesList.setAdapter(new LegacyBadgeAdapter(levels.get(0).getBadgeList(), onBadgeClick));
                break;

            case ERROR:
                Throwable error = status.getError();
                // The item count comes from the layout manager. Zero means nothing is shown yet,
                // so the retry button appears and a non-empty error message is toasted; with items
                // already shown the error is silent and the old list stays.
                if (badgesList.getLayoutManager().getItemCount() == 0) {
                    retryButton.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(error.getMessage())) Toast.makeText(LegacyBadgeActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    retryButton.setVisibility(View.INVISIBLE);
                }
                break;

            case LOADING:
            case COMPLETE:
                retryButton.setVisibility(View.INVISIBLE);
                break;
        }
        // Pull-to-refresh is enabled, and its spinner shown, only while LOADING; in every other
        // state the gesture is off and reloading goes through the retry button.
        swipeRefresh.setEnabled(status.getState() == AsyncResource.State.LOADING);
        swipeRefresh.setRefreshing(status.getState() == AsyncResource.State.LOADING);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLegacyBadge);

        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds.statusBar));

        ((TextView) findViewById(ItemViewIds.titleText)).setText(getString(StringIds.legacyBadgesTitle));
        findViewById(ItemViewIds.backButton).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // ViewModelProvider hands back the same LegacyBadgeViewModel for this activity across
        // configuration changes.
        viewModel = new ViewModelProvider(this, new ReactiveViewModelFactory(new LegacyMedalRepositoryImpl()))
                .get(LegacyBadgeViewModel.class);
        retryButton = findViewById(ItemViewIds.retryButton);
        badgesList = findViewById(ItemViewIds.badgesList);
        swipeRefresh = findViewById(ItemViewIds.swipeRefresh);
        playerId = getIntent().getExtras().getLong("playerId", -1);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setJustifyContent(JustifyContent.CENTER);
        // Flexbox wraps badges onto as many rows as needed and centers each row.
        badgesList.setLayoutManager(manager);
        // The observer is registered before the first `loadBadges` call, so states from that load
        // reach `onStateChanged`.
        viewModel.badgeState.observe(this, this::onStateChanged);
        retryButton.setOnClickListener(v -> LegacyBadgeActivity.this.loadBadges());
        // Runs on every `onCreate`, including recreation after a configuration change.
        loadBadges();
    }
}
