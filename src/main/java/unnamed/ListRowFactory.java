/*
 * Builds one car-screen list row per place and appends it to an ItemList builder. addRow turns a
 * drawable resource id into an icon and defers to addRowWithIcon, which assembles the row text,
 * icon and click handler; a click on the row reaches the given action through runCallback.
 */
package unnamed;

import android.content.Context;

import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.core.graphics.drawable.IconCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListRowFactory {
    public final Context context;

    public ListRowFactory(Context context) {
        this.context = context;
    }

    public final void addRow(ItemList.a builder, PlaceModel place, boolean isRandomPlannedTrip, int res, Function0<Unit> action) {
        addRowWithIcon(builder, place, isRandomPlannedTrip, IconCompat.d(this.context, res), action);
    }

    public final void addRowWithIcon(ItemList.a builder, PlaceModel place, boolean isRandomPlannedTrip, IconCompat iconCompat, Function0<Unit> action) {
        Row.a it = new Row.a();
        String title = place.getTitle();
        // A null title becomes an empty string, so PaddedLabel always receives text.
        if (title == null) {
            title = "";
        }
        it.h(new PaddedLabel(title).paddedText());
        String description = place.getDescription();
        // The description line is added only when the place has one.
        if (description != null) {
            it.a(description);
        }
        it.c(isRandomPlannedTrip);
        it.e(new CarIcon.a(iconCompat).a());
        // The action is not run here: the lambda handed to it.g keeps it and calls runCallback,
        // which calls action.d.
        it.g(() -> runCallback(action));
        builder.a(it.b());
    }

    public static final void runCallback(Function0 action) {
        action.d();
    }
}
