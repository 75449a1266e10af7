package org.zenvevex.belrotro.ui.contribute.pvc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.MapClickInfo;
import com.rallevia.ui.MapEventListener;
import com.rallevia.ui.MapView;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.utils.GeneralConfig;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.NavigatorConstants;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.contribute.pvc.model.Question;
import org.zenvevex.belrotro.ui.contribute.pvc.utils.ViewPagerBottomSheetBehavior;
import org.zenvevex.belrotro.utils.MapStyleHelper;

import pvchelper.PvcIntentHelper;
import pvchelper.QuestionPresenter;
import unnamed.LastLocationProvider;

/**
 * The PVC screen's map and question sheet: the base map with one marker a question (the current
 * one highlighted; a tap opens it), the loading page over the map, and the button that brings the
 * hidden sheet back. Subclasses bind the pager, the sheet and the view model.
 */
public abstract class PvcMapActivity extends BaseActivity {

    public MapView mapView;
    public View fab;
    public QuestionPresenter presenter = new QuestionPresenter();
    public ViewPager2 questionPager;
    public ViewPagerBottomSheetBehavior sheetController;
    public PvcViewModel viewModel;
    /** The page last selected in the sheet, -1 before the first (set after the subclass's callback). */
    public int currentIndex = -1;
    /** Set when no introduction shows: the first question then opens by itself. */
    public boolean needsInitialLoad;
    /** Whether the first loaded question still has to be opened. */
    public boolean hasPendingQuery;
    public int sheetHeight;
    public int peekHeight;
    public int dragDelta;
    public float sheetOffset;

    private final LocalVectorDataSource markerSource = new LocalVectorDataSource(GeneralConfig.getBaseProjection());
    private final List<Marker> markers = new ArrayList<>();

    public abstract int getLayoutId();

    /** Called after each map move. */
    public abstract void updateFabVisibility();

    public abstract void showQuestionAt(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        sheetHeight = getResources().getDisplayMetrics().heightPixels / 2;
        peekHeight = sheetHeight / 3;
        mapView = new MapView(this);
        ((ViewGroup) findViewById(R.id.mapLayout)).addView(mapView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The day base map (background version 2, filter 3), as the car map makes it.
        mapView.getLayers().add(MapStyleHelper.createBaseLayer(this, 2, 3, NavigatorConstants.DEFAULT_STYLE));
        VectorLayer markerLayer = new VectorLayer(markerSource);
        markerLayer.setVectorElementEventListener(new VectorElementEventListener() {
            @Override
            public boolean onVectorElementClicked(VectorElementClickInfo info) {
                if (info.getClickType() != ClickType.CLICK_TYPE_SINGLE) return false;
                int index = (int) info.getVectorElement().getMetaDataElement("id").getLong();
                runOnUiThread(() -> showQuestionAt(index));
                return true;
            }
        });
        mapView.getLayers().add(markerLayer);
        mapView.setMapEventListener(new MapEventListener() {
            @Override
            public void onMapMoved() {
                runOnUiThread(() -> updateFabVisibility());
            }

            @Override
            public void onMapClicked(MapClickInfo mapClickInfo) {
                runOnUiThread(() -> hideSheet());
            }
        });
        mapView.setFocusPos(startPos(), 0);
        mapView.setZoom(16, 0);

        fab = findViewById(R.id.closeFab);
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(v -> showQuestionAt(Math.max(currentIndex, 0)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.loadingLayout, new LoadingFragment()).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        questionPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    /** The intent's point, else the user's last fix, else the map's default centre. */
    private MapPos startPos() {
        Coordinate coordinate = PvcIntentHelper.getCoordinate(getIntent());
        if (coordinate != null) return coordinate.toMapPos();
        Location last = new LastLocationProvider(this).getLastLocation();
        return last == null ? mapView.getFocusPos()
                : GeneralConfig.getBaseProjection().fromWgs84(new MapPos(last.getLongitude(), last.getLatitude()));
    }

    /** A map tap hides the open sheet; the button brings it back. */
    private void hideSheet() {
        if (sheetController != null && currentIndex >= 0 && sheetController.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetController.setState(BottomSheetBehavior.STATE_HIDDEN);
            fab.setVisibility(View.VISIBLE);
        }
    }

    /** The first load succeeded: its first question opens once the loading page has gone (4 s). */
    public void onLoadingSuccess() {
        hasPendingQuery = true;
        if (needsInitialLoad && !presenter.isEmpty() && currentIndex < 0) {
            questionPager.postDelayed(() -> {
                if (currentIndex < 0) showQuestionAt(0);
            }, 4000L);
        }
    }

    /** One marker a question, the current one highlighted; a marker's "id" is its index. */
    public void bindQuestions(List<Question> questions) {
        markerSource.clear();
        markers.clear();
        for (int i = 0; questions != null && i < questions.size(); i++) {
            Question question = questions.get(i);
            Marker marker = new Marker(question.getMapPos(), markerStyle(i == currentIndex
                    ? question.getSelectedMarkerIcon() : question.getMarkerIcon()));
            marker.setMetaDataElement("id", new Variant((long) i));
            markers.add(marker);
            markerSource.add(marker);
        }
    }

    /** The sheet moves from one question to another: markers follow, and the map goes to it. */
    public void onQuestionChanged(Question previous, Question next) {
        if (previous != null && previous.getPosition() < markers.size())
            markers.get(previous.getPosition()).setStyle(markerStyle(previous.getMarkerIcon()));
        hasPendingQuery = false;
        fab.setVisibility(View.GONE);
        if (next.getPosition() < markers.size())
            markers.get(next.getPosition()).setStyle(markerStyle(next.getSelectedMarkerIcon()));
        panMapTo(next.getMapPos());
    }

    public void panMapTo(MapPos pos) {
        mapView.setFocusPos(pos, 0.3f);
    }

    private com.rallevia.styles.MarkerStyle markerStyle(int iconId) {
        Drawable icon = ContextCompat.getDrawable(this, iconId);
        int width = Math.max(icon.getIntrinsicWidth(), 1), height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        MarkerStyleBuilder builder = new MarkerStyleBuilder();
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
        builder.setSize(32);
        builder.setAnchorPoint(0, -1);
        return builder.buildStyle();
    }
}
