/*
 * Marker interface with no members, used as the type bound of LocationValidator.
 */
package org.zenvevex.belrotro.navigator.locationfilters.locationvalidator.model

interface LocationValidationModel
