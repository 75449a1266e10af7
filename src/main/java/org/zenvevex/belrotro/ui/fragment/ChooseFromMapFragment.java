/*
 * Shows the controls for picking a point: a themed title, a back button, a compass rotated to
 * bearing, a follow-location button and a confirm button. Each control posts commands 1003, 1004,
 * 1005 or 1007 on the default EventBus and changes no state here. While started, the fragment
 * listens on the same bus and switches the follow icon when command 12 arrives. nightMode and
 * bearing survive recreation through the saved state, and setBearing can push a new bearing in at
 * any time.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rallevia.core.MapPos;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.RouteActivity;

public class ChooseFromMapFragment extends Fragment {
    public boolean nightMode;
    public float bearing;
    public CardView cvTitle;
    public TextView tvTitle;
    public FloatingActionButton fabBack;
    public CardView cvFollow;
    public FrameLayout fabCompass;
    public ImageView ivFollow;
    public MaterialButton btnConfirm;
    public TextView tvCurrentLabel;
    public ImageView ivCompass;
    public ImageView ivCompassLabel;
    public MapPos initialPoint;
    public RouteActivity.PickTarget pointType;

    /**
     * These are the keys under which onSaveInstanceState stores the two values that onCreate
     * restores.
     */
    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_BEARING = "bearing";

    public ChooseFromMapFragment() {
    }

    /**
     * initialPoint and pointType are set only here and are not saved, so a fragment rebuilt
     * through the no-argument constructor has both null.
     */
    public ChooseFromMapFragment(boolean nightMode, float bearing, MapPos initialPoint, RouteActivity.PickTarget pointType) {
        this.nightMode = nightMode;
        this.bearing = bearing;
        this.initialPoint = initialPoint;
        this.pointType = pointType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current field values act as defaults, so a bundle missing a key leaves that
            // field unchanged. onCreate runs before onCreateView, so restored values are in place
            // for theming and compass rotation.
            nightMode = savedInstanceState.getBoolean(KEY_NIGHT_MODE, nightMode);
            bearing = savedInstanceState.getFloat(KEY_BEARING, bearing);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_NIGHT_MODE, nightMode);
        outState.putFloat(KEY_BEARING, bearing);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_choose_from_map, container, false);
        ButterKnife.bind(this, view);

        applyTheme(nightMode);
        fabCompass.setRotation(bearing);

        // Only the Destination target hides the current-location label; any other value, including
        // null, leaves it shown.
        if (pointType == RouteActivity.PickTarget.Destination) {
            tvCurrentLabel.setVisibility(View.GONE);
        }

        // A starting point switches the follow icon to the fixed-GPS image right away, the same
        // change command 12 makes later.
        if (initialPoint != null) {
            setFollowGps();
        }

        setupClickListeners();

        return view;
    }

    /**
     * Keep the register(this) here matched with the unregister(this) in onStop on the same
     * EventBus.getDefault() instance.
     */
    @Override
    public void onStart() {
        // onMessageEventBackground receives events only between onStart and onStop; commands
        // posted while the fragment is stopped are missed.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void applyTheme(boolean nightMode) {
        final int fontColor;
        final int backColor;

        if (nightMode) {
            // requireContext needs an attached fragment, which holds when this is called from
            // onCreateView.
            backColor = requireContext().getColor(R.color.background_night);
            fontColor = Color.WHITE;

            ivCompass.setImageResource(R.drawable.compass_night);
            ivCompassLabel.setImageResource(R.drawable.compass_label_night);
        } else {
            backColor = Color.WHITE;
            fontColor = requireContext().getColor(R.color.text_dark);

            ivCompass.setImageResource(R.drawable.compass_day);
            ivCompassLabel.setImageResource(R.drawable.compass_label_day);
        }

        cvFollow.setCardBackgroundColor(backColor);
        ivFollow.setColorFilter(fontColor);

        tvCurrentLabel.setTextColor(fontColor);

        fabBack.setSupportBackgroundTintList(ColorStateList.valueOf(backColor));
        fabBack.setSupportImageTintList(ColorStateList.valueOf(fontColor));

        cvTitle.setCardBackgroundColor(backColor);
        tvTitle.setTextColor(fontColor);
    }

    /**
     * POSTING runs the handler on the poster's thread, and the handler touches a view, so command
     * 12 has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent messageEvent) {
        if (messageEvent.getCommand() == 12) {
            setFollowGps();
        }
    }

    public final void setFollowGps() {
        ivFollow.setImageResource(R.drawable.ic_gps_fixed);
    }

    public final void setupClickListeners() {
        // Each control posts its own command with no arguments: compass 1005, back 1004, confirm
        // 1003, follow 1007.
        fabCompass.setOnClickListener(view -> {
            postEvent(1005, null);
        });

        fabBack.setOnClickListener(view -> {
            postEvent(1004, null);
        });

        btnConfirm.setOnClickListener(view -> {
            postEvent(1003, null);
        });


        cvFollow.setOnClickListener(view -> {
            postEvent(1007, null);
        });
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
        // Before onCreateView binds the views, only the field is updated; onCreateView then
        // applies the stored bearing.
        if (fabCompass != null) {
            fabCompass.setRotation(bearing);
        }
    }

    public final void postEvent(int command, List<Object> arg) {
        EventBus.getDefault().post(new MessageEvent(command, arg));
    }
}
