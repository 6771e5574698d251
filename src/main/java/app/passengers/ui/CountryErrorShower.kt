/*
 * Adapts an Int error callback to SelectDocumentTypeActivity by passing each code unchanged to
 * showError.
 */
package app.passengers.ui

import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity

class CountryErrorShower(private val activity: SelectDocumentTypeActivity) : (Int) -> Unit {
    override fun invoke(errorCode: Int) {
        activity.showError(errorCode)
    }
}
