/*
 * onViewCreated binds the views, builds the adapter with callbacks into this fragment, gets the
 * view model and observes two streams: category groups feed showResults, and the selected layers
 * feed updateEmptyState. Item clicks go to the view model, and its changes return through those
 * observers. Dismissing the hint clears showHint and reloads categories. onCreateDialog styles the
 * navigation-bar area whenever the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupItemViewEntity;
import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;

/**
 * Bottom sheet listing layer groups from LayerViewModel. host is set through newInstance; a sheet
 * the system makes again without it takes its activity as host in onViewCreated.
 */
public class LocationSheetFragment extends BottomSheetDialogFragment {
    public LayerViewModel viewModel;
    public AppCompatActivity host;
    public ImageView closeIcon;
    public ShimmerFrameLayout loadingView;
    public TextView actionButton;
    public TextView emptyLabel;
    public RecyclerView routeList;
    public FacilityGroupAdapter adapter;
    /**
     * Controls the leading "hint" row in showResults; only onHintDismissed turns it off, and
     * nothing here turns it back on.
     */
    public boolean showHint = true;
    public View windowContainer;

    /**
     * emptyLabel is hidden while the selection list is empty and shown while it has at least one
     * entry. Clicking it dismisses the sheet.
     */
    private void updateEmptyState(List<AddPointTagItemViewEntity> list) {
        if (list.size() == 0)
            emptyLabel.setVisibility(View.GONE);
        else
            emptyLabel.setVisibility(View.VISIBLE);
    }

    public static LocationSheetFragment newInstance(AppCompatActivity host) {
        var s = new LocationSheetFragment();
        s.host = host;
        return s;
    }

    public final void onRouteSelected(AddPointTagItemViewEntity p) {
        // The view model changes the selection; the new selection list returns through the
        // observer to updateEmptyState.
        viewModel.toggleLayerSelection(p);
    }

    /**
     * A null or empty list shows a toast, dismisses the sheet and returns before any view is changed.
     */
    public final void showResults(List<AddPointTagGroupItemViewEntity> list) {
        if (list == null || list.size() == 0) {
            Toaster.show(getContext(), getString(StringIds.listEmpty));
            dismiss();
            return;
        }

        // The action button only becomes clickable, with its active background, once a non-empty
        // list has arrived.
        actionButton.setClickable(true);
        actionButton.setFocusable(true);
        actionButton.setOnClickListener(o -> dismiss());
        actionButton.setBackground(ContextCompat.getDrawable(getContext(), ResourceIds4.actionButtonBackground));
        loadingView.setVisibility(View.GONE);
        routeList.setVisibility(View.VISIBLE);
        // The selection is handed over before the items; getValue is null if the selection stream
        // has not emitted yet.
        adapter.setExtras(viewModel.getSelectedLayers().getValue());
        // The incoming list is edited in place, so it must be mutable. With showHint on, [A, B]
        // becomes [hint, A, B], and a list already starting with hint is left as is; with it off,
        // [hint, A] becomes [A].
        if (showHint && !"hint".equals(list.get(0).getType()))
            list.add(0, new AddPointTagGroupItemViewEntity("hint"));
        else if ("hint".equals(list.get(0).getType()))
            list.remove(0);
        adapter.setItems(list);
    }

    public final void onHintDismissed() {
        showHint = false;
        // When categories are posted again, showResults sees showHint false and strips any leading
        // hint row.
        viewModel.refreshCategories();
    }

    @Override
    public int getTheme() {
        return StyleIds.bottomSheetTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        var d = super.onCreateDialog(bundle);
        // Runs on every show and reassigns windowContainer each time; a null window skips the
        // styling.
        d.setOnShowListener(f -> {
            Window w = d.getWindow();
            if (w != null) {
                int navBarColor = ContextCompat.getColor(w.getContext(), ColorIds3.navigationBarColor);
                windowContainer = EdgeToEdgeUtils.setupNavBarColor(w);
                windowContainer.setBackgroundColor(navBarColor);
                EdgeToEdgeUtils.setNavigationBarStyle(w, false, navBarColor);
            }
        });
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds9.locationSheet, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups must come before the listener and adapter setup below, which uses these
        // fields.
        routeList   = view.findViewById(ViewIds.routeList);
        closeIcon   = view.findViewById(ViewIds.closeIcon);
        actionButton = view.findViewById(ViewIds.actionButton);
        emptyLabel  = view.findViewById(ViewIds.emptyLabel);
        loadingView = view.findViewById(ViewIds.loadingView);

        closeIcon.setOnClickListener(o -> dismiss());
        emptyLabel.setOnClickListener(o -> dismiss());

        adapter = new FacilityGroupAdapter(this::onRouteSelected, this::onHintDismissed);
        routeList.setAdapter(adapter);

        // A sheet the system recreated through the no-argument constructor has no host yet.
        if (host == null) host = (AppCompatActivity) requireActivity();
        // The view model is scoped to the host activity, so it outlives this sheet and is shared
        // with anything else using that activity.
        var factory = ViewModelProvider.AndroidViewModelFactory.getInstance(host.getApplication());
        viewModel = new ViewModelProvider(host, factory).get(LayerViewModel.class);
        // Observing with the view's lifecycle means updates reach showResults and updateEmptyState
        // only while these views exist.
        viewModel.getCategories().observe(getViewLifecycleOwner(), this::showResults);
        viewModel.getSelectedLayers().observe(getViewLifecycleOwner(), this::updateEmptyState);
    }

}
