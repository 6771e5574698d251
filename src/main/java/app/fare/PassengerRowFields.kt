package app.fare

import androidx.appcompat.widget.AppCompatTextView
import app.binding.PassengerDataItemBinding
import app.carselection.PassengerType

/** The passenger row's views under the names the row holder uses. */
val PassengerDataItemBinding.tvPassengerNumber: AppCompatTextView get() = number
val PassengerDataItemBinding.tvPassengerType: AppCompatTextView get() = fare
val PassengerDataItemBinding.btnFillPassenger: AppCompatTextView get() = fill
val PassengerDataItemBinding.btnChangePassenger: AppCompatTextView get() = change

/** The row's passenger type. */
val PassengerData.type: PassengerType get() = passengerType

/** The name of the document type of the row's passenger. */
val PassengerData.description: String? get() = documentTypeName

/** The fare name shown for a passenger type. */
val PassengerType.title: Int get() = fareResId
