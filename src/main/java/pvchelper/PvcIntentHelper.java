package pvchelper;

import android.content.Intent;
import android.os.Bundle;

import org.zenvevex.belrotro.model.common.Coordinate;

/**
 * The point the PVC screen asks questions around, given as extras "x" and "y" (map metres,
 * EPSG:3857), as numbers or text.
 */
public final class PvcIntentHelper {

    private PvcIntentHelper() {
    }

    public static boolean hasCoordinate(Intent intent) {
        return getCoordinate(intent) != null;
    }

    public static Coordinate getCoordinate(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.get("x") == null || extras.get("y") == null) return null;
        try {
            return new Coordinate(Double.parseDouble(String.valueOf(extras.get("x"))),
                    Double.parseDouble(String.valueOf(extras.get("y"))));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
