package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zenvevex.belrotro.inbox.view.activity.InboxPhotoRejectedActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Shows why a photo was rejected, over the rejected-photos list; leaving it gives the list its
 * title back.
 */
public class RejectionReasonFragment extends BaseFragment {
    private static final String ARG_REASON = "reason";

    public static RejectionReasonFragment newInstance(String reason) {
        RejectionReasonFragment fragment = new RejectionReasonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REASON, reason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rejection_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView reason = view.findViewById(R.id.reasonText);
        reason.setText(getArguments() != null ? getArguments().getString(ARG_REASON) : null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof InboxPhotoRejectedActivity) {
            ((InboxPhotoRejectedActivity) getActivity()).resetTitle();
        }
    }
}
