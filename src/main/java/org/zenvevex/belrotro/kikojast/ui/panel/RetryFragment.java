package org.zenvevex.belrotro.kikojast.ui.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.zenvevex.belrotro.kikojast.R;

/** Shown when the sharing server does not know the user: a retry closes it and runs the retry. */
public class RetryFragment extends Fragment {
    private Runnable retry;

    public RetryFragment() {
        super(R.layout.fragment_kikojast_panel);
    }

    public static RetryFragment newInstance(Runnable retry) {
        RetryFragment fragment = new RetryFragment();
        fragment.retry = retry;
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.panel_title)).setText(R.string.kikojast_not_registered);
        view.findViewById(R.id.panel_text).setVisibility(View.GONE);
        view.findViewById(R.id.panel_close).setVisibility(View.GONE);
        TextView action = view.findViewById(R.id.panel_action);
        action.setText(R.string.retry);
        action.setOnClickListener(v -> {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (retry != null) retry.run();
        });
    }
}
