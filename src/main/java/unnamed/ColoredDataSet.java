/*
 * List-backed chart data set that reports one color for its entries, taken from the public color
 * field, which starts at a fixed RGB value.
 */
package unnamed;

import android.graphics.Color;

import java.util.List;

public abstract class ColoredDataSet<T extends ChartEntry> extends ListDataSet<T> implements ColorSource<T> {
   public int color = Color.rgb(255, 187, 115);

   public ColoredDataSet(List<T> entries, String label) {
      super(entries, label);
   }

   @Override
   public int getColor() {
      return this.color;
   }
}
