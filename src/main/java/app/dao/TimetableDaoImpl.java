/*
 * Stores railway timetable data in a Room-backed SQLite database and reads a saved favorite
 * timetable back as a nested object graph. Writes go through one INSERT OR REPLACE adapter per
 * table. Each adapter is wrapped in a Completable that opens its own transaction when subscribed
 * and commits only after every row is inserted. Reads start in getFavoriteTimetable, which fetches
 * the favorite row and then calls loadItemsForTimetables and loadTariffsForTimetables. Those in
 * turn call loadPlacesForItems, loadPricesForPlaces, loadBaggageForTariffs and
 * loadPrivilegesForTariffs. Each loader fills lists owned by its caller and keyed by a parent id,
 * so the parent objects built afterwards share those same list instances.
 */
package app.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage;
import by.syvetia.railwayclient.domain.model.entities.timetable.Place;
import by.syvetia.railwayclient.domain.model.entities.timetable.Price;
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege;
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;

import app.timetable4.Timetable;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import kotlin.collections.CollectionsKt;
import relations.FavoriteTimetableDetails;
import relations.PlaceWithPrices;
import relations.TariffWithBaggageAndPrivileges;
import relations.TimetableItemWithPlaces;
import utils.ComparisonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every field is final and is assigned once in the constructor. The same adapters and the same
 * delete statement are reused by every call on one instance, and all of them are bound to the one
 * database passed in.
 */
public final class TimetableDaoImpl implements TimetableDao {
    /**
     * Holds the text conversions used in both directions. On write, bigDecimalToString turns money
     * columns into text. On read, stringToBigDecimal and stringToDoubleList rebuild values from
     * cursor rows.
     */
    public final ComparisonUtils converters = new ComparisonUtils();
    /**
     * Every Completable and the Single below begin and end their transactions on this instance.
     * The loader methods query it directly, inside the transaction that getFavoriteTimetable has
     * already opened.
     */
    public final RoomDatabase database;
    /**
     * Binds only the timetable id into favorite_routes_everyday_timetable. The two list arguments
     * a Timetable is built with are not written by this adapter.
     */
    public final EntityInsertionAdapter<Timetable> favoriteTimetableInsertionAdapter;
    /**
     * Writes a TimetableItem as 52 columns: 41 for its own fields, followed by 11 that hold its
     * embedded Tariff in the same row.
     */
    public final EntityInsertionAdapter<TimetableItem> timetableItemInsertionAdapter;
    /**
     * Writes tariffs to timetable_tariffs using the same column names as the tariff embedded in
     * timetable_items. Because of this, loadTariffsForTimetables reads this table with the same
     * layout.
     */
    public final EntityInsertionAdapter<Tariff> tariffInsertionAdapter;
    /**
     * Writes places linked to their parent item through timetableItemId, which is the column
     * loadPlacesForItems filters on.
     */
    public final EntityInsertionAdapter<Place> placeInsertionAdapter;
    /**
     * Writes price rows linked to a place through placeId. The Double list of each Price is
     * flattened into one text column during bind.
     */
    public final EntityInsertionAdapter<Price> priceInsertionAdapter;
    /**
     * Writes baggage rows linked to a tariff by a numeric tariffId. loadBaggageForTariffs reads
     * that key back with getLong.
     */
    public final EntityInsertionAdapter<Baggage> baggageInsertionAdapter;
    /**
     * Writes privilege rows, also linked by numeric tariffId, with three name columns and a price
     * stored as text.
     */
    public final EntityInsertionAdapter<Privilege> privilegeInsertionAdapter;
    /**
     * Reusable DELETE statement. deleteFavorite acquires it, binds the argument, executes it and
     * releases it, so the next caller gets the same statement back.
     */
    public final SharedSQLiteStatement deleteFavoriteStatement;

