package app.dao

import androidx.room.Dao
import app.directory.PassengerCountry
import io.reactivex.Flowable
import io.reactivex.Single

/** Room DAO of the passenger_countries table; Room's generated [PassengerCountryDao] extends it. */
@Dao
abstract class PassengerCountryRepository {
    abstract fun insertAll(list: List<@JvmWildcard PassengerCountry>)
    abstract fun clear()
    abstract fun getAll(): Flowable<List<PassengerCountry>>
    abstract fun getNameByIsoCode(isoCode: String): Single<String>
    abstract fun getMaxUpdatedOn(): Long
}
