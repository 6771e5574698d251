package app.mapping

import app.directory.AvailableCountry
import app.directory.DocumentType
import app.directory.EripFacility
import app.directory.Parameter
import app.directory.PassengerCountry
import app.directory.PaymentSystem

// The directories update's callbacks (ObservableBuilder): each stores a downloaded reference table
// in place of the stored one, in one transaction.

class DocumentTypesCallback(val repository: TableRepository) : (List<DocumentType>) -> Unit {
    override fun invoke(list: List<DocumentType>) =
        TableRepository.replaceAll(repository, list, repository.database.documentTypesTable())
}

class PassengerCountriesCallback(val repository: TableRepository) : (List<PassengerCountry>) -> Unit {
    override fun invoke(list: List<PassengerCountry>) =
        TableRepository.replaceAll(repository, list, repository.database.passengerCountriesTable())
}

class AvailableCountriesCallback(val repository: TableRepository) : (List<AvailableCountry>) -> Unit {
    override fun invoke(list: List<AvailableCountry>) =
        TableRepository.replaceAll(repository, list, repository.database.availableCountriesTable())
}

class ParametersCallback(val repository: TableRepository) : (List<Parameter>) -> Unit {
    override fun invoke(list: List<Parameter>) =
        TableRepository.replaceAll(repository, list, repository.database.parametersTable())
}

class EripFacilitiesCallback(val repository: TableRepository) : (List<EripFacility>) -> Unit {
    override fun invoke(list: List<EripFacility>) =
        TableRepository.replaceAll(repository, list, repository.database.eripFacilitiesTable())
}

class PaymentSystemsCallback(val repository: TableRepository) : (List<PaymentSystem>) -> Unit {
    override fun invoke(list: List<PaymentSystem>) =
        TableRepository.replaceAll(repository, list, repository.database.paymentSystemsTable())
}