    /**
     * Builds all adapters up front. None of them touches the database until an insert Completable
     * is subscribed. The anonymous adapters reach converters through TimetableDaoImpl.this, and
     * its field initializer runs before this body.
     */
    public TimetableDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.favoriteTimetableInsertionAdapter = new EntityInsertionAdapter<Timetable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Timetable entity) {
                // A null id is bound as SQL NULL instead of being passed to bindString. The same
                // null-to-bindNull branch is repeated for every nullable String column bound in
                // the adapters below.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one on a unique or
                // primary key replaces it instead of failing the insert. Saving the same favorite
                // twice therefore completes normally.
                return "INSERT OR REPLACE INTO `favorite_routes_everyday_timetable` (`timetableId`) VALUES (?)";
            }
        };
        // Placeholders are bound strictly by position. The index in each bind call must match the
        // column order in createQuery below, so adding a column means renumbering every later
        // index here and every cursor index in loadItemsForTimetables.
        this.timetableItemInsertionAdapter = new EntityInsertionAdapter<TimetableItem>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TimetableItem entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTimetableId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTimetableId());
                }
                // Unlike the plain String columns, minPrice has no bindNull branch. The BigDecimal
                // is converted to text by converters and always passed to bindString for column 3.
                final String _tmp = TimetableDaoImpl.this.converters.bigDecimalToString(entity.getMinPrice());
                statement.bindString(3, _tmp);
                // Times and durationInMinutes are bound as integers with no null branch. Their
                // formatted string forms go into separate nullable text columns.
                statement.bindLong(4, entity.getFromTime());
                if (entity.getFromTimeFormatted() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFromTimeFormatted());
                }
                if (entity.getFromDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getFromDate());
                }
                if (entity.getFromDateFormatted() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFromDateFormatted());
                }
                statement.bindLong(8, entity.getToTime());
                if (entity.getToTimeFormatted() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getToTimeFormatted());
                }
                if (entity.getToDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getToDate());
                }
                if (entity.getToDateFormatted() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getToDateFormatted());
                }
                if (entity.getFromStationName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getFromStationName());
                }
                if (entity.getToStationName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getToStationName());
                }
                if (entity.getFromStationId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getFromStationId());
                }
                if (entity.getToStationId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getToStationId());
                }
                if (entity.getFromStationExp() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getFromStationExp());
                }
                if (entity.getToStationExp() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getToStationExp());
                }
                // Booleans are stored as 1 for true and 0 for false. loadItemsForTimetables reads
                // them back as value != 0, so any non-zero stored value reads as true.
                final int _tmp_1 = entity.isFromStationBorderline() ? 1 : 0;
                statement.bindLong(18, (long)_tmp_1);
                final int _tmp_2 = entity.isToStationBorderline() ? 1 : 0;
                statement.bindLong(19, (long)_tmp_2);
                if (entity.getFromCountryCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getFromCountryCode());
                }
                if (entity.getToCountryCode() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getToCountryCode());
                }
                if (entity.getFromMainStationCode() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getFromMainStationCode());
                }
                if (entity.getToMainStationCode() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getToMainStationCode());
                }
                statement.bindLong(24, entity.getDurationInMinutes());
                if (entity.getDurationHours() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getDurationHours());
                }
                if (entity.getDurationMinutes() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getDurationMinutes());
                }
                if (entity.getTrainNumber() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getTrainNumber());
                }
                if (entity.getTrainThread() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getTrainThread());
                }
                if (entity.getTrainName() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getTrainName());
                }
                if (entity.getTrainType() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getTrainType());
                }
                if (entity.getTrainDays() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getTrainDays());
                }
                if (entity.getTrainDaysExcept() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getTrainDaysExcept());
                }
                // Columns 33 to 41 are all flags, stored with the same 1/0 encoding as the
                // borderline flags above.
                final int _tmp_3 = entity.isBy() ? 1 : 0;
                statement.bindLong(33, (long)_tmp_3);
                final int _tmp_4 = entity.isLeft() ? 1 : 0;
                statement.bindLong(34, (long)_tmp_4);
                final int _tmp_5 = entity.isTrainHasFreeSeats() ? 1 : 0;
                statement.bindLong(35, (long)_tmp_5);
                final int _tmp_6 = entity.isTicketSellingAllowed() ? 1 : 0;
                statement.bindLong(36, (long)_tmp_6);
                final int _tmp_7 = entity.isElectronicRegistrationAvailable() ? 1 : 0;
                statement.bindLong(37, (long)_tmp_7);
                final int _tmp_8 = entity.getHasSeatsForDisabled() ? 1 : 0;
                statement.bindLong(38, (long)_tmp_8);
                final int _tmp_9 = entity.getHasSeatsForPassengerWithBicycle() ? 1 : 0;
                statement.bindLong(39, (long)_tmp_9);
                final int _tmp_10 = entity.getWithUKEB() ? 1 : 0;
                statement.bindLong(40, (long)_tmp_10);
                final int _tmp_11 = entity.getWithASMBP() ? 1 : 0;
                statement.bindLong(41, (long)_tmp_11);
                // The embedded Tariff is flattened into columns 42 to 52 of this same row; it is
                // not written to timetable_tariffs.
                final Tariff _tmpTariff = entity.getTariff();
                if (_tmpTariff != null) {
                    // When a tariff exists, tariffId is always bound as a number with no null
                    // branch. At least one tariff column is therefore non-null, which lets the
                    // reader tell a present tariff from an absent one.
                    statement.bindLong(42, _tmpTariff.getTariffId());
                    if (_tmpTariff.getTimetableId() == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmpTariff.getTimetableId());
                    }
                    final int _tmp_12 = _tmpTariff.getAvailable() ? 1 : 0;
                    statement.bindLong(44, (long)_tmp_12);
                    statement.bindLong(45, _tmpTariff.getDistance());
                    // The tariff price, like minPrice, is converted to text and bound without a
                    // null branch.
                    final String _tmp_13 = TimetableDaoImpl.this.converters.bigDecimalToString(_tmpTariff.getPrice());
                    statement.bindString(46, _tmp_13);
                    if (_tmpTariff.getRouteId() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpTariff.getRouteId());
                    }
                    if (_tmpTariff.getTrainType() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpTariff.getTrainType());
                    }
                    if (_tmpTariff.getFromStationName() == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmpTariff.getFromStationName());
                    }
                    if (_tmpTariff.getToStationName() == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmpTariff.getToStationName());
                    }
                    if (_tmpTariff.getFromStationExp() == null) {
                        statement.bindNull(51);
                    } else {
                        statement.bindString(51, _tmpTariff.getFromStationExp());
                    }
                    if (_tmpTariff.getToStationExp() == null) {
                        statement.bindNull(52);
                    } else {
                        statement.bindString(52, _tmpTariff.getToStationExp());
                    }
                } else {
                    // With no tariff, all eleven tariff columns are set to NULL.
                    // loadItemsForTimetables treats a row where those eleven are all NULL as
                    // having no tariff, so this branch reads back as a null Tariff.
                    statement.bindNull(42);
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                }
            }

            @Override
            public String createQuery() {
                // The statement lists 52 column names and 52 placeholders. The tariff columns use
                // their own names, such as timetableIdInTariff and train_type, so they do not
                // clash with the item's timetableId and trainType.
                return "INSERT OR REPLACE INTO `timetable_items` (`timetableItemId`,`timetableId`,`minPrice`,`fromTime`,`fromTimeFormatted`,`fromDate`,`fromDateFormatted`,`toTime`,`toTimeFormatted`,`toDate`,`toDateFormatted`,`fromStationName`,`toStationName`,`fromStationId`,`toStationId`,`fromStationExp`,`toStationExp`,`isFromStationBorderline`,`isToStationBorderline`,`fromCountryCode`,`toCountryCode`,`fromMainStationCode`,`toMainStationCode`,`durationInMinutes`,`durationHours`,`durationMinutes`,`trainNumber`,`trainThread`,`trainName`,`trainType`,`trainDays`,`trainDaysExcept`,`isBy`,`isLeft`,`isTrainHasFreeSeats`,`isTicketSellingAllowed`,`isElectronicRegistrationAvailable`,`hasSeatsForDisabled`,`hasSeatsForPassengerWithBicycle`,`withUKEB`,`withASMBP`,`tariffId`,`timetableIdInTariff`,`available`,`distance`,`price`,`routeId`,`train_type`,`fromStationNameTariff`,`toStationNameTariff`,`fromStationExpTariff`,`toStationExpTariff`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a standalone tariff with the same eleven values the item adapter writes for an
        // embedded one, at positions 1 to 11 instead of 42 to 52.
        this.tariffInsertionAdapter = new EntityInsertionAdapter<Tariff>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Tariff entity) {
                // tariffId is bound with bindLong and no null branch. It is the key that both
                // loadBaggageForTariffs and loadPrivilegesForTariffs match on.
                statement.bindLong(1, entity.getTariffId());
                if (entity.getTimetableId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTimetableId());
                }
                // available is stored as 1 or 0 and read back as value != 0.
                final int _tmp = entity.getAvailable() ? 1 : 0;
                statement.bindLong(3, (long)_tmp);
                statement.bindLong(4, entity.getDistance());
                // The price is stored as text produced by converters, with no null branch, as in
                // the other adapters.
                final String _tmp_1 = TimetableDaoImpl.this.converters.bigDecimalToString(entity.getPrice());
                statement.bindString(5, _tmp_1);
                if (entity.getRouteId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRouteId());
                }
                if (entity.getTrainType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTrainType());
                }
                if (entity.getFromStationName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFromStationName());
                }
                if (entity.getToStationName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getToStationName());
                }
                if (entity.getFromStationExp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFromStationExp());
                }
                if (entity.getToStationExp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getToStationExp());
                }
            }

            @Override
            public String createQuery() {
                // The column list matches the embedded tariff columns in timetable_items one for
                // one. As a result, loadTariffsForTimetables uses indices 0 to 10 in this exact
                // order.
                return "INSERT OR REPLACE INTO `timetable_tariffs` (`tariffId`,`timetableIdInTariff`,`available`,`distance`,`price`,`routeId`,`train_type`,`fromStationNameTariff`,`toStationNameTariff`,`fromStationExpTariff`,`toStationExpTariff`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a place into seven columns. Its link to a timetable item is the plain string
        // timetableItemId.
        this.placeInsertionAdapter = new EntityInsertionAdapter<Place>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Place entity) {
                if (entity.getPlaceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPlaceId());
                }
                if (entity.getTimetableItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTimetableItemId());
                }
                // carType and numberOfSeats at position 7 are bound as integers without a null
                // branch. freeSeats and price stay plain strings and are not converted.
                statement.bindLong(3, entity.getCarType());
                if (entity.getFreeSeats() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getFreeSeats());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPrice());
                }
                if (entity.getPriceType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPriceType());
                }
                statement.bindLong(7, entity.getNumberOfSeats());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `timetable_item_places` (`placeId`,`timetableItemId`,`carType`,`freeSeats`,`price`,`priceType`,`numberOfSeats`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds a price row into five columns. The fifth column is the flattened Double list.
        this.priceInsertionAdapter = new EntityInsertionAdapter<Price>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Price entity) {
                if (entity.getPriceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPriceId());
                }
                if (entity.getPlaceId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPlaceId());
                }
                // places is bound as an integer with no null branch; classService may be NULL.
                statement.bindLong(3, entity.getPlaces());
                if (entity.getClassService() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getClassService());
                }
                // Prices are stored as a ";"-separated string
                final List<Double> _tmpPrices = entity.getPrices();
                // Empty prefix and suffix mean the text is only the joined values. A limit of -1
                // means no truncation, so the "..." text is never added. Each element goes through
                // String.valueOf, so [12.5, 3.0] is stored as "12.5;3.0" and is read back through
                // stringToDoubleList.
                final String _tmp = CollectionsKt.joinToString(_tmpPrices, ";", "", "", -1, "...", value -> String.valueOf(value));
                statement.bindString(5, _tmp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `place_prices` (`priceId`,`placeId`,`places`,`classservice`,`prices`) VALUES (?,?,?,?,?)";
            }
        };
        // Binds a baggage row into five columns. Only the name column can hold NULL.
        this.baggageInsertionAdapter = new EntityInsertionAdapter<Baggage>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Baggage entity) {
                // baggageId, tariffId and discount are all bound as integers with no null branch.
                // loadBaggageForTariffs reads them back without an isNull check.
                statement.bindLong(1, entity.getBaggageId());
                statement.bindLong(2, entity.getTariffId());
                statement.bindLong(3, entity.getDiscount());
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                // The price is converted to text, as for tariffs and privileges.
                final String _tmp = TimetableDaoImpl.this.converters.bigDecimalToString(entity.getPrice());
                statement.bindString(5, _tmp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tariff_baggage` (`baggageId`,`tariffId`,`discount`,`name`,`price`) VALUES (?,?,?,?,?)";
            }
        };
        // Binds a privilege row into seven columns. It carries three separately stored names:
        // name, nameBy and nameEng.
        this.privilegeInsertionAdapter = new EntityInsertionAdapter<Privilege>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Privilege entity) {
                // Unlike baggage, the privilege id is a String and may be NULL. tariffId stays
                // numeric so it matches the tariff keys.
                if (entity.getPrivilegeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPrivilegeId());
                }
                statement.bindLong(2, entity.getTariffId());
                statement.bindLong(3, entity.getDiscount());
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getNameBy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNameBy());
                }
                if (entity.getNameEng() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNameEng());
                }
                // Price text comes from converters; it is turned back into a BigDecimal by
                // stringToBigDecimal on read.
                final String _tmp = TimetableDaoImpl.this.converters.bigDecimalToString(entity.getPrice());
                statement.bindString(7, _tmp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tariff_privilege` (`privilegeId`,`tariffId`,`discount`,`name`,`nameBy`,`nameEng`,`price`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // The delete is created once and reused. SharedSQLiteStatement hands out one compiled
        // statement that callers must release after use.
        this.deleteFavoriteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses SQLite's == equality. A NULL argument makes the comparison unknown, so a
                // null timetableId deletes no row.
                final String _query = "DELETE FROM favorite_routes_everyday_timetable WHERE timetableId == ?";
                return _query;
            }
        };
    }

    /**
     * Nothing runs until the Completable is subscribed. Each subscription opens a transaction,
     * inserts every place in list order, and commits only if all the inserts succeed.
     */
    @Override
    public Completable insertPlaces(final List<Place> places) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Room's check that this blocking transaction is not started from within a
                // suspending transaction.
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.placeInsertionAdapter.insert(places);
                    // Marking success before endTransaction is what makes the inserts permanent.
                    // If insert throws, this line is skipped and endTransaction in finally rolls
                    // back every row of the list.
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Removes the favorite row with the given id. Items, places and tariffs stored for that id are
     * not touched by this statement.
     */
    @Override
    public Completable deleteFavorite(final String timetableId) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired inside call, so each subscription takes it, binds its
                // own argument, and releases it in finally even when the delete throws.
                final SupportSQLiteStatement _stmt = TimetableDaoImpl.this.deleteFavoriteStatement.acquire();
                if (timetableId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, timetableId);
                }
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, and that number is
                    // discarded. Deleting an id that is not stored still completes normally.
                    _stmt.executeUpdateDelete();
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                    // Release comes after endTransaction, so the shared statement is handed back
                    // only once the transaction that used it has ended.
                    TimetableDaoImpl.this.deleteFavoriteStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Stores only the timetable id. Items and tariffs are not written here; insertTimetableItems
     * and insertTariffs write those tables.
     */
    @Override
    public Completable insertFavoriteTimetable(final Timetable t) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    // A conflicting favorite row is replaced under the adapter's OR REPLACE, so
                    // this insert does not fail on a duplicate id.
                    TimetableDaoImpl.this.favoriteTimetableInsertionAdapter.insert(t);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Inserts the whole list in one transaction. An empty list commits a transaction that writes
     * no rows.
     */
    @Override
    public Completable insertPrivileges(final List<Privilege> list) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.privilegeInsertionAdapter.insert(list);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Tariffs written here go to timetable_tariffs, the table loadTariffsForTimetables reads.
     * Tariffs embedded in timetable items are written by insertTimetableItems instead.
     */
    @Override
    public Completable insertTariffs(final List<Tariff> tariffs) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.tariffInsertionAdapter.insert(tariffs);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Writes items together with their embedded tariff columns. The places of each item are stored
     * by insertPlaces and linked back through timetableItemId on read.
     */
    @Override
    public Completable insertTimetableItems(final List<TimetableItem> items) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.timetableItemInsertionAdapter.insert(items);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Returns a Single that emits one nested FavoriteTimetableDetails, or fails with
     * EmptyResultSetException when no favorite row matches. The query is acquired and bound when
     * this method is called, not when the Single is subscribed, and it is released in the
     * callable's finalize.
     */
    @Override
    public Single<FavoriteTimetableDetails> getFavoriteTimetable(final String timetableId) {
        // The second argument, 1, is the number of bind arguments the pooled query must hold,
        // matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_routes_everyday_timetable WHERE timetableId == ?", 1);
        if (timetableId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, timetableId);
        }
        return RxRoom.createSingle(new Callable<FavoriteTimetableDetails>() {
            @Override
            public FavoriteTimetableDetails call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                // Every relation query runs inside this one transaction: items, places, prices,
                // tariffs, baggage and privileges are all read against the same database state as
                // the favorite row. On the error path, success is never marked.
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    // The cursor is walked twice, first to collect keys and then, after a rewind,
                    // to build the result.
                    final Cursor _cursor = DBUtil.query(TimetableDaoImpl.this.database, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails at once if the result has no timetableId
                        // column. The loaders below use getColumnIndex instead and simply return
                        // on -1.
                        final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "timetableId");
                        // Two maps keyed by timetableId hold empty lists that
                        // loadItemsForTimetables and loadTariffsForTimetables fill in place. The
                        // same list objects later become fields of the result.
                        final ArrayMap<String, ArrayList<TimetableItemWithPlaces>> _collectionItem = new ArrayMap<String, ArrayList<TimetableItemWithPlaces>>();
                        final ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>> _collectionTariffs = new ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>>();
                        String _tmpKey;
                        // First pass: one empty list per distinct timetableId. The null check on
                        // get stops a repeated id from replacing a list already registered.
                        while (_cursor.moveToNext()) {
                            _tmpKey = _cursor.getString(_cursorIndexOfTimetableId);
                            if (_collectionItem.get(_tmpKey) == null) {
                                _collectionItem.put(_tmpKey, new ArrayList<TimetableItemWithPlaces>());
                            }
                            // The same key is read again for the second map, since both relations
                            // hang off the same timetableId.
                            _tmpKey = _cursor.getString(_cursorIndexOfTimetableId);
                            if (_collectionTariffs.get(_tmpKey) == null) {
                                _collectionTariffs.put(_tmpKey, new ArrayList<TariffWithBaggageAndPrivileges>());
                            }
                        }
                        // Rewinding to -1 places the cursor before the first row. This is needed
                        // because the first pass left it past the last row.
                        _cursor.moveToPosition(-1);
                        // The loaders run before the result is assembled, so the lists handed to
                        // FavoriteTimetableDetails already hold their children.
                        TimetableDaoImpl.this.loadItemsForTimetables(_collectionItem);
                        TimetableDaoImpl.this.loadTariffsForTimetables(_collectionTariffs);
                        final FavoriteTimetableDetails _result;
                        // Only the first row becomes the result, even if several rows matched. An
                        // empty cursor leaves _result null, which leads to the exception below.
                        if (_cursor.moveToFirst()) {
                            final Timetable _tmpTimetable;
                            // A NULL timetableId in the row produces a null Timetable rather than
                            // one with a null id.
                            if (! _cursor.isNull(_cursorIndexOfTimetableId)) {
                                final String _tmpId;
                                if (_cursor.isNull(_cursorIndexOfTimetableId)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(_cursorIndexOfTimetableId);
                                }
                                // The Timetable carries only its id, and its two list arguments
                                // are empty. The loaded data lives in the items and tariffs fields
                                // of the result instead.
                                _tmpTimetable = new Timetable(_tmpId, CollectionsKt.emptyList(), CollectionsKt.emptyList());
                            } else {
                                _tmpTimetable = null;
                            }
                            final ArrayList<TimetableItemWithPlaces> _tmpItemsCollection;
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTimetableId);
                            // Looks up the list filled by loadItemsForTimetables. If the key has
                            // no entry, a new empty list is used, so items is never null.
                            final ArrayList<TimetableItemWithPlaces> _tmpItemsCollection_1 = _collectionItem.get(_tmpKey_1);
                            if (_tmpItemsCollection_1 != null) {
                                _tmpItemsCollection = _tmpItemsCollection_1;
                            } else {
                                _tmpItemsCollection = new ArrayList<TimetableItemWithPlaces>();
                            }
                            final ArrayList<TariffWithBaggageAndPrivileges> _tmpTariffsCollection;
                            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTimetableId);
                            // Same lookup for tariffs, with an empty list as the fallback so
                            // tariffs is never null.
                            final ArrayList<TariffWithBaggageAndPrivileges> _tmpTariffsCollection_1 = _collectionTariffs.get(_tmpKey_2);
                            if (_tmpTariffsCollection_1 != null) {
                                _tmpTariffsCollection = _tmpTariffsCollection_1;
                            } else {
                                _tmpTariffsCollection = new ArrayList<TariffWithBaggageAndPrivileges>();
                            }
                            _result = new FavoriteTimetableDetails();
                            _result.timetable = _tmpTimetable;
                            _result.items = _tmpItemsCollection;
                            _result.tariffs = _tmpTariffsCollection;
                        } else {
                            _result = null;
                        }
                        // The exception propagates out of call, so the Single emits an error.
                        // endTransaction then runs with no success mark, and the cursor is closed
                        // by the inner finally.
                        if (_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        TimetableDaoImpl.this.database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }

            // Returns the pooled query to Room when this callable is garbage collected. It cannot
            // be released inside call, because each new subscription to the Single runs call again
            // with the same bound query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Each Price's Double list is flattened during bind. Prices written here read back through
     * stringToDoubleList in loadPricesForPlaces.
     */
    @Override
    public Completable insertPrices(final List<Price> prices) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.priceInsertionAdapter.insert(prices);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Inserts all baggage rows in one transaction. Each row's tariffId must match a stored tariff
     * for loadBaggageForTariffs to attach it.
     */
    @Override
    public Completable insertBaggage(final List<Baggage> baggage) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TimetableDaoImpl.this.database.assertNotSuspendingTransaction();
                TimetableDaoImpl.this.database.beginTransaction();
                try {
                    TimetableDaoImpl.this.baggageInsertionAdapter.insert(baggage);
                    TimetableDaoImpl.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    TimetableDaoImpl.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Fills each list in _map with the Price rows whose placeId equals that list's key. The map is
     * both the input, through its keys, and the output, through its values; nothing is returned.
     */
    public final void loadPricesForPlaces(final ArrayMap<String, ArrayList<Price>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // With more than 999 keys, the map is cut into consecutive slices of at most 999, and each
        // slice is loaded by a recursive call. This keeps each IN list within SQLite's common
        // 999-variable limit; for example, 2500 keys become calls with 999, 999 and 502 keys.
        if(_map.size() > 999) {
            // Range query max limit reached
            ArrayMap<String, ArrayList<Price>> _tmpInnerMap = new ArrayMap<String, ArrayList<Price>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The slice holds the same list objects as _map, so rows added during the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                // Once the slice reaches 999 entries, it is loaded, a fresh slice is started, and
                // the counter restarts at 0.
                if (_tmpInnerMapKeyIndex == 999) {
                    loadPricesForPlaces(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<Price>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            // Loads the leftover slice. When the key count is an exact multiple of 999, the
            // counter is 0 here and nothing more is loaded.
            if(_tmpInnerMapKeyIndex > 0) {
                loadPricesForPlaces(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `priceId`,`placeId`,`places`,`classservice`,`prices` FROM `place_prices` WHERE `placeId` IN (");
        final int _inputSize = _keySet.size();
        // appendPlaceholders writes one ? per key, separated by commas; for three keys the SQL
        // ends with IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order. The order does not matter, because rows are
        // matched back by their placeId value, not by position.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If the result has no placeId column, the method returns and leaves every list as it
            // was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "placeId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indices are valid because the SELECT names its five columns explicitly in this
            // order.
            final int _cursorIndexOfPriceId = 0;
            final int _cursorIndexOfPlaceId = 1;
            final int _cursorIndexOfPlaces = 2;
            final int _cursorIndexOfClassService = 3;
            final int _cursorIndexOfPrices = 4;
            while (_cursor.moveToNext()) {
                final ArrayList<Price> _tmpRelation;
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // A row whose placeId has no entry in _map is skipped.
                _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final String _tmpPriceId;
                    if (_cursor.isNull(_cursorIndexOfPriceId)) {
                        _tmpPriceId = null;
                    } else {
                        _tmpPriceId = _cursor.getString(_cursorIndexOfPriceId);
                    }
                    final String _tmpPlaceId;
                    if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                        _tmpPlaceId = null;
                    } else {
                        _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                    }
                    final int _tmpPlaces;
                    _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
                    final String _tmpClassService;
                    if (_cursor.isNull(_cursorIndexOfClassService)) {
                        _tmpClassService = null;
                    } else {
                        _tmpClassService = _cursor.getString(_cursorIndexOfClassService);
                    }
                    final List<Double> _tmpPricesConverted;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPrices)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPrices);
                    }
                    // The stored text, for example "12.5;3.0", is turned back into a Double list
                    // by converters. A NULL column passes null to stringToDoubleList.
                    _tmpPricesConverted = converters.stringToDoubleList(_tmp);
                    // Each matching row becomes a new Price appended to its list. Several rows for
                    // one place give several Price entries in that list.
                    final Price _item_1 = new Price(_tmpPriceId,_tmpPlaceId,_tmpPlaces,_tmpClassService,_tmpPricesConverted);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each tariff's list with baggage rows, using the same fill-in-place scheme as the
     * String-keyed loaders. Keys here are long tariff ids held in a LongSparseArray.
     */
    public final void loadBaggageForTariffs(final LongSparseArray<ArrayList<Baggage>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Slices the same way as the String loaders; for example, 1000 tariffs give one call with
        // 999 keys and one with 1.
        if (_map.size() > 999) {
            // Range query max limit reached
            LongSparseArray<ArrayList<Baggage>> _tmpInnerMap = new LongSparseArray<ArrayList<Baggage>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == 999) {
                    loadBaggageForTariffs(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Baggage>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            if (_tmpInnerMapKeyIndex > 0) {
                loadBaggageForTariffs(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `baggageId`,`tariffId`,`discount`,`name`,`price` FROM `tariff_baggage` WHERE `tariffId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound with bindLong in the array's index order, which for LongSparseArray is
        // ascending key order.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If tariffId is missing from the result, the method returns with the lists unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tariffId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfBaggageId = 0;
            final int _cursorIndexOfTariffId = 1;
            final int _cursorIndexOfDiscount = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfPrice = 4;
            while (_cursor.moveToNext()) {
                final ArrayList<Baggage> _tmpRelation;
                // The row's tariffId is read as a long so it matches the LongSparseArray keys
                // exactly.
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final int _tmpBaggageId;
                    // baggageId, tariffId and discount are read without an isNull check, in line
                    // with the adapter, which binds them without a null branch.
                    _tmpBaggageId = _cursor.getInt(_cursorIndexOfBaggageId);
                    final int _tmpTariffId;
                    _tmpTariffId = _cursor.getInt(_cursorIndexOfTariffId);
                    final int _tmpDiscount;
                    _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final BigDecimal _tmpPriceConverted;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPrice);
                    }
                    // Price text becomes a BigDecimal through converters. A NULL column passes
                    // null to stringToBigDecimal.
                    _tmpPriceConverted = converters.stringToBigDecimal(_tmp);
                    final Baggage _item_1 = new Baggage(_tmpBaggageId,_tmpTariffId,_tmpDiscount,_tmpName,_tmpPriceConverted);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each tariff's list with privilege rows. It is called right after loadBaggageForTariffs
     * with a map holding the same tariff keys.
     */
    public final void loadPrivilegesForTariffs(final LongSparseArray<ArrayList<Privilege>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // For example, 1998 keys become exactly two full slices of 999, and the leftover branch
        // below then loads nothing.
        if (_map.size() > 999) {
            // Range query max limit reached
            LongSparseArray<ArrayList<Privilege>> _tmpInnerMap = new LongSparseArray<ArrayList<Privilege>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == 999) {
                    loadPrivilegesForTariffs(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<Privilege>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            if(_tmpInnerMapKeyIndex > 0) {
                loadPrivilegesForTariffs(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `privilegeId`,`tariffId`,`discount`,`name`,`nameBy`,`nameEng`,`price` FROM `tariff_privilege` WHERE `tariffId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds one long per tariff key, in the same ascending order used by the baggage loader.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // If tariffId is absent from the result, the lists are left unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tariffId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPrivilegeId = 0;
            final int _cursorIndexOfTariffId = 1;
            final int _cursorIndexOfDiscount = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfNameBy = 4;
            final int _cursorIndexOfNameEng = 5;
            final int _cursorIndexOfPrice = 6;
            while (_cursor.moveToNext()) {
                final ArrayList<Privilege> _tmpRelation;
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                _tmpRelation = _map.get(_tmpKey);
                // Rows whose tariffId is not in _map are ignored.
                if (_tmpRelation != null) {
                    final String _tmpPrivilegeId;
                    // privilegeId is checked for NULL because the adapter may store it as NULL.
                    if (_cursor.isNull(_cursorIndexOfPrivilegeId)) {
                        _tmpPrivilegeId = null;
                    } else {
                        _tmpPrivilegeId = _cursor.getString(_cursorIndexOfPrivilegeId);
                    }
                    final int _tmpTariffId;
                    _tmpTariffId = _cursor.getInt(_cursorIndexOfTariffId);
                    final int _tmpDiscount;
                    _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpNameBy;
                    if (_cursor.isNull(_cursorIndexOfNameBy)) {
                        _tmpNameBy = null;
                    } else {
                        _tmpNameBy = _cursor.getString(_cursorIndexOfNameBy);
                    }
                    final String _tmpNameEng;
                    if (_cursor.isNull(_cursorIndexOfNameEng)) {
                        _tmpNameEng = null;
                    } else {
                        _tmpNameEng = _cursor.getString(_cursorIndexOfNameEng);
                    }
                    final BigDecimal _tmpPriceConverted;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPrice)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPrice);
                    }
                    // Same text-to-BigDecimal conversion as for baggage.
                    _tmpPriceConverted = converters.stringToBigDecimal(_tmp);
                    // The constructor arguments follow the column order of the SELECT above: id,
                    // tariffId, discount, three names, price.
                    final Privilege _item_1 = new Privilege(_tmpPrivilegeId,_tmpTariffId,_tmpDiscount,_tmpName,_tmpNameBy,_tmpNameEng,_tmpPriceConverted);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each timetable item's list with PlaceWithPrices. It first collects the placeIds of
     * every returned place and loads their prices through loadPricesForPlaces, so one call reaches
     * two levels down. It is called from inside loadItemsForTimetables.
     */
    public final void loadPlacesForItems(final ArrayMap<String, ArrayList<PlaceWithPrices>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Slices keys as the other loaders do. Each slice runs its own nested price load, so 1500
        // item ids give two place queries, each followed by its own price query.
        if(_map.size() > 999) {
            // Range query max limit reached
            ArrayMap<String, ArrayList<PlaceWithPrices>> _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceWithPrices>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == 999) {
                    loadPlacesForItems(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<PlaceWithPrices>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            if(_tmpInnerMapKeyIndex > 0) {
                loadPlacesForItems(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `placeId`,`timetableItemId`,`carType`,`freeSeats`,`price`,`priceType`,`numberOfSeats` FROM `timetable_item_places` WHERE `timetableItemId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Item ids are bound as strings; a null key is bound as NULL and matches no row in the IN
        // list.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // If the result has no timetableItemId column, the method returns without filling any
            // list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "timetableItemId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The fixed indices follow the seven-column SELECT above.
            final int _cursorIndexOfPlaceId = 0;
            final int _cursorIndexOfTimetableItemId = 1;
            final int _cursorIndexOfCarType = 2;
            final int _cursorIndexOfFreeSeats = 3;
            final int _cursorIndexOfPrice = 4;
            final int _cursorIndexOfPriceType = 5;
            final int _cursorIndexOfNumberOfSeats = 6;
            // The keys of this map are placeIds taken from the returned rows, not the item ids in
            // _map. Each list will receive that place's prices.
            final ArrayMap<String, ArrayList<Price>> _collectionPrices = new ArrayMap<String, ArrayList<Price>>();
            String _tmpKey;
            // First pass: registers one empty price list per distinct placeId.
            while (_cursor.moveToNext()) {
                _tmpKey = _cursor.getString(_cursorIndexOfPlaceId);
                if (_collectionPrices.get(_tmpKey) == null) {
                    _collectionPrices.put(_tmpKey, new ArrayList<Price>());
                }
            }
            // Rewinds before the second pass so the first row is read again.
            _cursor.moveToPosition(-1);
            // Prices are loaded before any place is built, so each PlaceWithPrices receives an
            // already filled list.
            loadPricesForPlaces(_collectionPrices);
            while (_cursor.moveToNext()) {
                final ArrayList<PlaceWithPrices> _tmpRelation;
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Looks up the caller's list by the row's item id; rows for ids not in _map are
                // skipped.
                _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final Place _tmpPlace;
                    // The place is left null only when all seven columns are NULL. If any column
                    // is non-null, a Place is built, and each NULL string column becomes null.
                    if (_cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfTimetableItemId) && _cursor.isNull(_cursorIndexOfCarType) && _cursor.isNull(_cursorIndexOfFreeSeats) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfNumberOfSeats)) {
                        _tmpPlace = null;
                    } else {
                        final String _tmpPlaceId;
                        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
                            _tmpPlaceId = null;
                        } else {
                            _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
                        }
                        final String _tmpTimetableItemId;
                        if (_cursor.isNull(_cursorIndexOfTimetableItemId)) {
                            _tmpTimetableItemId = null;
                        } else {
                            _tmpTimetableItemId = _cursor.getString(_cursorIndexOfTimetableItemId);
                        }
                        final int _tmpCarType;
                        _tmpCarType = _cursor.getInt(_cursorIndexOfCarType);
                        final String _tmpFreeSeats;
                        if (_cursor.isNull(_cursorIndexOfFreeSeats)) {
                            _tmpFreeSeats = null;
                        } else {
                            _tmpFreeSeats = _cursor.getString(_cursorIndexOfFreeSeats);
                        }
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        final String _tmpPriceType;
                        if (_cursor.isNull(_cursorIndexOfPriceType)) {
                            _tmpPriceType = null;
                        } else {
                            _tmpPriceType = _cursor.getString(_cursorIndexOfPriceType);
                        }
                        final int _tmpNumberOfSeats;
                        _tmpNumberOfSeats = _cursor.getInt(_cursorIndexOfNumberOfSeats);
                        _tmpPlace = new Place(_tmpPlaceId,_tmpTimetableItemId,_tmpCarType,_tmpFreeSeats,_tmpPrice,_tmpPriceType,_tmpNumberOfSeats);
                    }
                    final ArrayList<Price> _tmpPricesCollection;
                    // Prices are fetched by this row's placeId from the map that
                    // loadPricesForPlaces filled above.
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfPlaceId);
                    final ArrayList<Price> _tmpPricesCollection_1 = _collectionPrices.get(_tmpKey_2);
                    if (_tmpPricesCollection_1 != null) {
                        _tmpPricesCollection = _tmpPricesCollection_1;
                    } else {
                        _tmpPricesCollection = new ArrayList<Price>();
                    }
                    // Each row adds one PlaceWithPrices to its item's list, pairing the place with
                    // its price list.
                    final PlaceWithPrices _item_1 = new PlaceWithPrices();
                    _item_1.place = _tmpPlace;
                    _item_1.prices = _tmpPricesCollection;
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each timetable's list with TimetableItemWithPlaces. Each item's embedded tariff comes
     * from its own row, and its places come from loadPlacesForItems, which is called before the
     * items are built.
     */
    public final void loadItemsForTimetables(final ArrayMap<String, ArrayList<TimetableItemWithPlaces>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Slices large key sets into groups of 999. Each group runs its own nested place and price
        // loads.
        if(_map.size() > 999) {
            // Range query max limit reached
            ArrayMap<String, ArrayList<TimetableItemWithPlaces>> _tmpInnerMap = new ArrayMap<String, ArrayList<TimetableItemWithPlaces>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == 999) {
                    loadItemsForTimetables(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TimetableItemWithPlaces>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            if(_tmpInnerMapKeyIndex > 0) {
                loadItemsForTimetables(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `timetableItemId`,`timetableId`,`minPrice`,`fromTime`,`fromTimeFormatted`,`fromDate`,`fromDateFormatted`,`toTime`,`toTimeFormatted`,`toDate`,`toDateFormatted`,`fromStationName`,`toStationName`,`fromStationId`,`toStationId`,`fromStationExp`,`toStationExp`,`isFromStationBorderline`,`isToStationBorderline`,`fromCountryCode`,`toCountryCode`,`fromMainStationCode`,`toMainStationCode`,`durationInMinutes`,`durationHours`,`durationMinutes`,`trainNumber`,`trainThread`,`trainName`,`trainType`,`trainDays`,`trainDaysExcept`,`isBy`,`isLeft`,`isTrainHasFreeSeats`,`isTicketSellingAllowed`,`isElectronicRegistrationAvailable`,`hasSeatsForDisabled`,`hasSeatsForPassengerWithBicycle`,`withUKEB`,`withASMBP`,`tariffId`,`timetableIdInTariff`,`available`,`distance`,`price`,`routeId`,`train_type`,`fromStationNameTariff`,`toStationNameTariff`,`fromStationExpTariff`,`toStationExpTariff` FROM `timetable_items` WHERE `timetableId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Timetable ids are bound as strings; a null key becomes NULL and matches nothing.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // If the result has no timetableId column, the method returns and the lists stay
            // unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "timetableId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Indices 0 to 40 are the item's own columns and 41 to 51 the embedded tariff. This is
            // the same order the item adapter binds at positions 1 to 52.
            final int _cursorIndexOfTimetableItemId = 0;
            final int _cursorIndexOfTimetableId = 1;
            final int _cursorIndexOfMinPrice = 2;
            final int _cursorIndexOfFromTime = 3;
            final int _cursorIndexOfFromTimeFormatted = 4;
            final int _cursorIndexOfFromDate = 5;
            final int _cursorIndexOfFromDateFormatted = 6;
            final int _cursorIndexOfToTime = 7;
            final int _cursorIndexOfToTimeFormatted = 8;
            final int _cursorIndexOfToDate = 9;
            final int _cursorIndexOfToDateFormatted = 10;
            final int _cursorIndexOfFromStationName = 11;
            final int _cursorIndexOfToStationName = 12;
            final int _cursorIndexOfFromStationId = 13;
            final int _cursorIndexOfToStationId = 14;
            final int _cursorIndexOfFromStationExp = 15;
            final int _cursorIndexOfToStationExp = 16;
            final int _cursorIndexOfIsFromStationBorderline = 17;
            final int _cursorIndexOfIsToStationBorderline = 18;
            final int _cursorIndexOfFromCountryCode = 19;
            final int _cursorIndexOfToCountryCode = 20;
            final int _cursorIndexOfFromMainStationCode = 21;
            final int _cursorIndexOfToMainStationCode = 22;
            final int _cursorIndexOfDurationInMinutes = 23;
            final int _cursorIndexOfDurationHours = 24;
            final int _cursorIndexOfDurationMinutes = 25;
            final int _cursorIndexOfTrainNumber = 26;
            final int _cursorIndexOfTrainThread = 27;
            final int _cursorIndexOfTrainName = 28;
            final int _cursorIndexOfTrainType = 29;
            final int _cursorIndexOfTrainDays = 30;
            final int _cursorIndexOfTrainDaysExcept = 31;
            final int _cursorIndexOfIsBy = 32;
            final int _cursorIndexOfIsLeft = 33;
            final int _cursorIndexOfIsTrainHasFreeSeats = 34;
            final int _cursorIndexOfIsTicketSellingAllowed = 35;
            final int _cursorIndexOfIsElectronicRegistrationAvailable = 36;
            final int _cursorIndexOfHasSeatsForDisabled = 37;
            final int _cursorIndexOfHasSeatsForPassengerWithBicycle = 38;
            final int _cursorIndexOfWithUKEB = 39;
            final int _cursorIndexOfWithASMBP = 40;
            final int _cursorIndexOfTariffId = 41;
            final int _cursorIndexOfTimetableIdInTariff = 42;
            final int _cursorIndexOfAvailable = 43;
            final int _cursorIndexOfDistance = 44;
            final int _cursorIndexOfPrice = 45;
            final int _cursorIndexOfRouteId = 46;
            final int _cursorIndexOfTrainType_1 = 47;
            final int _cursorIndexOfFromStationNameTariff = 48;
            final int _cursorIndexOfToStationNameTariff = 49;
            final int _cursorIndexOfFromStationExpTariff = 50;
            final int _cursorIndexOfToStationExpTariff = 51;
            // Keyed by timetableItemId so that loadPlacesForItems can attach places to each item.
            final ArrayMap<String, ArrayList<PlaceWithPrices>> _collectionPlaces = new ArrayMap<String, ArrayList<PlaceWithPrices>>();
            String _tmpKey;
            // First pass: one empty place list per distinct item id.
            while (_cursor.moveToNext()) {
                _tmpKey = _cursor.getString(_cursorIndexOfTimetableItemId);
                if (_collectionPlaces.get(_tmpKey) == null) {
                    _collectionPlaces.put(_tmpKey, new ArrayList<PlaceWithPrices>());
                }
            }
            // Rewinds so the second pass starts again from the first row.
            _cursor.moveToPosition(-1);
            // Places and their prices are loaded before any item is assembled.
            loadPlacesForItems(_collectionPlaces);
            while (_cursor.moveToNext()) {
                final ArrayList<TimetableItemWithPlaces> _tmpRelation;
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Rows whose timetableId is not a key of _map are skipped.
                _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final TimetableItem _tmpTimetableItem;
                    // The whole item is null only when all 52 columns are NULL. Otherwise every
                    // field is read, and each NULL string becomes null.
                    if (_cursor.isNull(_cursorIndexOfTimetableItemId) && _cursor.isNull(_cursorIndexOfTimetableId) && _cursor.isNull(_cursorIndexOfMinPrice) && _cursor.isNull(_cursorIndexOfFromTime) && _cursor.isNull(_cursorIndexOfFromTimeFormatted) && _cursor.isNull(_cursorIndexOfFromDate) && _cursor.isNull(_cursorIndexOfFromDateFormatted) && _cursor.isNull(_cursorIndexOfToTime) && _cursor.isNull(_cursorIndexOfToTimeFormatted) && _cursor.isNull(_cursorIndexOfToDate) && _cursor.isNull(_cursorIndexOfToDateFormatted) && _cursor.isNull(_cursorIndexOfFromStationName) && _cursor.isNull(_cursorIndexOfToStationName) && _cursor.isNull(_cursorIndexOfFromStationId) && _cursor.isNull(_cursorIndexOfToStationId) && _cursor.isNull(_cursorIndexOfFromStationExp) && _cursor.isNull(_cursorIndexOfToStationExp) && _cursor.isNull(_cursorIndexOfIsFromStationBorderline) && _cursor.isNull(_cursorIndexOfIsToStationBorderline) && _cursor.isNull(_cursorIndexOfFromCountryCode) && _cursor.isNull(_cursorIndexOfToCountryCode) && _cursor.isNull(_cursorIndexOfFromMainStationCode) && _cursor.isNull(_cursorIndexOfToMainStationCode) && _cursor.isNull(_cursorIndexOfDurationInMinutes) && _cursor.isNull(_cursorIndexOfDurationHours) && _cursor.isNull(_cursorIndexOfDurationMinutes) && _cursor.isNull(_cursorIndexOfTrainNumber) && _cursor.isNull(_cursorIndexOfTrainThread) && _cursor.isNull(_cursorIndexOfTrainName) && _cursor.isNull(_cursorIndexOfTrainType) && _cursor.isNull(_cursorIndexOfTrainDays) && _cursor.isNull(_cursorIndexOfTrainDaysExcept) && _cursor.isNull(_cursorIndexOfIsBy) && _cursor.isNull(_cursorIndexOfIsLeft) && _cursor.isNull(_cursorIndexOfIsTrainHasFreeSeats) && _cursor.isNull(_cursorIndexOfIsTicketSellingAllowed) && _cursor.isNull(_cursorIndexOfIsElectronicRegistrationAvailable) && _cursor.isNull(_cursorIndexOfHasSeatsForDisabled) && _cursor.isNull(_cursorIndexOfHasSeatsForPassengerWithBicycle) && _cursor.isNull(_cursorIndexOfWithUKEB) && _cursor.isNull(_cursorIndexOfWithASMBP) && _cursor.isNull(_cursorIndexOfTariffId) && _cursor.isNull(_cursorIndexOfTimetableIdInTariff) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfTrainType_1) && _cursor.isNull(_cursorIndexOfFromStationNameTariff) && _cursor.isNull(_cursorIndexOfToStationNameTariff) && _cursor.isNull(_cursorIndexOfFromStationExpTariff) && _cursor.isNull(_cursorIndexOfToStationExpTariff)) {
                        _tmpTimetableItem = null;
                    } else {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfTimetableItemId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfTimetableItemId);
                        }
                        final String _tmpTimetableId;
                        if (_cursor.isNull(_cursorIndexOfTimetableId)) {
                            _tmpTimetableId = null;
                        } else {
                            _tmpTimetableId = _cursor.getString(_cursorIndexOfTimetableId);
                        }
                        final BigDecimal _tmpMinPriceConverted;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinPrice)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinPrice);
                        }
                        // minPrice text is turned back into a BigDecimal. A NULL column passes
                        // null to the converter.
                        _tmpMinPriceConverted = converters.stringToBigDecimal(_tmp);
                        final int _tmpFromTime;
                        _tmpFromTime = _cursor.getInt(_cursorIndexOfFromTime);
                        final String _tmpFromTimeFormatted;
                        if (_cursor.isNull(_cursorIndexOfFromTimeFormatted)) {
                            _tmpFromTimeFormatted = null;
                        } else {
                            _tmpFromTimeFormatted = _cursor.getString(_cursorIndexOfFromTimeFormatted);
                        }
                        final String _tmpFromDate;
                        if (_cursor.isNull(_cursorIndexOfFromDate)) {
                            _tmpFromDate = null;
                        } else {
                            _tmpFromDate = _cursor.getString(_cursorIndexOfFromDate);
                        }
                        final String _tmpFromDateFormatted;
                        if (_cursor.isNull(_cursorIndexOfFromDateFormatted)) {
                            _tmpFromDateFormatted = null;
                        } else {
                            _tmpFromDateFormatted = _cursor.getString(_cursorIndexOfFromDateFormatted);
                        }
                        final int _tmpToTime;
                        _tmpToTime = _cursor.getInt(_cursorIndexOfToTime);
                        final String _tmpToTimeFormatted;
                        if (_cursor.isNull(_cursorIndexOfToTimeFormatted)) {
                            _tmpToTimeFormatted = null;
                        } else {
                            _tmpToTimeFormatted = _cursor.getString(_cursorIndexOfToTimeFormatted);
                        }
                        final String _tmpToDate;
                        if (_cursor.isNull(_cursorIndexOfToDate)) {
                            _tmpToDate = null;
                        } else {
                            _tmpToDate = _cursor.getString(_cursorIndexOfToDate);
                        }
                        final String _tmpToDateFormatted;
                        if (_cursor.isNull(_cursorIndexOfToDateFormatted)) {
                            _tmpToDateFormatted = null;
                        } else {
                            _tmpToDateFormatted = _cursor.getString(_cursorIndexOfToDateFormatted);
                        }
                        final String _tmpFromStationName;
                        if (_cursor.isNull(_cursorIndexOfFromStationName)) {
                            _tmpFromStationName = null;
                        } else {
                            _tmpFromStationName = _cursor.getString(_cursorIndexOfFromStationName);
                        }
                        final String _tmpToStationName;
                        if (_cursor.isNull(_cursorIndexOfToStationName)) {
                            _tmpToStationName = null;
                        } else {
                            _tmpToStationName = _cursor.getString(_cursorIndexOfToStationName);
                        }
                        final String _tmpFromStationId;
                        if (_cursor.isNull(_cursorIndexOfFromStationId)) {
                            _tmpFromStationId = null;
                        } else {
                            _tmpFromStationId = _cursor.getString(_cursorIndexOfFromStationId);
                        }
                        final String _tmpToStationId;
                        if (_cursor.isNull(_cursorIndexOfToStationId)) {
                            _tmpToStationId = null;
                        } else {
                            _tmpToStationId = _cursor.getString(_cursorIndexOfToStationId);
                        }
                        final String _tmpFromStationExp;
                        if (_cursor.isNull(_cursorIndexOfFromStationExp)) {
                            _tmpFromStationExp = null;
                        } else {
                            _tmpFromStationExp = _cursor.getString(_cursorIndexOfFromStationExp);
                        }
                        final String _tmpToStationExp;
                        if (_cursor.isNull(_cursorIndexOfToStationExp)) {
                            _tmpToStationExp = null;
                        } else {
                            _tmpToStationExp = _cursor.getString(_cursorIndexOfToStationExp);
                        }
                        final boolean _tmpIsFromStationBorderline;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromStationBorderline);
                        // Any non-zero stored integer becomes true, matching the 1/0 encoding used
                        // on write; the same rule applies to every flag below.
                        _tmpIsFromStationBorderline = _tmp_1 != 0;
                        final boolean _tmpIsToStationBorderline;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsToStationBorderline);
                        _tmpIsToStationBorderline = _tmp_2 != 0;
                        final String _tmpFromCountryCode;
                        if (_cursor.isNull(_cursorIndexOfFromCountryCode)) {
                            _tmpFromCountryCode = null;
                        } else {
                            _tmpFromCountryCode = _cursor.getString(_cursorIndexOfFromCountryCode);
                        }
                        final String _tmpToCountryCode;
                        if (_cursor.isNull(_cursorIndexOfToCountryCode)) {
                            _tmpToCountryCode = null;
                        } else {
                            _tmpToCountryCode = _cursor.getString(_cursorIndexOfToCountryCode);
                        }
                        final String _tmpFromMainStationCode;
                        if (_cursor.isNull(_cursorIndexOfFromMainStationCode)) {
                            _tmpFromMainStationCode = null;
                        } else {
                            _tmpFromMainStationCode = _cursor.getString(_cursorIndexOfFromMainStationCode);
                        }
                        final String _tmpToMainStationCode;
                        if (_cursor.isNull(_cursorIndexOfToMainStationCode)) {
                            _tmpToMainStationCode = null;
                        } else {
                            _tmpToMainStationCode = _cursor.getString(_cursorIndexOfToMainStationCode);
                        }
                        final int _tmpDurationInMinutes;
                        _tmpDurationInMinutes = _cursor.getInt(_cursorIndexOfDurationInMinutes);
                        final String _tmpDurationHours;
                        if (_cursor.isNull(_cursorIndexOfDurationHours)) {
                            _tmpDurationHours = null;
                        } else {
                            _tmpDurationHours = _cursor.getString(_cursorIndexOfDurationHours);
                        }
                        final String _tmpDurationMinutes;
                        if (_cursor.isNull(_cursorIndexOfDurationMinutes)) {
                            _tmpDurationMinutes = null;
                        } else {
                            _tmpDurationMinutes = _cursor.getString(_cursorIndexOfDurationMinutes);
                        }
                        final String _tmpTrainNumber;
                        if (_cursor.isNull(_cursorIndexOfTrainNumber)) {
                            _tmpTrainNumber = null;
                        } else {
                            _tmpTrainNumber = _cursor.getString(_cursorIndexOfTrainNumber);
                        }
                        final String _tmpTrainThread;
                        if (_cursor.isNull(_cursorIndexOfTrainThread)) {
                            _tmpTrainThread = null;
                        } else {
                            _tmpTrainThread = _cursor.getString(_cursorIndexOfTrainThread);
                        }
                        final String _tmpTrainName;
                        if (_cursor.isNull(_cursorIndexOfTrainName)) {
                            _tmpTrainName = null;
                        } else {
                            _tmpTrainName = _cursor.getString(_cursorIndexOfTrainName);
                        }
                        final String _tmpTrainType;
                        if (_cursor.isNull(_cursorIndexOfTrainType)) {
                            _tmpTrainType = null;
                        } else {
                            _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
                        }
                        final String _tmpTrainDays;
                        if (_cursor.isNull(_cursorIndexOfTrainDays)) {
                            _tmpTrainDays = null;
                        } else {
                            _tmpTrainDays = _cursor.getString(_cursorIndexOfTrainDays);
                        }
                        final String _tmpTrainDaysExcept;
                        if (_cursor.isNull(_cursorIndexOfTrainDaysExcept)) {
                            _tmpTrainDaysExcept = null;
                        } else {
                            _tmpTrainDaysExcept = _cursor.getString(_cursorIndexOfTrainDaysExcept);
                        }
                        final boolean _tmpIsBy;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBy);
                        _tmpIsBy = _tmp_3 != 0;
                        final boolean _tmpIsLeft;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsLeft);
                        _tmpIsLeft = _tmp_4 != 0;
                        final boolean _tmpIsTrainHasFreeSeats;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsTrainHasFreeSeats);
                        _tmpIsTrainHasFreeSeats = _tmp_5 != 0;
                        final boolean _tmpIsTicketSellingAllowed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsTicketSellingAllowed);
                        _tmpIsTicketSellingAllowed = _tmp_6 != 0;
                        final boolean _tmpIsElectronicRegistrationAvailable;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsElectronicRegistrationAvailable);
                        _tmpIsElectronicRegistrationAvailable = _tmp_7 != 0;
                        final boolean _tmpHasSeatsForDisabled;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfHasSeatsForDisabled);
                        _tmpHasSeatsForDisabled = _tmp_8 != 0;
                        final boolean _tmpHasSeatsForPassengerWithBicycle;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfHasSeatsForPassengerWithBicycle);
                        _tmpHasSeatsForPassengerWithBicycle = _tmp_9 != 0;
                        final boolean _tmpWithUKEB;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfWithUKEB);
                        _tmpWithUKEB = _tmp_10 != 0;
                        final boolean _tmpWithASMBP;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfWithASMBP);
                        _tmpWithASMBP = _tmp_11 != 0;
                        final Tariff _tmpTariff;
                        // The embedded tariff is null only when all eleven tariff columns are
                        // NULL, which is exactly what the item adapter writes for an item without
                        // a tariff.
                        if (_cursor.isNull(_cursorIndexOfTariffId) && _cursor.isNull(_cursorIndexOfTimetableIdInTariff) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfTrainType_1) && _cursor.isNull(_cursorIndexOfFromStationNameTariff) && _cursor.isNull(_cursorIndexOfToStationNameTariff) && _cursor.isNull(_cursorIndexOfFromStationExpTariff) && _cursor.isNull(_cursorIndexOfToStationExpTariff)) {
                            _tmpTariff = null;
                        } else {
                            final int _tmpTariffId;
                            // tariffId is read without an isNull check, since the adapter always
                            // binds it as a number when a tariff exists.
                            _tmpTariffId = _cursor.getInt(_cursorIndexOfTariffId);
                            final String _tmpTimetableId_1;
                            if (_cursor.isNull(_cursorIndexOfTimetableIdInTariff)) {
                                _tmpTimetableId_1 = null;
                            } else {
                                _tmpTimetableId_1 = _cursor.getString(_cursorIndexOfTimetableIdInTariff);
                            }
                            final boolean _tmpAvailable;
                            final int _tmp_12;
                            _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable);
                            _tmpAvailable = _tmp_12 != 0;
                            final int _tmpDistance;
                            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                            final BigDecimal _tmpPriceConverted_1;
                            final String _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfPrice)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfPrice);
                            }
                            // The tariff price text is converted back into a BigDecimal,
                            // separately from the item's minPrice.
                            _tmpPriceConverted_1 = converters.stringToBigDecimal(_tmp_13);
                            final String _tmpRouteId;
                            if (_cursor.isNull(_cursorIndexOfRouteId)) {
                                _tmpRouteId = null;
                            } else {
                                _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
                            }
                            final String _tmpTrainType_1;
                            if (_cursor.isNull(_cursorIndexOfTrainType_1)) {
                                _tmpTrainType_1 = null;
                            } else {
                                _tmpTrainType_1 = _cursor.getString(_cursorIndexOfTrainType_1);
                            }
                            final String _tmpFromStationName_1;
                            if (_cursor.isNull(_cursorIndexOfFromStationNameTariff)) {
                                _tmpFromStationName_1 = null;
                            } else {
                                _tmpFromStationName_1 = _cursor.getString(_cursorIndexOfFromStationNameTariff);
                            }
                            final String _tmpToStationName_1;
                            if (_cursor.isNull(_cursorIndexOfToStationNameTariff)) {
                                _tmpToStationName_1 = null;
                            } else {
                                _tmpToStationName_1 = _cursor.getString(_cursorIndexOfToStationNameTariff);
                            }
                            final String _tmpFromStationExp_1;
                            if (_cursor.isNull(_cursorIndexOfFromStationExpTariff)) {
                                _tmpFromStationExp_1 = null;
                            } else {
                                _tmpFromStationExp_1 = _cursor.getString(_cursorIndexOfFromStationExpTariff);
                            }
                            final String _tmpToStationExp_1;
                            if (_cursor.isNull(_cursorIndexOfToStationExpTariff)) {
                                _tmpToStationExp_1 = null;
                            } else {
                                _tmpToStationExp_1 = _cursor.getString(_cursorIndexOfToStationExpTariff);
                            }
                            // Tariff arguments follow the eleven columns in order, with the values
                            // read from the *Tariff-suffixed columns.
                            _tmpTariff = new Tariff(_tmpTariffId,_tmpTimetableId_1,_tmpAvailable,_tmpDistance,_tmpPriceConverted_1,_tmpRouteId,_tmpTrainType_1,_tmpFromStationName_1,_tmpToStationName_1,_tmpFromStationExp_1,_tmpToStationExp_1);
                        }
                        // The constructor takes the tariff between trainDaysExcept and isBy, so
                        // the argument order here differs from the column order. Any change to
                        // either order needs to be checked field by field.
                        _tmpTimetableItem = new TimetableItem(_tmpId,_tmpTimetableId,_tmpMinPriceConverted,_tmpFromTime,_tmpFromTimeFormatted,_tmpFromDate,_tmpFromDateFormatted,_tmpToTime,_tmpToTimeFormatted,_tmpToDate,_tmpToDateFormatted,_tmpFromStationName,_tmpToStationName,_tmpFromStationId,_tmpToStationId,_tmpFromStationExp,_tmpToStationExp,_tmpIsFromStationBorderline,_tmpIsToStationBorderline,_tmpFromMainStationCode,_tmpToMainStationCode,_tmpFromCountryCode,_tmpToCountryCode,_tmpDurationInMinutes,_tmpDurationHours,_tmpDurationMinutes,_tmpTrainNumber,_tmpTrainThread,_tmpTrainName,_tmpTrainType,_tmpTrainDays,_tmpTrainDaysExcept,_tmpTariff,_tmpIsBy,_tmpIsLeft,_tmpIsTrainHasFreeSeats,_tmpIsTicketSellingAllowed,_tmpIsElectronicRegistrationAvailable,_tmpHasSeatsForDisabled,_tmpHasSeatsForPassengerWithBicycle,_tmpWithUKEB,_tmpWithASMBP);
                    }
                    final ArrayList<PlaceWithPrices> _tmpPlacesCollection;
                    // Places are looked up by this row's item id from the map that
                    // loadPlacesForItems filled.
                    final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTimetableItemId);
                    final ArrayList<PlaceWithPrices> _tmpPlacesCollection_1 = _collectionPlaces.get(_tmpKey_2);
                    if (_tmpPlacesCollection_1 != null) {
                        _tmpPlacesCollection = _tmpPlacesCollection_1;
                    } else {
                        _tmpPlacesCollection = new ArrayList<PlaceWithPrices>();
                    }
                    // Each row adds one TimetableItemWithPlaces to its timetable's list, with the
                    // item possibly null and the places list never null.
                    final TimetableItemWithPlaces _item_1 = new TimetableItemWithPlaces();
                    _item_1.item = _tmpTimetableItem;
                    _item_1.places = _tmpPlacesCollection;
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each timetable's list with TariffWithBaggageAndPrivileges, read from
     * timetable_tariffs. Baggage and privileges for all returned tariffs are loaded first, keyed
     * by tariffId.
     */
    public final void loadTariffsForTimetables(final ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Slices large key sets into groups of 999. Each group runs its own baggage and privilege
        // loads.
        if(_map.size() > 999) {
            // Range query max limit reached
            ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>> _tmpInnerMap = new ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>>(999);
            int _tmpInnerMapKeyIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpInnerMapKeyIndex++;
                if (_tmpInnerMapKeyIndex == 999) {
                    loadTariffsForTimetables(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TariffWithBaggageAndPrivileges>>(999);
                    _tmpInnerMapKeyIndex = 0;
                }
            }
            if(_tmpInnerMapKeyIndex > 0) {
                loadTariffsForTimetables(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `tariffId`,`timetableIdInTariff`,`available`,`distance`,`price`,`routeId`,`train_type`,`fromStationNameTariff`,`toStationNameTariff`,`fromStationExpTariff`,`toStationExpTariff` FROM `timetable_tariffs` WHERE `timetableIdInTariff` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Timetable ids are bound as strings and compared against timetableIdInTariff.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // The key column here is timetableIdInTariff, not timetableId, because tariffs store
            // their parent id under that name.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "timetableIdInTariff");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The fixed indices follow the eleven-column SELECT, matching the tariff adapter's
            // bind order.
            final int _cursorIndexOfTariffId = 0;
            final int _cursorIndexOfTimetableId = 1;
            final int _cursorIndexOfAvailable = 2;
            final int _cursorIndexOfDistance = 3;
            final int _cursorIndexOfPrice = 4;
            final int _cursorIndexOfRouteId = 5;
            final int _cursorIndexOfTrainType = 6;
            final int _cursorIndexOfFromStationName = 7;
            final int _cursorIndexOfToStationName = 8;
            final int _cursorIndexOfFromStationExp = 9;
            final int _cursorIndexOfToStationExp = 10;
            // Two LongSparseArrays keyed by tariffId, starting with room for 10 entries and
            // growing as needed, hold the lists for baggage and privileges.
            final LongSparseArray<ArrayList<Baggage>> _collectionBaggage = new LongSparseArray<ArrayList<Baggage>>(10);
            final LongSparseArray<ArrayList<Privilege>> _collectionPrivileges = new LongSparseArray<ArrayList<Privilege>>(10);
            long _tmpKey;
            // First pass: registers empty baggage and privilege lists for each distinct tariffId.
            while (_cursor.moveToNext()) {
                _tmpKey = _cursor.getLong(_cursorIndexOfTariffId);
                if (_collectionBaggage.get(_tmpKey) == null) {
                    _collectionBaggage.put(_tmpKey, new ArrayList<Baggage>());
                }
                _tmpKey = _cursor.getLong(_cursorIndexOfTariffId);
                if (_collectionPrivileges.get(_tmpKey) == null) {
                    _collectionPrivileges.put(_tmpKey, new ArrayList<Privilege>());
                }
            }
            // Rewinds so that the build pass below starts from the first row.
            _cursor.moveToPosition(-1);
            // Baggage and privileges are loaded before any tariff is built. The two calls use
            // separate maps and tables, so neither depends on the other.
            loadBaggageForTariffs(_collectionBaggage);
            loadPrivilegesForTariffs(_collectionPrivileges);
            while (_cursor.moveToNext()) {
                final ArrayList<TariffWithBaggageAndPrivileges> _tmpRelation;
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Rows whose timetableIdInTariff is not a key of _map are skipped.
                _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final Tariff _tmpTariff;
                    // The tariff is null only when all eleven columns are NULL. Since the adapter
                    // always binds tariffId, stored rows normally produce a Tariff.
                    if (_cursor.isNull(_cursorIndexOfTariffId) && _cursor.isNull(_cursorIndexOfTimetableId) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfRouteId) && _cursor.isNull(_cursorIndexOfTrainType) && _cursor.isNull(_cursorIndexOfFromStationName) && _cursor.isNull(_cursorIndexOfToStationName) && _cursor.isNull(_cursorIndexOfFromStationExp) && _cursor.isNull(_cursorIndexOfToStationExp)) {
                        _tmpTariff = null;
                    } else {
                        final int _tmpTariffId;
                        _tmpTariffId = _cursor.getInt(_cursorIndexOfTariffId);
                        final String _tmpTimetableId;
                        if (_cursor.isNull(_cursorIndexOfTimetableId)) {
                            _tmpTimetableId = null;
                        } else {
                            _tmpTimetableId = _cursor.getString(_cursorIndexOfTimetableId);
                        }
                        final boolean _tmpAvailable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAvailable);
                        _tmpAvailable = _tmp != 0;
                        final int _tmpDistance;
                        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                        final BigDecimal _tmpPriceConverted;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _tmpPriceConverted = converters.stringToBigDecimal(_tmp_1);
                        final String _tmpRouteId;
                        if (_cursor.isNull(_cursorIndexOfRouteId)) {
                            _tmpRouteId = null;
                        } else {
                            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
                        }
                        final String _tmpTrainType;
                        if (_cursor.isNull(_cursorIndexOfTrainType)) {
                            _tmpTrainType = null;
                        } else {
                            _tmpTrainType = _cursor.getString(_cursorIndexOfTrainType);
                        }
                        final String _tmpFromStationName;
                        if (_cursor.isNull(_cursorIndexOfFromStationName)) {
                            _tmpFromStationName = null;
                        } else {
                            _tmpFromStationName = _cursor.getString(_cursorIndexOfFromStationName);
                        }
                        final String _tmpToStationName;
                        if (_cursor.isNull(_cursorIndexOfToStationName)) {
                            _tmpToStationName = null;
                        } else {
                            _tmpToStationName = _cursor.getString(_cursorIndexOfToStationName);
                        }
                        final String _tmpFromStationExp;
                        if (_cursor.isNull(_cursorIndexOfFromStationExp)) {
                            _tmpFromStationExp = null;
                        } else {
                            _tmpFromStationExp = _cursor.getString(_cursorIndexOfFromStationExp);
                        }
                        final String _tmpToStationExp;
                        if (_cursor.isNull(_cursorIndexOfToStationExp)) {
                            _tmpToStationExp = null;
                        } else {
                            _tmpToStationExp = _cursor.getString(_cursorIndexOfToStationExp);
                        }
                        _tmpTariff = new Tariff(_tmpTariffId,_tmpTimetableId,_tmpAvailable,_tmpDistance,_tmpPriceConverted,_tmpRouteId,_tmpTrainType,_tmpFromStationName,_tmpToStationName,_tmpFromStationExp,_tmpToStationExp);
                    }
                    final ArrayList<Baggage> _tmpBaggageCollection;
                    // The baggage list is fetched by this row's tariffId read as a long, matching
                    // the LongSparseArray keys.
                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfTariffId);
                    final ArrayList<Baggage> _tmpBaggageCollection_1 = _collectionBaggage.get(_tmpKey_2);
                    if (_tmpBaggageCollection_1 != null) {
                        _tmpBaggageCollection = _tmpBaggageCollection_1;
                    } else {
                        _tmpBaggageCollection = new ArrayList<Baggage>();
                    }
                    final ArrayList<Privilege> _tmpPrivilegesCollection;
                    // The privilege list is fetched the same way, with a new empty list as the
                    // fallback.
                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfTariffId);
                    final ArrayList<Privilege> _tmpPrivilegesCollection_1 = _collectionPrivileges.get(_tmpKey_3);
                    if (_tmpPrivilegesCollection_1 != null) {
                        _tmpPrivilegesCollection = _tmpPrivilegesCollection_1;
                    } else {
                        _tmpPrivilegesCollection = new ArrayList<Privilege>();
                    }
                    // Each row adds one TariffWithBaggageAndPrivileges to its timetable's list.
                    // The baggage and privilege lists are the same objects the loaders filled.
                    final TariffWithBaggageAndPrivileges _item_1 = new TariffWithBaggageAndPrivileges();
                    _item_1.tariff = _tmpTariff;
                    _item_1.baggage = _tmpBaggageCollection;
                    _item_1.privileges = _tmpPrivilegesCollection;
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
