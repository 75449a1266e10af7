/*
 * Lets the user pick a spot by panning a map under a fixed pin, shows a reverse-geocoded address
 * for the map's focus, and returns the choice to the caller. onCreate binds views, records whether
 * the device was offline, reads the starting address and position from the intent, then configures
 * the map and the actions. The map's touch listener drives the pin animation and spinner, and its
 * stable listener feeds each settled focus into focusSubject, which setupActions turns into
 * geocode requests. Save returns the focus and, unless addresses are hidden, the shown address;
 * back and close give a cancelled result.
 */
package org.zenvevex.belrotro.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import b.b.a.m;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e.b.b.b_2;
import e.b.d.g_2;

import app.common.core.api.GeocodeService;
import app.common.core.api.model.AddressResult;
import app.common.core.config.MapStyles;
import org.zenvevex.belrotro.ui.custom.AppToast;
import app.common.core.util.DependencyInjector;
import app.common.core.util.MapHelper;
import unnamed.NetworkUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import org.zenvevex.map.android.view.wrapper.MapView;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class AddPointMapActivity extends m {

    /**
     * Ui Elements
     */
    public MapView mapView;
    public ImageView ivLocation;
    public TextView tvAddress;
    public CardView cvAddressHolder;
    public ProgressBar pbRequestAddress;
    public MaterialButton btnSave;
    public FloatingActionButton fabClose;

    /**
     * Service Vars
     */
    public e.b.i.a_2<MapPos> focusSubject = e.b.i.a_2.h();
    /**
     * Guards setupMap so the base layer, map options and listeners are installed only once.
     */
    public boolean mapReady;
    public DisplayMetrics displayMetrics;
    public e.b.b.a_2 disposables = new e.b.b.a_2();
    /**
     * Starting focus taken from the intent extras; it stays null when the activity is started with
     * no extras.
     */
    public MapPos initialPos;
    /**
     * Set only in onCreate when there is no connection at start; it stops the initial position
     * from being looked up and lets save proceed while the spinner shows, with no ADDRESS extra.
     */
    public boolean addressHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_map);
        ButterKnife.bind(this);
        DependencyInjector.inject(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (!NetworkUtils.isConnected(this)) {
            cvAddressHolder.setVisibility(View.GONE);
            addressHidden = true;
        }
        // readIntentExtras runs before setupMap because setupMap centres the map on initialPos,
        // and the offline check comes first so addressHidden is set before setupActions reads it.
        readIntentExtras();
        setupMap();
        setupActions();
    }

    @Override
    public void onBackPressed() {
        // The close button also routes here, so both back and close give the caller
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (!disposables.a())
            disposables.b();
        super.onDestroy();
    }

    public final void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String address = bundle.getString("ADDRESS");
            // A missing address becomes empty text, which setupActions treats as no address shown,
            // so the initial position is then looked up unless addresses are hidden.
            if (address == null)
                address = "";
            tvAddress.setText(address);
            // Bundle.getDouble gives 0.0 for a missing key, so absent coordinates become (0, 0);
            // these are the same coordinates save writes from getFocusPos, so a returned result
            // can be passed back in unchanged.
            double x = bundle.getDouble("LOCATION_X");
            double y = bundle.getDouble("LOCATION_Y");
            initialPos = new MapPos(x, y);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupMap() {
        if (!mapReady) {
            mapReady = true;
            mapView.getLayers().insert(0, MapHelper.getInstance(this).createLayer(this, 1, false));
            MapHelper.applyStyle(mapView, MapStyles.DEFAULT);
            mapView.getOptions().setRotatable(false);

            // A tilt range from 90 to 90 leaves no room to tilt, and with rotation disabled the
            // map angle stays fixed under the pin.
            mapView.getOptions().setTiltRange(new MapRange(90, 90));
            mapView.setZoomCentre(initialPos, 18, 0);
            // Returning false leaves the event unconsumed so the map still pans; the listener only
            // grows the pin on press, shrinks it on release, and swaps the address text for the
            // spinner while moving.
            mapView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation bigAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_big);
                        ivLocation.startAnimation(bigAnimation);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        tvAddress.setVisibility(View.INVISIBLE);
                        pbRequestAddress.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation smallAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_small);
                        ivLocation.startAnimation(smallAnimation);
                        break;
                }
                return false;
            });
            // Each settled focus position goes to focusSubject, the source of the chain built in
            // setupActions.
            mapView.setOnMapStableListener(mapView1 -> focusSubject.a(mapView1.getFocusPos()));
        }
    }

    public final void setupActions() {
        b_2 subscribe = focusSubject
                // Skip the lookup on the initial position when an address is already shown or addresses are hidden
                .a((g_2<MapPos>) focusPos -> {
                    // Example: opened offline with no ADDRESS, the first settled position equals
                    // initialPos, the text is empty and addressHidden is true, so false is
                    // returned; once the map is moved the position differs and true is returned.
                    if (focusPos.equals(initialPos)) {
                        if (tvAddress.getText().length() > 0) {
                            runOnUiThread(this::showAddressText);
                            return false;
                        } else {
                            return !addressHidden;
                        }
                    }
                    return true;
                })
                .a(500L, TimeUnit.MILLISECONDS)
                .b(mapPos -> showAddressLoading())
                .a((e.b.d.e_2<MapPos, e.b.m<? extends AddressResult>>) this::requestAddress)
                .a(e.b.a.b.b_2.a())
                .e()
                .a(
                        addressResult -> {
                            // Both handlers restore the text view and hide the spinner first; an
                            // empty or missing address gets the same fixed label as the error
                            // handler.
                            showAddressText();
                            if (StringUtils.isNotEmpty(addressResult.getAddress()))
                                tvAddress.setText(addressResult.getAddress());
                            else tvAddress.setText("معبر بی\u200cنام");
                        },
                        throwable -> {
                            showAddressText();
                            tvAddress.setText("معبر بی\u200cنام");
                        });
        // Kept in disposables, the same holder onDestroy checks before the activity is torn down.
        disposables.b(subscribe);

        btnSave.setOnClickListener(view -> {
            // While a lookup is pending the spinner is visible, so save is refused with a message;
            // with addresses hidden the spinner state is ignored and no ADDRESS extra is sent.
            boolean isPbVisible = (pbRequestAddress.getVisibility() == View.VISIBLE);
            if (isPbVisible && !addressHidden) {
                AppToast.show(this, "در حال دریافت آدرس");
            } else {
                Intent intent = new Intent();
                if (!addressHidden) {
                    intent.putExtra("ADDRESS", tvAddress.getText().toString());
                }
                // The position is read from the map's focus at click time, not from the last
                // geocoded position.
                intent.putExtra("LOCATION_X", mapView.getFocusPos().getX());
                intent.putExtra("LOCATION_Y", mapView.getFocusPos().getY());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        fabClose.setOnClickListener(view -> onBackPressed());
    }

    public final e.b.m<? extends AddressResult> requestAddress(MapPos mapPos) {
        // Fallback source used when the address request fails. It emits no address, so it hides
        // the spinner and shows the unnamed-street text itself, as the chain's error path does.
        e.b.m mapPosInternetErrorStrategyFunction = observer -> runOnUiThread(() -> {
            showAddressText();
            tvAddress.setText("معبر بی\u200cنام");
        });
        // Geocoding is given the focus converted from the map's base projection to WGS84,
        // including its z value, while the saved LOCATION_X and LOCATION_Y stay unconverted.
        MapPos mapWgsPos = MapView.BASEPROJECTION.toWgs84(mapPos);
        CoordinateTemp coordinateTemp = new CoordinateTemp(mapWgsPos.getX(), mapWgsPos.getY(), mapWgsPos.getZ());
        return GeocodeService.getInstance().reverseGeocode(coordinateTemp).a(mapPosInternetErrorStrategyFunction);
    }

    /**
     * Posted with runOnUiThread because it runs from inside the focus chain rather than from a
     * view callback.
     */
    public final void showAddressLoading() {
        runOnUiThread(() -> {
            pbRequestAddress.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Does not post itself; the filter and the fallback wrap it in runOnUiThread, while the result
     * handlers call it directly.
     */
    public final void showAddressText() {
        tvAddress.setVisibility(View.VISIBLE);
        pbRequestAddress.setVisibility(View.GONE);
    }
}
