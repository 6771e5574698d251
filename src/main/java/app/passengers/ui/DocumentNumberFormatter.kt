package app.passengers.ui

import androidx.fragment.app.k0_2
import app.passengers.PassengerEditViewModel
import app.passengers.ValidateDocumentFunction

class DocumentNumberFormatter(private val presenter: PassengerEditViewModel) : (String) -> String {
    /**
     * Returns the unformatted number when the k0_2.J call yields null.
     */
    override fun invoke(docNumber: String): String = k0_2.J(presenter.documentLiveData.value?.first, ValidateDocumentFunction(presenter, docNumber)) ?: docNumber
}
