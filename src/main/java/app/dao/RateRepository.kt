package app.dao

import androidx.room.Dao
import app.board2.Rate
import io.reactivex.Single

/** Room DAO of the rates table, implemented by Room's generated [RateDao]. */
@Dao
interface RateRepository {
    fun insertAll(list: List<@JvmSuppressWildcards Rate>)
    fun clear()
    fun getAll(): Single<List<Rate>>
}
