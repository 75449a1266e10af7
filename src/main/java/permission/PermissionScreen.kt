package permission

import android.Manifest
import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import org.zenvevex.androidauto.ui.common.BaseScreen
import org.zenvevex.androidauto.ui.feature.place.PlacesScreen
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * Car screen shown while the app lacks fine location: asks for it and, once granted, replaces
 * itself with the places list.
 */
class PermissionScreen(carContext: CarContext) : BaseScreen(carContext) {

    override fun onGetTemplate(): Template {
        // The system permission dialog opens on the phone, so the car only allows it while parked.
        val grantAction = Action.Builder()
            .setTitle(carContext.getString(R.string.car_permission_action))
            .setOnClickListener(ParkedOnlyOnClickListener.create { requestLocationPermission() })
            .build()

        return MessageTemplate.Builder(carContext.getString(R.string.please_grant_location_permission))
            .setTitle(carContext.getString(R.string.location_permission_required))
            .addAction(grantAction)
            .build()
    }

    private fun requestLocationPermission() {
        carContext.requestPermissions(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted, _ ->
            if (Manifest.permission.ACCESS_FINE_LOCATION in granted) {
                screenManager.push(PlacesScreen(carContext))
                finish()
            }
        }
    }
}
