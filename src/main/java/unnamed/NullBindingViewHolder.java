/*
 * Provides a view holder whose bind leaves the view exactly as constructed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

public class NullBindingViewHolder extends ContentViewHolder {
    /**
     * Binds nothing: the infobox, bundle, option and all four suppliers are ignored, and no
     * supplier is read.
     */
    @Override
    public void bind(
            InfoboxItem infobox,
            OptionalValue<Bundle> bundle,
            OptionalValue<String> option,
            ValueSupplier<Coordinate4326> task1,
            ValueSupplier<AppCompatActivity> task2,
            ValueSupplier<Boolean> task3,
            ValueSupplier<Integer> task4) {
    }

    public NullBindingViewHolder(View view) {
        super(view);
    }
}
