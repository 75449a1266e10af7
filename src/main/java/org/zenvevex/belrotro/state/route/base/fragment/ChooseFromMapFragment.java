/*
 * A fragment overlay for choosing a point on the map, with a back button, a title card, a compass,
 * a follow button and a confirm button. newInstance packs the night flag, the compass angle, an
 * optional position and a type into arguments, and onCreate unpacks them. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy. It reacts to command 53 by switching
 * theme and to command 12 by setting the fixed-GPS icon. Every button posts its own command for
 * other code to handle.
 */
package org.zenvevex.belrotro.state.route.base.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevia.core.MapPos;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class ChooseFromMapFragment extends Fragment {

    public MapPos position;
    public float rotation;
    /**
     * Only the values 1 and 2 change behaviour: 2 hides the current-location label, and 1 changes
     * the command that the follow button posts.
     */
    public int fragmentType;
    public boolean isNight;
    @BindView(R.id.fabBack)
    public FloatingActionButton fabBack;
    @BindView(R.id.cvTitle)
    public CardView cvTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.flCompass)
    public FrameLayout fabCompass;
    @BindView(R.id.ivCompass)
    public ImageView ivCompass;
    @BindView(R.id.ivCompassLabel)
    public ImageView ivCompassLabel;
    @BindView(R.id.cvFollow)
    public CardView cvFollow;
    @BindView(R.id.ivFollow)
    public ImageView ivFollow;
    @BindView(R.id.btnConfirm)
    public MaterialButton btnConfirm;
    @BindView(R.id.tvCurrentLabel)
    public TextView tvCurrentLabel;

    /**
     * Android recreates fragments through a public no-argument constructor, so state has to travel
     * in the arguments.
     */
    public ChooseFromMapFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are kept when the fragment is recreated. The coordinates are stored only for a
     * non-null position, and onCreate leaves position null when they are absent.
     */
    public static ChooseFromMapFragment newInstance(boolean isNight, float compassAngle, MapPos position, int type) {
        Bundle args = new Bundle();
        args.putBoolean("night", isNight);
        args.putFloat("rotation", compassAngle);
        if (position != null) {
            args.putDouble("locationX", position.getX());
            args.putDouble("locationY", position.getY());
        }
        args.putInt("type", type);
        ChooseFromMapFragment fragment = new ChooseFromMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeping the instance across configuration changes preserves the fields set in onCreate
        // and by setCompassRotation.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an object is registered twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            isNight = getArguments().getBoolean("night");
            rotation = getArguments().getFloat("rotation");
            double x = getArguments().getDouble("locationX", 0);
            double y = getArguments().getDouble("locationY", 0);
            // containsKey decides, not the 0 defaults. A call to newInstance with a null position
            // stores no locationX, so position stays null here.
            position = getArguments().containsKey("locationX") ? new MapPos(x, y) : null;
            fragmentType = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_from_map, container, false);
        ButterKnife.bind(this, view);

        // Applies the angle that came from the arguments or from an earlier setCompassRotation
        // call.
        fabCompass.setRotation(rotation);
        if (fragmentType == 2) {
            tvCurrentLabel.setVisibility(View.GONE);
        }
        // position is null when no location was supplied, so the fixed-GPS icon is then not
        // set.
        if (position != null) {
            setGpsFixedIcon();
        }

        setListeners();
        setTheme();
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Matches the registration in onCreate so the bus stops delivering events to a
            // destroyed fragment.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // night mode switched; the first data item is the new night flag
        if (event.getCommand() == 53) {
            // Expects a non-empty data list whose first item is a Boolean; any other shape throws
            // here.
            isNight = (boolean) event.getData().get(0);
            if (getArguments() != null) {
                // Writing the flag back means a fragment recreated from its arguments starts in
                // the current mode.
                getArguments().putBoolean("night", isNight);
            }
            setTheme();
        }
    }

    /**
     * EventBus calls this by reflection on the thread that posted the event; command 12 switches
     * to the fixed-GPS icon.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent event) {
        if (event.getCommand() == 12) {
            setGpsFixedIcon();
        }
    }

    /**
     * The null check lets callers set the angle before the view exists; onCreateView applies the
     * stored angle later.
     */
    public void setCompassRotation(float rotation) {
        this.rotation = rotation;
        if (fabCompass != null) {
            fabCompass.setRotation(rotation);
        }
    }

    /**
     * Posts 41023 for the compass, 41021 with this fragment for back, and 41022 with fragmentType
     * for confirm. The follow button posts 41025 when the type is 1, otherwise 41024.
     */
    public final void setListeners() {
        fabCompass.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(41023, null)));
        fabBack.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(41021, Collections.singletonList(this))));
        btnConfirm.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent(41022, Collections.singletonList(fragmentType))));
        cvFollow.setOnClickListener(v -> {
            if (fragmentType == 1) {
                EventBus.getDefault().post(new MessageEvent(41025, null));
            } else {
                EventBus.getDefault().post(new MessageEvent(41024, null));
            }
        });
    }

    /**
     * The value named textColor actually fills the card backgrounds and the back button, while
     * iconColor tints icons and text. -1 is opaque white, so night gives a dark surface with white
     * icons and day the reverse. The compass images are swapped to match.
     */
    public void setTheme() {
        int textColor;
        int iconColor;
        if (isNight) {
            textColor = getResources().getColor(R.color.background_night);
            iconColor = -1;
            ivCompass.setImageResource(R.drawable.compass_night);
            ivCompassLabel.setImageResource(R.drawable.compass_label_night);
        } else {
            textColor = -1;
            iconColor = getResources().getColor(R.color.text_dark);
            ivCompass.setImageResource(R.drawable.compass_day);
            ivCompassLabel.setImageResource(R.drawable.compass_label_day);
        }
        cvFollow.setCardBackgroundColor(textColor);
        ivFollow.setColorFilter(iconColor);
        tvCurrentLabel.setTextColor(iconColor);
        fabBack.setSupportBackgroundTintList(ColorStateList.valueOf(textColor));
        fabBack.setSupportImageTintList(ColorStateList.valueOf(iconColor));
        cvTitle.setCardBackgroundColor(textColor);
        tvTitle.setTextColor(iconColor);
    }

    /**
     * Called from onCreateView when a position was supplied, and on command 12.
     */
    public final void setGpsFixedIcon() {
        ivFollow.setImageResource(R.drawable.ic_gps_fixed);
    }

}
