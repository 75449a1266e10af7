package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.likers.models.repository.LikersRepositoryImpl;
import org.zenvevex.gamification.likers.views.activities.LikersActivity;

/**
 * First screen of the likers activity: the players who liked, page by page. A player row opens
 * the player's profile; the aggregate row of temporary likers opens their list through
 * LikersCallback.
 */
public class LikesFragment extends Fragment {

    public LikersActivity activity;
    public LikersViewModel viewModel;
    public ActivityViewModel activityViewModel;
    public RecyclerView likersList;
    public LinearLayoutManager layoutManager;
    public LikerItemAdapter adapter;
    public ConstraintLayout errorLayout;
    public LinearLayout emptyLayout;

    public static LikesFragment newInstance() {
        return new LikesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (LikersActivity) getActivity();
        activityViewModel = new ViewModelProvider(activity).get(ActivityViewModel.class);
        viewModel = new ViewModelProvider(this, new LikersViewModelFactory(new LikersRepositoryImpl())).get(LikersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds10.likersFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backButton = view.findViewById(IdRes2.backButton);
        TextView retryButton = view.findViewById(IdRes2.retryButton);
        likersList = view.findViewById(IdRes2.likersList);
        errorLayout = view.findViewById(IdRes2.errorLayout);
        emptyLayout = view.findViewById(IdRes2.emptyLayout);
        layoutManager = new LinearLayoutManager(activity);
        likersList.setLayoutManager(layoutManager);
        adapter = new LikerItemAdapter(
                playerId -> {
                    if (playerId != null && Gamification.openProfileActivityCallback != null) {
                        Gamification.openProfileActivityCallback.showProfileActivity(activity, playerId);
                    }
                },
                () -> ((LikersCallback) activity).showLikers());
        likersList.setAdapter(adapter);

        backButton.setOnClickListener(v -> activity.onBackAction());
        retryButton.setOnClickListener(v -> viewModel.loadPage(activityViewModel.getPage(), false));
        likersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Loads the next page once fewer than three rows are left below the last visible one.
                if (adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() - 1 < 3) {
                    viewModel.loadPage(activityViewModel.getPage(), false);
                }
            }
        });

        viewModel.loadPage(activityViewModel.getPage(), false);
        viewModel.likers.observe(getViewLifecycleOwner(), this::render);
    }

    /**
     * Shows the rows, the empty layout once a complete list has none, and the retry layout after a
     * lost connection.
     */
    private void render(LikersResponse response) {
        if (response == null) return;
        adapter.submitList(response.getItems());
        boolean empty = response.getItems().isEmpty() && response.isComplete();
        likersList.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility("internet-error".equals(response.getStatus()) ? View.VISIBLE : View.GONE);
    }
}
