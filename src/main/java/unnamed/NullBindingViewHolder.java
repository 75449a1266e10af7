package unnamed;

import android.os.Bundle;
import android.view.View;

public class NullBindingViewHolder extends ContentViewHolder {
    /**
     * Uses none of the arguments, so the view keeps exactly what its layout defines.
     */
    @Override
    public void bind(
            InfoboxItem infobox,
            OptionalValue<Bundle> bundle,
            OptionalValue<String> option,
            ValueSupplier<Coordinate4326> task1,
            ValueSupplier<HostActivity> task2,
            ValueSupplier<Boolean> task3,
            ValueSupplier<Integer> task4) {
    }

    public NullBindingViewHolder(View view) {
        super(view);
    }
}
