/*
 * Declares how a favorite route's timetable is stored and read back. The Timetable row and its
 * items, places, prices, tariffs, privileges and baggage each have their own Completable insert.
 * One Single read returns the whole tree as FavoriteTimetableDetails, and a delete removes it by
 * timetable id.
 */
package app.dao

import androidx.room.Dao
import app.timetable4.Timetable
import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.Price
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import io.reactivex.Completable
import io.reactivex.Single
import relations.FavoriteTimetableDetails

/** Room DAO of a favorite route's stored timetable tree, implemented by Room's generated [TimetableDaoImpl]. */
@Dao
interface TimetableDao {
    fun insertPlaces(places: List<@JvmSuppressWildcards Place>): Completable
    /**
     * Takes the same String timetable id that getFavoriteTimetable reads by.
     */
    fun deleteFavorite(timetableId: String): Completable
    /**
     * The Timetable row and each of its parts are separate inserts, so callers chain these
     * Completables to store one tree.
     */
    fun insertFavoriteTimetable(t: Timetable): Completable
    fun insertPrivileges(list: List<@JvmSuppressWildcards Privilege>): Completable
    fun insertTariffs(tariffs: List<@JvmSuppressWildcards Tariff>): Completable
    fun insertTimetableItems(items: List<@JvmSuppressWildcards TimetableItem>): Completable
    fun getFavoriteTimetable(timetableId: String): Single<FavoriteTimetableDetails>
    fun insertPrices(prices: List<@JvmSuppressWildcards Price>): Completable
    fun insertBaggage(baggage: List<@JvmSuppressWildcards Baggage>): Completable
}
