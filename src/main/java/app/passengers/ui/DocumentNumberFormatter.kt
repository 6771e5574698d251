/*
 * Applies ValidateDocumentFunction to the current document's first component; a null component or
 * a null result returns docNumber unchanged.
 */
package app.passengers.ui

import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel
import app.passengers.ValidateDocumentFunction

class DocumentNumberFormatter(private val presenter: PassengerEditViewModel) : (String) -> String {
    override fun invoke(docNumber: String): String = presenter.documentLiveData.value?.first?.let(ValidateDocumentFunction(presenter, docNumber)) ?: docNumber
}
