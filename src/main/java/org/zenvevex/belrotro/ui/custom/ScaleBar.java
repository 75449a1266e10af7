/*
 * Shows a scale label for a MapView. It projects the top and bottom centre points of the map to
 * WGS84, takes the great-circle distance between them, scales that to this view's height and
 * formats it in metres or kilometres. setMapView must run before either update method, since both
 * use the projection it caches. updateScaleBar also makes the bar opaque, fades it out and limits
 * updates by zoom and time; updateScaleBarWithoutAnimation recomputes the same label without the
 * fade or the time check.
 */
package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenPos;
import com.rallevia.projections.Projection;
import com.rallevia.ui.MapView;

import unnamed.ViewIds;
import androidx.core.content.res.ResourcesCompat;
import unnamed.LayoutIds9;
import unnamed.ColorIds3;
import unnamed.StringIds;

public class ScaleBar extends FrameLayout {

    public LinearLayout scaleBarLayout;
    public TextView scaleText;
    public View barSegmentLeft;
    public View barSegmentRight;
    public View barSegmentCenter;

    public Projection projection;
    public MapView mapView;
    /**
     * Zoom seen at the last refresh, compared on each call to detect zoom changes.
     */
    public float lastZoom = 0;

    public boolean fadeActive = false;
    /**
     * Wall-clock time of the last animated refresh, in milliseconds.
     */
    public double lastUpdateTime = 0;

