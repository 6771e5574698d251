package app.mapping

import app.api.DirectoriesApi
import app.dao.PlacementLabelDao
import app.entities.CarType
import app.entities.Carrier
import app.entities.Country
import app.entities.PlacementLabel
import app.entities.Station
import app.entities.TrainCategory
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Single
import kotlin.reflect.KClass

class TableRepository(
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
        // blockingGet waits on whatever thread subscribes; a request error is rethrown here and
        // becomes this Single's error.
        callback(request.blockingGet())
    }

    companion object {
        fun replaceAll(repository: TableRepository, items: List<PlacementLabel>, dao: PlacementLabelDao) {
            val db = repository.database
            // Delete and insert share one transaction: if insertAll throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the delete too.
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


    /**
     * Classes not listed count as 0 rather than failing.
     */
    fun <T : Any> countRows(type: KClass<T>): Long {
        return when (type) {
            Station::class -> database.stationDao().count()
            Carrier::class -> database.carrierDao().count()
            Country::class -> database.countryDao().count()
            PlacementLabel::class -> database.placementLabelDao().count()
            TrainCategory::class -> database.trainCategoryDao().count()
            CarType::class -> database.carTypeDao().count()
            else -> 0L
        }
    }
}
