package app.passengers.ui

import android.widget.EditText
import app.binding.RegistrationFormBinding

/** The passenger form's document-number field. */
val RegistrationFormBinding.passengerDocumentNumber: EditText get() = documentInput
