/*
 * Fills the selection list with countries. When one is picked, its name and ISO code go back to
 * the caller as the activity result and the screen closes.
 */
package app.passengers.ui

import android.app.Activity
import android.content.Intent
import app.adapters.DocTypeAdapter
import app.directory.PassengerCountry
import views.ViewUtils
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity

class CountryListFiller(private val activity: SelectDocumentTypeActivity) : (List<PassengerCountry>) -> Unit {
    override fun invoke(countries: List<PassengerCountry>) {
        activity.binding.rvDocTypes.adapter = DocTypeAdapter(
                activity,
                countries,
                activity.intent.getStringExtra("CURRENT_VALUE")
        ) {
            val intent = Intent().apply {
                putExtra(
                        "DOCUMENT_NAME", it.name
                )
                putExtra("DOCUMENT_CODE", it.isoCode)
            }

            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        // Hides the error layout once the list is shown.
        ViewUtils.setVisible(activity.binding.layoutError.llError, false)
    }
}
