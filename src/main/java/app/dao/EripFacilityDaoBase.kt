package app.dao

import androidx.room.Dao
import app.directory.EripFacility

/** Room DAO of the erip_facilities table; Room's generated [EripFacilityDao] extends it. */
@Dao
abstract class EripFacilityDaoBase {
    abstract fun insertAll(facilities: List<@JvmWildcard EripFacility>)
    abstract fun deleteAll()
    abstract fun getLastUpdatedOn(): Long
}
