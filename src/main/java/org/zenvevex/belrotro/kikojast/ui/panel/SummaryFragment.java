package org.zenvevex.belrotro.kikojast.ui.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.ui.base.FriendViewModel;
import org.zenvevex.belrotro.kikojast.ui.home.KiKojastViewModel;

/** The panel under the map when no friend is picked: how many friends share, and a refresh. */
public class SummaryFragment extends Fragment {

    public SummaryFragment() {
        super(R.layout.fragment_kikojast_panel);
    }

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.panel_title);
        view.findViewById(R.id.panel_text).setVisibility(View.GONE);
        view.findViewById(R.id.panel_close).setVisibility(View.GONE);
        TextView refresh = view.findViewById(R.id.panel_action);
        refresh.setText(R.string.kikojast_refresh);
        FriendViewModel friendViewModel = new ViewModelProvider(requireActivity()).get(FriendViewModel.class);
        refresh.setOnClickListener(v -> friendViewModel.getRefreshRequest().setValue(true));
        new ViewModelProvider(requireActivity()).get(KiKojastViewModel.class).getFriendsState()
                .observe(getViewLifecycleOwner(), state -> {
                    int sharing = 0;
                    if (state.isSuccessful() && state.getData() != null) {
                        for (Friend friend : state.getData()) {
                            if (friend.isAddable()) sharing++;
                        }
                    }
                    title.setText(getString(R.string.kikojast_summary, sharing));
                });
    }
}
