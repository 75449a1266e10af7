/*
 * Logs the selected item's name as item_name in a bundle, under the name of the address panel
 * analytics key, to the injected event sink.
 */
package unnamed;

import android.os.Bundle;

public final class AddressEventLogger {
   public final EventSink2 analytics;

   public AddressEventLogger(EventSink2 analytics) {
      this.analytics = analytics;
   }

   public final void logItemSelected(SelectedItem item) {
      Bundle bundle = new Bundle();
      bundle.putString("item_name", item.getName());
      this.analytics.logEvent(AnalyticsKey.BELROTRO_ADDRESS_PANEL.getName(), bundle);
   }
}
