package org.belrotro.routing.model.converter;

import com.rallevia.core.IntVector;

import java.util.ArrayList;
import java.util.List;


import org.belrotro.routing.model.TrafficColor;
import org.belrotro.routing.model.TrafficColorItem;

import vs.ColorValue;

import kotlin.collections.CollectionsKt;

public final class CreateTrafficColorUseCase {

    public final List<TrafficColor> invoke(List<TrafficColorItem> list) {
        // The default color id is read once per call and reused for every missing entry.
        int defaultIndex = ColorValue.defaultProvider.get().getColorId();
        ArrayList<TrafficColor> trafficColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (TrafficColorItem it : list) {
            IntVector traffic = new IntVector();
            // The loop runs up to index count exclusive, so a count of 3 reads three colors, at
            // indices 0 to 2.
            int end = it.getCount();
            for (int index = 0; index < end; ++index) {
                ColorValue colorValue = (ColorValue) it.getColors().get(index);
                // Missing colors fall back to the default color
                traffic.add((null == colorValue) ? defaultIndex : colorValue.getColorId());
            }
            trafficColors.add(new TrafficColor(it.getId(), it.getCount(), traffic));
        }
        return trafficColors;
    }
}
