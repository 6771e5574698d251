/*
 * Declares the stations table's operations: a Completable bulk insert and delete, a Single lookup
 * by one code, and Observable searches by name or by a list of codes.
 */
package app.dao

import androidx.room.Dao
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** Room DAO of the stations table, implemented by Room's generated [StationDaoImpl]. */
@Dao
interface StationDao {
    fun insertAll(items: List<@JvmSuppressWildcards Station>): Completable
    fun deleteAll(): Completable
    fun findByCode(code: String): Single<Station>
    /**
     * Each name search takes two templates, templateStarts and template; the three searches differ
     * only in which name they search by.
     */
    fun searchByRussianTunedName(templateStarts: String, template: String): Observable<List<Station>>
    fun searchByBelarusianTunedName(templateStarts: String, template: String): Observable<List<Station>>
    fun searchByLatinName(templateStarts: String, template: String): Observable<List<Station>>
    fun findByCodes(codes: List<@JvmSuppressWildcards String>): Observable<List<Station>>
    fun findGroupedByCodes(codes: List<@JvmSuppressWildcards String>): Single<List<Station>>
}
