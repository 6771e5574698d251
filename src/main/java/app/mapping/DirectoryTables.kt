package app.mapping

import app.directory.AvailableCountry
import app.directory.DocumentType
import app.directory.EripFacility
import app.directory.Parameter
import app.directory.PassengerCountry
import app.directory.PaymentSystem
import by.syvetia.railwayclient.data.db.AppDatabase

/**
 * A reference table that the directories update replaces as a whole
 * ([TableRepository.replaceAll]): every row is deleted, then the downloaded rows are inserted.
 */
class DirectoryTable<T>(private val clear: () -> Unit, private val insert: (List<T>) -> Unit) {
    fun deleteAll() = clear()
    fun insertAll(items: List<T>) = insert(items)
}

fun AppDatabase.documentTypesTable(): DirectoryTable<DocumentType> =
    documentTypeDaoBase().let { dao -> DirectoryTable(dao::deleteAll, dao::insertAll) }

fun AppDatabase.passengerCountriesTable(): DirectoryTable<PassengerCountry> =
    passengerCountryRepository().let { dao -> DirectoryTable(dao::clear, dao::insertAll) }

fun AppDatabase.availableCountriesTable(): DirectoryTable<AvailableCountry> =
    availableCountryDaoBase().let { dao -> DirectoryTable(dao::deleteAll, dao::insertAll) }

fun AppDatabase.parametersTable(): DirectoryTable<Parameter> =
    sppdParameterRepository().let { dao -> DirectoryTable(dao::clear, dao::insertAll) }

fun AppDatabase.eripFacilitiesTable(): DirectoryTable<EripFacility> =
    eripFacilityDaoBase().let { dao -> DirectoryTable(dao::deleteAll, dao::insertAll) }

fun AppDatabase.paymentSystemsTable(): DirectoryTable<PaymentSystem> =
    paymentSystemRepository().let { dao -> DirectoryTable(dao::clear, dao::insertAll) }
