package app.views

import android.view.View
import app.binding.PassengerDataItemBinding
import by.syvetia.railwayclient.domain.model.PassengerItem

/**
 * Shows [passenger]'s name, document ([documentTypeName] and number) and phone in a passenger row;
 * with no passenger the data block is hidden and "fill" is offered instead of "change".
 */
fun PassengerDataItemBinding.bindPassengerInfo(documentTypeName: String?, passenger: PassengerItem?, itemView: View) {
    val hasPassenger = passenger != null
    dataContainer.visibility = if (hasPassenger) View.VISIBLE else View.GONE
    fill.visibility = if (hasPassenger) View.GONE else View.VISIBLE
    change.visibility = if (hasPassenger) View.VISIBLE else View.GONE
    passenger ?: return
    fullName.text = passenger.fullName
    document.text = listOfNotNull(documentTypeName, passenger.documentNumber).joinToString(" ")
    document.visibility = if (passenger.documentNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
    phone.text = passenger.phoneNumber.orEmpty()
    phone.visibility = if (passenger.phoneNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
}
