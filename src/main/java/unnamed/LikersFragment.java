/*
 * Shows a paged list of likers inside LikersActivity. onCreate gets the activity-scoped
 * ActivityViewModel, which supplies the page, and a fragment-scoped LikersViewModel built over a
 * repository. onViewCreated finds the views, wires the listeners, requests a page and observes
 * viewModel.likers, so each response is rendered into the adapter and switches the list, empty and
 * error layouts. Scrolling near the end and the retry button both request the page again.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.likers.models.repository.LikersRepositoryImpl;
import org.zenvevex.gamification.likers.views.activities.LikersActivity;
import androidx.fragment.app.Fragment;

public class LikersFragment extends Fragment {

    public LikersActivity activity;
    public LikersViewModel viewModel;
    public ActivityViewModel activityViewModel;
    public RecyclerView likersList;
    public LinearLayoutManager layoutManager;
    public LikerItemAdapter adapter;
    public ImageView backButton;
    public TextView retryButton;
    public ConstraintLayout errorLayout;
    public LinearLayout emptyLayout;

    public static LikersFragment newInstance() {
        return new LikersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LikersActivity, or this cast throws ClassCastException.
        activity = (LikersActivity) getActivity();
        // Scoping the provider to the activity shares this ActivityViewModel with the activity and
        // its other fragments.
        activityViewModel = new ViewModelProvider(activity).get(ActivityViewModel.class);
        // The factory is needed because LikersViewModel takes a repository in its constructor.
        viewModel = new ViewModelProvider(this, new LikersViewModelFactory(new LikersRepositoryImpl())).get(LikersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds10.likersFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindListeners();
        // Only the page number comes from activityViewModel; the flag is always true here.
        viewModel.loadPage(activityViewModel.getPage(), true);
        viewModel.likers.observe(getViewLifecycleOwner(), this::render);
        emptyLayout = view.findViewById(IdRes2.emptyLayout);
    }

    private void bindListeners() {
        backButton.setOnClickListener(view -> activity.onBackAction());

        likersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // With getItemCount() at 20 and findLastVisibleItemPosition() at 17, this is 2,
                // which is below 3 and triggers loadPage. It runs on every scroll callback while
                // true.
                int itemBeforeLast = adapter.getItemCount() - layoutManager.findLastVisibleItemPosition() - 1;
                if (itemBeforeLast < 3){
                    viewModel.loadPage(activityViewModel.getPage(), true);
                }
            }
        });

        retryButton.setOnClickListener(view -> viewModel.loadPage(activityViewModel.getPage(), true));
    }

    private void render(LikersResponse likersResponse) {
        if (likersResponse == null) return;
        // Copying into a new list keeps the header insert below from changing the response's own
        // list. The list is raw because it holds the header item alongside the response items.
        List items = new ArrayList<>(likersResponse.getItems());
        // A description header goes at index 0 only when the status is "no-error".
        if ("no-error".equals(likersResponse.getStatus()))
            items.add(0, new LikerItem("TEMP_DESCRIPTION"));
        adapter.submitList(items);

        // Emptiness is judged on the response items, not the list with the header. The empty
        // layout shows only when the response is also complete, so an empty but incomplete
        // response keeps the list visible.
        if (likersResponse.getItems().isEmpty() && likersResponse.isComplete()) {
            likersList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            likersList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        // Only "internet-error" shows the error layout; every other status hides it.
        switch (likersResponse.getStatus()) {
            case "no-error":
                errorLayout.setVisibility(View.GONE);
                break;
            case "internet-error":
                errorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                errorLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void initViews(View view) {
        backButton = view.findViewById(IdRes2.backButton);
        likersList = view.findViewById(IdRes2.likersList);
        // The layout manager is kept in a field because the scroll listener reads the last visible
        // position from it.
        layoutManager = new LinearLayoutManager(activity);
        likersList.setLayoutManager(layoutManager);

        // Both adapter callbacks are no-ops.
        adapter = new LikerItemAdapter(
                item -> {
                },
                () -> {
                });
        likersList.setAdapter(adapter);
        errorLayout = view.findViewById(IdRes2.errorLayout);
        retryButton = view.findViewById(IdRes2.retryButton);
    }
}
