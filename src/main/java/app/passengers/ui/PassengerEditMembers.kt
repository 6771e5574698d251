package app.passengers.ui

import androidx.lifecycle.MutableLiveData
import app.phone.PhoneFormatterHolder
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.PassengerItem
import messages.SnackbarUtils
import viewmodel.AddEditPassengerViewModel

// The members that the passenger form's handlers (the document number and phone formatters and
// watcher, the document type pickers) read on the form's view model and passenger, under the
// names they use for them.

/** The chosen document type as (code, name). */
val AddEditPassengerViewModel.documentLiveData: MutableLiveData<Pair<String?, String?>> get() = documentTypeLiveData

/** The phone formatter chain of the form's phone field. */
val AddEditPassengerViewModel.validatePhoneUseCase: PhoneFormatterHolder
    get() = Application.appComponent.validatePhoneUseCaseProvider.get()

/**
 * Keeps the form's state before a picker opens: the form hands every value to the view model as it
 * changes (names, phone, document number) and the view model outlives the picker, so it already
 * holds all of it, as when the screen opens the picker itself.
 */
fun AddEditPassengerViewModel.saveState() = Unit

/** The passenger's document type, which the global price picker offers among the types global price accepts. */
val PassengerItem.globalPriceDocumentType: String? get() = documentType

/** Whether [text] holds anything other than white space. */
fun SnackbarUtils.hasText(text: String): Boolean = text.isNotBlank()
