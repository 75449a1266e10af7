package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.rallevia.core.MapPos;

/**
 * Dialog shown from the place card before routing to the place: its title and a routing button,
 * which sends the same route request as the card, from the user's location to the place.
 */
public class RoutePreviewDialog extends DialogFragment {

    public static final String ARG_X = "destination_x";
    public static final String ARG_Y = "destination_y";
    public static final String ARG_DARK = "is_dark";
    public static final String ARG_TITLE = "title";

    /**
     * The destination is kept as its two map coordinates, since MapPos itself can't go in a Bundle.
     */
    public static RoutePreviewDialog newInstance(MapPos destination, boolean isDark, String title) {
        Bundle args = new Bundle();
        args.putDouble(ARG_X, destination.getX());
        args.putDouble(ARG_Y, destination.getY());
        args.putBoolean(ARG_DARK, isDark);
        args.putString(ARG_TITLE, title);
        RoutePreviewDialog dialog = new RoutePreviewDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_route_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String title = args.getString(ARG_TITLE);
        TextView titleView = view.findViewById(R.id.routePreviewTitle);
        titleView.setText(title);
        if (args.getBoolean(ARG_DARK)) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds3.darkBackground));
            titleView.setTextColor(ContextCompat.getColor(requireContext(), ColorIds3.darkContent));
        }
        Button routeButton = view.findViewById(R.id.routePreviewButton);
        routeButton.setOnClickListener(v -> {
            Coordinate4326 destination = MapProjection.PROJECTION.toLatLng(new MapPos(args.getDouble(ARG_X), args.getDouble(ARG_Y)));
            InfoboxNavigator.navigator.sendRouteEvent(null, destination, false, 0, title, null, null, null);
            dismiss();
        });
    }
}
