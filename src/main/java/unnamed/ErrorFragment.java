package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Shown by the add-photo screen in place of its flow while the flow is unavailable: a centred
 * no-connection message.
 */
public final class ErrorFragment extends Fragment {

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView message = new TextView(inflater.getContext());
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.no_internet_connection);
        message.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return message;
    }
}
