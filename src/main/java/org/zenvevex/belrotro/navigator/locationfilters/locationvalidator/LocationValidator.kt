/*
 * Contract that decides whether a location of type T, bounded by LocationValidationModel, is
 * valid.
 */
package org.zenvevex.belrotro.navigator.locationfilters.locationvalidator

import org.zenvevex.belrotro.navigator.locationfilters.locationvalidator.model.LocationValidationModel

interface LocationValidator<T : LocationValidationModel> {
    fun isLocationValid(location: T): Boolean
}