    public ScaleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds9.view_scale_bar, this, true);

        scaleBarLayout = (LinearLayout) rootView.findViewById(ViewIds.scale_bar_layout);

        this.scaleText = rootView.findViewById(ViewIds.scale_text);
        this.barSegmentLeft = rootView.findViewById(ViewIds.scale_bar_left);
        this.barSegmentRight = rootView.findViewById(ViewIds.scale_bar_right);
        this.barSegmentCenter = rootView.findViewById(ViewIds.scale_bar_center);

        scaleBarLayout.setVisibility(VISIBLE);
    }

    public void updateScaleBar() {
        if (mapView != null) {
            float curZoom = mapView.getZoom();
            // Below zoom 5 the label is left as it was.
            if (curZoom < 5)
                return;

            // More than 3000 ms since the last refresh turns fadeActive off, and a zoom change
            // within that window turns it on. While it stays on, every call within 3000 ms of the
            // previous refresh refreshes again, even at an unchanged zoom, because each refresh
            // resets lastUpdateTime.
            if ((System.currentTimeMillis() - lastUpdateTime) > 3000)
                fadeActive = false;
            else if (curZoom != lastZoom)
                fadeActive = true;

            if (fadeActive || curZoom != lastZoom) {
                float viewWidth = mapView.getWidth();
                float viewHeight = mapView.getHeight();
                // A map that is not yet laid out has zero size and cannot be projected.
                if (viewWidth == 0 || viewHeight == 0)
                    return;

                // Restores full opacity before the fade below, which waits 2000 ms and lasts 1000
                // ms, ending as the 3000 ms window closes.
                scaleBarLayout.setAlpha(1.0f);

                ScreenPos topPos = new ScreenPos(viewWidth / 2, 0);
                ScreenPos bottomPos = new ScreenPos(viewWidth / 2, viewHeight);
                // WGS84 positions carry longitude in x and latitude in y, which the haversine
                // terms below rely on.
                MapPos topWorldPos = projection.toWgs84(mapView.screenToMap(topPos));
                MapPos bottomWorldPos = projection.toWgs84(mapView.screenToMap(bottomPos));

                double latDistance = Math.toRadians(topWorldPos.getY() - bottomWorldPos.getY());
                double lonDistance = Math.toRadians(topWorldPos.getX() - bottomWorldPos.getX());

                // Haversine formula: c is the central angle in radians, multiplied by 6378137 m,
                // the WGS84 equatorial radius; c = 0.001 gives about 6378 m.
                double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                        + Math.cos(Math.toRadians(topWorldPos.getY())) * Math.cos(Math.toRadians(bottomWorldPos.getY()))
                        * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
                double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                double distanceInMetres = 6378137.0 * c;

                // Converts the map's full height to this view's height: if 2000 px of map span
                // 10000 m and this view is 200 px tall, the label shows 1000 m.
                distanceInMetres *= (double) getHeight() / (double) viewHeight;
                // Up to 1000 m the label shows whole metres; up to 5000 m, fractional kilometres
                // via scale_text_km; below 100 km, whole kilometres; beyond that, kilometres
                // rounded down to tens, e.g. 123456 m gives 12 × 10 = 120 km.
                if (distanceInMetres <= 1000) {
                    scaleText.setText(getContext().getString(StringIds.scale_text_m, (int) distanceInMetres, "m"));
                } else if (distanceInMetres <= 5000) {
                    scaleText.setText(getContext().getString(StringIds.scale_text_km, distanceInMetres / 1000.0, "km"));
                } else if (distanceInMetres < 100000) {
                    scaleText.setText(getContext().getString(StringIds.scale_text_m, (int) (distanceInMetres / 1000.0), "km"));
                } else {
                    scaleText.setText(getContext().getString(StringIds.scale_text_m, ((int) (distanceInMetres / 10000.0)) * 10, "km"));
                }
                ViewPropertyAnimator animator = this.scaleBarLayout.animate();
                animator.setStartDelay(2000).setDuration(1000).alpha(0);
                lastZoom = curZoom;
                lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Same computation as updateScaleBar without the opacity reset, the fade or the timer;
     * lastZoom is updated but lastUpdateTime is not.
     */
    public void updateScaleBarWithoutAnimation() {
        if (mapView != null) {
            float curZoom = mapView.getZoom();
            if (curZoom < 5)
                return;

            float viewWidth = mapView.getWidth();
            float viewHeight = mapView.getHeight();
            if (viewWidth == 0 || viewHeight == 0)
                return;

            ScreenPos topPos = new ScreenPos(viewWidth / 2, 0);
            ScreenPos bottomPos = new ScreenPos(viewWidth / 2, viewHeight);
            MapPos topWorldPos = projection.toWgs84(mapView.screenToMap(topPos));
            MapPos bottomWorldPos = projection.toWgs84(mapView.screenToMap(bottomPos));

            double latDistance = Math.toRadians(topWorldPos.getY() - bottomWorldPos.getY());
            double lonDistance = Math.toRadians(topWorldPos.getX() - bottomWorldPos.getX());

            double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                    + Math.cos(Math.toRadians(topWorldPos.getY())) * Math.cos(Math.toRadians(bottomWorldPos.getY()))
                    * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distanceInMetres = 6378137.0 * c;

            distanceInMetres *= (double) getHeight() / (double) viewHeight;
            if (distanceInMetres <= 1000) {
                scaleText.setText(getContext().getString(StringIds.scale_text_m, (int) distanceInMetres, "m"));
            } else if (distanceInMetres <= 5000) {
                scaleText.setText(getContext().getString(StringIds.scale_text_km, distanceInMetres / 1000.0, "km"));
            } else if (distanceInMetres < 100000) {
                scaleText.setText(getContext().getString(StringIds.scale_text_m, (int) (distanceInMetres / 1000.0), "km"));
            } else {
                scaleText.setText(getContext().getString(StringIds.scale_text_m, ((int) (distanceInMetres / 10000.0)) * 10, "km"));
            }
            lastZoom = curZoom;
        }
    }

    public void applyTheme(Boolean nightMode, Boolean followSystem) {
        // followSystem is checked first, so nightMode matters only when followSystem is false;
        // unboxing a null Boolean here throws NullPointerException.
        if (followSystem) {
            scaleText.setTextColor(ResourcesCompat.getColor(getResources(), ColorIds3.baseColor, null));
            barSegmentRight.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.baseColor, null));
            barSegmentLeft.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.baseColor, null));
            barSegmentCenter.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.baseColor, null));
        } else if (nightMode) {
            scaleText.setTextColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentRight.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentLeft.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentCenter.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
        } else {
            scaleText.setTextColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentRight.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentLeft.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));
            barSegmentCenter.setBackgroundColor(ResourcesCompat.getColor(getResources(), ColorIds3.nightPrimaryColor, null));

        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the map reference makes later update calls return early.
        mapView = null;
        super.onDetachedFromWindow();
    }

    public void setMapView(View mapView) {
        // The argument must be a MapView or the cast throws; its base projection is cached for the
        // screen-to-WGS84 conversion.
        this.mapView = (MapView) mapView;
        this.projection = this.mapView.getOptions().getBaseProjection();
    }
}
