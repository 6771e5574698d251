/*
 * Formats a phone string with the formatter held by the presenter's validatePhoneUseCase and
 * returns that output directly.
 */
package app.passengers.ui

import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel

class PhoneNumberFormatter(private val presenter: PassengerEditViewModel) : (String) -> String {
    override fun invoke(phone: String): String = presenter.validatePhoneUseCase.formatter.format(phone)
}
