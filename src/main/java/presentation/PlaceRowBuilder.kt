package presentation

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.core.graphics.drawable.IconCompat
import model.CarPlace

/**
 * Adds the rows of the car's places list: the place's title with its kind's icon.
 */
class PlaceRowBuilder(private val carContext: CarContext) {
    fun addRow(
        builder: ItemList.Builder,
        place: CarPlace,
        browsable: Boolean,
        @DrawableRes icon: Int,
        onClick: () -> Unit,
    ) {
        builder.addItem(
            Row.Builder()
                .setTitle(place.title)
                .setBrowsable(browsable)
                .setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, icon)).build())
                .setOnClickListener { onClick() }
                .build()
        )
    }
}
