package app.dao

import androidx.room.Dao
import app.directory.PaymentSystem
import io.reactivex.Single

/** Room DAO of the payment_systems table; Room's generated [PaymentSystemDao] extends it. */
@Dao
abstract class PaymentSystemRepository {
    abstract fun insertAll(list: List<@JvmWildcard PaymentSystem>)
    abstract fun clear()
    abstract fun getAll(): Single<List<PaymentSystem>>
    abstract fun getMaxUpdatedOn(): Long
    abstract fun getByType(type: by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType): Single<PaymentSystem>
}
