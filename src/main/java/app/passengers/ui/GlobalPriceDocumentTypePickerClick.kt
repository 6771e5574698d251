/*
 * Opens SelectDocumentTypeActivity for the passenger's global-price document type under request
 * code 1, saving the form state first.
 */
package app.passengers.ui

import android.content.Intent
import android.view.View
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity

class GlobalPriceDocumentTypePickerClick(private val presenter: PassengerEditViewModel, private val activity: AddEditPassengerActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.passenger.globalPriceDocumentType.apply {
            // Passes this screen's own flag onward, defaulting to false when the extra is absent.
            val availableGlobalPriceServices = activity.intent.getBooleanExtra("AVAILABLE_FOR_GLOBAL_PRICE", false)

            presenter.saveState()
            // Unlike the main document picker, this sends no SCREEN_TYPE extra.
            activity.startActivityForResult(
                    Intent(activity, SelectDocumentTypeActivity::class.java)
                            .putExtra("AVAILABLE_FOR_GLOBAL_PRICE", availableGlobalPriceServices)
                            .putExtra("CURRENT_VALUE", this@apply),
                    1)
        }
    }
}
