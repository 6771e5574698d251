package app.dao

import androidx.room.Dao
import app.directory.Parameter
import io.reactivex.Flowable

/** Room DAO of the sppd_parameters table; Room's generated [SppdParameterDao] extends it. */
@Dao
abstract class SppdParameterRepository {
    abstract fun insertAll(list: List<@JvmWildcard Parameter>)
    abstract fun clear()
    abstract fun findByCode(code: String): Flowable<List<Parameter>>
    abstract fun getMaxUpdatedOn(): Long
}
