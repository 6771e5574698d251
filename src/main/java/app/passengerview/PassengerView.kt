package app.passengerview

import android.view.View
import app.binding.PassengerDataItemBinding
import by.syvetia.railwayclient.domain.model.PassengerItem
import views.ViewUtils

/**
 * Shows [passenger] in a passenger row ([itemView]): name, document (type name and number) and
 * phone. A row without a passenger shows only its fill button; a filled row its change button.
 */
fun showPassenger(documentTypeName: String?, passenger: PassengerItem?, itemView: View) {
    val binding = PassengerDataItemBinding.bind(itemView)
    ViewUtils.setVisible(binding.dataContainer, passenger != null)
    ViewUtils.setVisible(binding.fill, passenger == null)
    ViewUtils.setVisible(binding.change, passenger != null)
    if (passenger == null) return
    binding.fullName.text = passenger.fullName
    binding.document.text = listOfNotNull(documentTypeName, passenger.documentNumber).joinToString(" ")
    val phone = passenger.phoneNumber
    binding.phone.text = phone ?: ""
    ViewUtils.setVisible(binding.phone, !phone.isNullOrEmpty())
}
