package app.dao

import androidx.room.Dao
import app.directory.AvailableCountry
import io.reactivex.Flowable

/** Room DAO of the available_countries table; Room's generated [AvailableCountryDao] extends it. */
@Dao
abstract class AvailableCountryDaoBase {
    abstract fun insertAll(availableCountries: List<@JvmWildcard AvailableCountry>)
    abstract fun deleteAll()
    abstract fun getLastUpdatedOn(): Long
    abstract fun observeAll(): Flowable<Array<AvailableCountry>>
}
