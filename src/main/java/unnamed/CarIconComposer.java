/*
 * Builds one car-screen icon that shows a row of lanes. Each lane's type is mapped to a drawable,
 * which is tinted by whether the lane is active and rendered as a 44dp square bitmap. The bitmaps
 * are then drawn side by side onto one canvas that is wrapped as a CarIcon. Returns null when the
 * list is empty or no lane yields a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.car.app.CarContext;
import androidx.car.app.model.CarIcon;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;

public final class CarIconComposer {
    public static final Companion companion = new Companion(null);
    public final LanePresenter iconMapper;

    public CarIconComposer(LanePresenter laneIconMapper) {
        this.iconMapper = laneIconMapper;
    }

    public CarIcon buildIcon(List<Lane> lanes, CarContext context) {
        if (!lanes.isEmpty()) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast truncates the result: on a
            // density of 2.625, 44dp gives 115.5, stored as 115 px.
            int iconSize = (int) TypedValue.applyDimension(
                    1,
                    44.0f,
                    context.getResources().getDisplayMetrics()
            );
            int activeColor = ContextCompat.getColor(context, LaneColors.active);
            int inactiveColor = ContextCompat.getColor(context, LaneColors.inactive);

            Iterable laneIterable = (Iterable) lanes;
            ArrayList arrayList = new ArrayList();
            Iterator it = laneIterable.iterator();
            while (it.hasNext()) {
                Lane lane = (Lane) it.next();
                // A result of -1 means the type has no icon; such lanes are skipped, not left as
                // gaps.
                int iconRes = iconMapper.iconFor(lane.getType());
                Bitmap bitmap = null;
                if (iconRes != -1) {
                    Drawable drawable = ContextCompat.getDrawable(context, iconRes);
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so tinting it leaves other
                        // uses of the same resource untouched.
                        Drawable mutated = drawable.mutate();
                        if (mutated != null) {
                            DrawableTint.setTint(mutated, lane.isActive() ? activeColor : inactiveColor);
                            bitmap = DrawableBitmaps.toBitmap(mutated, iconSize, iconSize, null, 4, null);
                        }
                    }
                }
                if (bitmap != null) {
                    arrayList.add(bitmap);
                }
            }
            ArrayList arrayList2 = arrayList;
            if (!arrayList2.isEmpty()) {
                int i = 0;
                // The total width is the sum of all bitmap widths; for example, three 115-px icons
                // give 345 px.
                for (Object bitmap2 : arrayList2) {
                    i += ((Bitmap) bitmap2).getWidth();
                }
                Iterator heightIterator = arrayList2.iterator();
                Integer maxHeight;
                // maxHeight can be null only for an empty list, which the check above already
                // rules out.
                if (!heightIterator.hasNext()) {
                    maxHeight = null;
                } else {
                    maxHeight = ((Bitmap) heightIterator.next()).getHeight();
                    while (heightIterator.hasNext()) {
                        Integer height = ((Bitmap) heightIterator.next()).getHeight();
                        if (maxHeight.compareTo(height) < 0) {
                            maxHeight = height;
                        }
                    }
                }
                if (maxHeight != null) {
                    // ARGB_8888 keeps the transparent areas around each icon.
                    Bitmap createBitmap = Bitmap.createBitmap(i, maxHeight.intValue(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    Iterator it2 = arrayList2.iterator();
                    float left = 0.0f;
                    while (it2.hasNext()) {
                        Bitmap bitmap3 = (Bitmap) it2.next();
                        // Each icon is drawn at the top edge, shifted right by the widths drawn
                        // before it. It is recycled straight after, so the per-lane bitmaps are
                        // unusable once this method returns.
                        canvas.drawBitmap(bitmap3, left, 0.0f, null);
                        left += (float) bitmap3.getWidth();
                        bitmap3.recycle();
                    }
                    return new CarIcon.Builder(IconCompat.c(createBitmap)).build();
                }
            }
        }

        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
