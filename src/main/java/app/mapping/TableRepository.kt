/*
 * Works with the directory tables. It runs a request and passes its result to a callback, replaces
 * a table's rows in one transaction, and reads a directory table's latest update stamp by entity
 * class.
 */
package app.mapping

import app.api.DirectoriesApi
import app.directory.AvailableCountry
import app.directory.DocumentType
import app.directory.EripFacility
import app.directory.Parameter
import app.directory.PassengerCountry
import app.directory.PaymentSystem

import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Single
import kotlin.reflect.KClass

class TableRepository(
        @JvmField
        val api: DirectoriesApi,
        database: AppDatabase
) :
        BaseDatabaseRepository(
                database = database
        ) {

    // Runs the request and passes its result to the callback
    fun <RequestResponseType> runWithCallback(
            request: Single<RequestResponseType>,
            callback: (RequestResponseType) -> Unit
    ): Single<Unit> = Single.fromCallable {
        // blockingGet waits on the subscribing thread. An error from the request is rethrown here
        // and reaches the returned Single's onError.
        callback(request.blockingGet())
    }

    companion object {
        fun <T> replaceAll(repository: TableRepository, items: List<T>, dao: DirectoryTable<T>) {
            val db = repository.database
            // The delete and insert share one transaction. If either throws,
            // setTransactionSuccessful is skipped, endTransaction rolls back, and the old rows
            // remain. An empty list leaves the table empty.
            db.beginTransaction()
            try {
                dao.deleteAll()
                dao.insertAll(items)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }


    fun <T : Any> countRows(type: KClass<T>): Long {
        // Classes are matched by equality; any other class gives 0.
        return when (type) {
            DocumentType::class -> database.documentTypeDaoBase().getLastUpdatedOn()
            PassengerCountry::class -> database.passengerCountryRepository().getMaxUpdatedOn()
            AvailableCountry::class -> database.availableCountryDaoBase().getLastUpdatedOn()
            Parameter::class -> database.sppdParameterRepository().getMaxUpdatedOn()
            EripFacility::class -> database.eripFacilityDaoBase().getLastUpdatedOn()
            PaymentSystem::class -> database.paymentSystemRepository().getMaxUpdatedOn()
            else -> 0L
        }
    }
}
