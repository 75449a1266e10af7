/*
 * Ties an HourAdapter and a position to a holder, leaving all behaviour to BaseHolder.
 */
package unnamed;

public final class HourHolderAdapter extends BaseHolder implements HolderContract {
   public HourHolderAdapter(HourAdapter adapter, int position) {
      super(adapter, position);
   }
}
