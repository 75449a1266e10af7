/*
 * resolveViewType maps an item's type string to a view type from 0 to 5, and createViewHolder maps
 * that number to a holder over a newly inflated layout. Both switches share one numbering, so they
 * must change together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LikerViewHolderFactory {

    public static ItemViewHolder createViewHolder(int viewType, ViewGroup itemView) {

        switch(viewType) {
            case 0:
              return  new CardViewHolder(inflateView(LayoutIds10.itemNormal, itemView));
            case 1:
                // Types 0 and 1 inflate the same layout and differ only in holder class.
                return new TempViewHolder(inflateView(LayoutIds10.itemNormal, itemView));
            case 2:
                return new AggregateTempViewHolder(inflateView(LayoutIds10.itemAggregateTemp, itemView));
            case 3:
                return new ItemViewHolder(inflateView(LayoutIds10.itemTempDescription, itemView));

            case 4:
            return new ItemViewHolder(inflateView(LayoutIds10.itemLoading, itemView));
            default:
                return new ItemViewHolder(inflateView(LayoutIds10.itemEmpty, itemView));
        }
    }

    public static View inflateView(int layoutId, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout parameters but the view is not
        // added to it.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static int resolveViewType(LikerItem item) {
        // Tested first because switching on a null String throws NullPointerException; null and
        // unknown strings give 5, while "TEMP" gives 1 and so a TempViewHolder.
        if (item.getType() == null)
            return 5;

        switch (item.getType()) {
            case "NORMAL":
                return 0;
            case "TEMP":
                return 1;
            case "AGGREGATE_TEMP":
                return 2;
            case "TEMP_DESCRIPTION":
                return 3;
            case "LOADING":
                return 4;
            case "EMPTY":
            default:
                return 5;
        }
    }
}
