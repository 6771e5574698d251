/*
 * Adapts a two-string callback so that it receives both country codes wrapped in a single
 * CountryCodes value.
 */
package app.timetable.actions

import app.railway.model.CountryCodes

    class CountryCodesHandler(
        val onCountryCodesSelected: (CountryCodes) -> Unit
    ) : Function2<String, String, Unit> {
        override fun invoke(fromCountryCode: String, toCountryCode: String) {
            onCountryCodesSelected(CountryCodes(fromCountryCode, toCountryCode))
        }
    }
