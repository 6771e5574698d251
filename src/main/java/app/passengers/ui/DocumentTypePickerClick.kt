/*
 * Opens SelectDocumentTypeActivity for the passenger's main document type, sending the current
 * type and screen type 2. It uses request code 2, so its result can be told apart from the
 * global-price picker's code 1.
 */
package app.passengers.ui

import android.content.Intent
import android.view.View
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity

class DocumentTypePickerClick(private val presenter: PassengerEditViewModel, private val activity: AddEditPassengerActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.passenger.documentType.apply {
            // Called before leaving, so the saved state matches the form as it stands when the
            // picker opens.
            presenter.saveState()
            activity.startActivityForResult(
                    Intent(activity, SelectDocumentTypeActivity::class.java)
                            .putExtra("CURRENT_VALUE", this@apply)
                            .putExtra("SCREEN_TYPE", 2),
                    2)
        }
    }
}
