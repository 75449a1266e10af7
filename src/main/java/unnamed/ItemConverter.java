/*
 * Turns layer descriptors into RouteLayer2 items, keeping input order and copying label, source
 * and style; descriptors whose type string is not an OverlayType name are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemConverter {
   public final List<RouteLayer2> convertList(List<LayerDescriptor> items) {
      ArrayList<RouteLayer2> destination = new ArrayList<>();

      for (LayerDescriptor it : items) {
         RouteLayer2 converted;
         // Checked first so valueOf only ever sees a listed name, which makes unknown types
         // skipped rather than failing the whole list.
         if (OverlayType.containsName(it.getType())) {
            RouteLayer2 item = new RouteLayer2();
            item.setType(OverlayType.valueOf(it.getType()));
            item.setLabel(it.getLabel());
            item.setSource(it.getSource());
            item.setStyle(it.getStyle());
            converted = item;
         } else {
            converted = null;
         }

         if (converted != null) {
            destination.add(converted);
         }
      }

      return destination;
   }
}
