/*
 * Reads a Date and, through CarBundleReader, every other part of a direction bundle, returning the
 * car-type position. CarSelection.isReadable uses it only to see whether reading throws.
 */
package app.selvodor

import android.os.Bundle

import by.syvetia.railwayclient.domain.model.Date

import carselection.CarBundleReader

internal object DateBundleReader : Function2<CarBundleReader, Bundle, Int> {
    override fun invoke(reader: CarBundleReader, bundle: Bundle): Int {

        bundle.getParcelable<Date?>("DATE") ?: reader.failMissing("Date")

        reader.getTimetableItem(bundle)
        reader.getPlace(bundle)
        reader.getCar(bundle)
        reader.getSeatsParameters(bundle)
        reader.getCarType(bundle)

        return reader.getCarTypePosition(bundle)
    }
}
