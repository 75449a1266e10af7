package model

import androidx.car.app.model.CarText

/**
 * A car text line of one variant.
 */
class CarTextBuilder(private val text: String) {
    fun build(): CarText = CarText.Builder(text).build()
}
