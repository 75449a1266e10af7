package org.zenvevex.belrotro.kikojast.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.ui.home.KiKojastViewModel;

/**
 * A sharing code. The user's own (with their name and link) is shared to friends; another's, from
 * a link, is added as a friend.
 */
public class UserCodeFragment extends Fragment {

    public UserCodeFragment() {
        super(R.layout.fragment_kikojast_panel);
    }

    public static UserCodeFragment newInstance(String code) {
        return newInstance(code, null, null);
    }

    public static UserCodeFragment newInstance(String code, String name, String url) {
        UserCodeFragment fragment = new UserCodeFragment();
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putString("name", name);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        String code = requireArguments().getString("code");
        String name = requireArguments().getString("name");
        String url = requireArguments().getString("url");
        ((TextView) view.findViewById(R.id.panel_title)).setText(name == null ? code : name);
        ((TextView) view.findViewById(R.id.panel_text)).setText(name == null ? "" : getString(R.string.send_code_to_your_friends) + ": " + code);
        TextView action = view.findViewById(R.id.panel_action);
        action.setText(name == null ? R.string.kikojast_add : R.string.share);
        action.setOnClickListener(v -> {
            if (name == null) {
                new ViewModelProvider(requireActivity()).get(KiKojastViewModel.class).addFriend(code);
                getParentFragmentManager().popBackStack();
            } else {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_kikojast_description, name, code, url)), null));
            }
        });
        view.findViewById(R.id.panel_close).setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }
}
