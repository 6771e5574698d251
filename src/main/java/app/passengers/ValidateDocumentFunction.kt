package app.passengers

import app.format.DocumentFormatters
import by.syvetia.railwayclient.Application
import viewmodel.AddEditPassengerViewModel

/**
 * Formats [documentNumber] for the document type whose code it is given: with that type's
 * formatter, or the default one for a type without its own.
 */
class ValidateDocumentFunction(
    private val presenter: AddEditPassengerViewModel,
    private val documentNumber: String
) : (String) -> String {
    override fun invoke(documentCode: String): String =
        presenter.validateDocumentUseCase.let { (it.formatters[documentCode] ?: it.defaultFormatter).format(documentNumber) }
}

/** The document number formatters of the form, by document type code. */
val AddEditPassengerViewModel.validateDocumentUseCase: DocumentFormatters
    get() = Application.appComponent.documentFormattersProvider.get()
