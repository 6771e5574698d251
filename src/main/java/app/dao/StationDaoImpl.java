/*
 * Stores and reads rows of the stations table via Room, returning RxJava types that do nothing
 * until subscribed. Bulk insert-or-replace and delete-all are Completables, each wrapped in its
 * own transaction. The one-code and grouped lookups are Singles. The three name searches and the
 * ordered code list are Observables that re-query whenever stations is invalidated, so a committed
 * insertAll or deleteAll makes them emit again. The constructor builds the two reusable write
 * statements once, while each read acquires a pooled query, binds it at call time and releases it
 * from its callable's finalize. Every read maps the same 29 columns into Station in the order
 * insertion binds them.
 */
package app.dao;

import android.database.Cursor;

import by.syvetia.railwayclient.domain.model.entities.Station;


import io.reactivex.internal.operators.completable.CompletableFromCallable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements StationDao over the single RoomDatabase given to the constructor. The fields are
 * final and set once, and the only per-call state lives in the statements each method acquires.
 * Read methods build their SQL and bind their arguments as soon as they are called. All database
 * access, reads and writes alike, waits until the returned Rx type is subscribed.
 */
public final class StationDaoImpl implements StationDao {
    /**
     * Shared by every method. Writes use it to open and close transactions, reads pass it to
     * DBUtil.query, and the Observable reads register with it so they are told when the stations
     * table changes. Both statement helpers built in the constructor are tied to this same
     * instance.
     */
    public final RoomDatabase database;

    /**
     * Wraps the INSERT OR REPLACE text and the per-station binding below, and insertAll is its
     * only user here. It extends Room's shared-statement machinery, so the compiled statement is
     * created on first use. After that it is reused for each station of a batch rather than being
     * recompiled per row.
     */
    public final EntityInsertionAdapter<Station> insertionAdapter;

    /**
     * Holds the unconditional DELETE used by deleteAll. Keeping it in a field lets repeated
     * deleteAll calls reuse one compiled statement. The acquire and release around each execution
     * decide whether the cached statement is free or a fresh one has to be compiled.
     */
    public final SharedSQLiteStatement deleteAllStatement;


    /**
     * Only wires up the two statement helpers; no SQL is compiled here. Each helper compiles its
     * createQuery text on its first acquire, which happens inside a subscribed insertAll or
     * deleteAll. Constructing the DAO therefore does no database work.
     */
    public StationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Station>(database) {
            @Override
            public String createQuery() {
                // Lists 29 columns and 29 placeholders. Placeholder n receives whatever bind
                // writes at index n, so the column order here and the indexes in bind must stay in
                // step. OR REPLACE means that when a new row collides with a stored one on a
                // primary-key or unique constraint, SQLite deletes the old row and inserts the new
                // one. A station that is already stored is therefore overwritten instead of
                // failing the whole batch.
                return "INSERT OR REPLACE INTO `stations` (`id`,`stationCodeEXP`,`stationCodeESR`,`stationNameRU`,`stationNameRuTuned`,`stationNameBE`,`stationNameBETuned`,`stationNameBELat1`,`stationNameBELat2`,`categoryRU`,`categoryBE`,`categoryLAT`,`countryNameRU`,`countryNameBE`,`countryNameLAT`,`regionNameRU`,`regionNameBE`,`regionNameLAT`,`placeNameRU`,`placeNameRUTuned`,`placeNameBE`,`placeNameBETuned`,`placeNameLAT`,`SSPDShortName`,`SSPDFullName`,`railwayTLF`,`countryCode`,`countryTLF`,`priority`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Station entity) {
                // The id has no null branch and is always written as an integer at position 1. The
                // reads take it back with getInt as the first Station constructor argument.
                statement.bindLong(1, entity.getId());
                if (entity.getStationCodeEXP() == null) {
                    statement.bindNull(2);
                } else {
                    // stationCodeEXP is the key that every read in this class filters, orders or
                    // groups on. A station stored with a null code here still inserts fine.
                    // However, the three searches exclude it with IS NOT NULL, and the code
                    // lookups can never match it, because SQL comparisons with NULL are never
                    // true.
                    statement.bindString(2, entity.getStationCodeEXP());
                }
                if (entity.getStationCodeESR() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getStationCodeESR());
                }
                if (entity.getStationNameRU() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStationNameRU());
                }
                // stationNameRuTuned, together with placeNameRUTuned at position 20, is one of the
                // two columns searchByRussianTunedName matches with LIKE. A null here means the
                // station can only be found by that search through the other column.
                if (entity.getStationNameRuTuned() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getStationNameRuTuned());
                }
                if (entity.getStationNameBE() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStationNameBE());
                }
                // stationNameBETuned and placeNameBETuned at position 22 are what
                // searchByBelarusianTunedName matches against. The untuned name columns, such as
                // stationNameBE and placeNameBE, are stored, but no query in this class filters on
                // them.
                if (entity.getStationNameBETuned() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getStationNameBETuned());
                }
                // stationNameBELat1, stationNameBELat2 and placeNameLAT at position 23 are the
                // three columns searchByLatinName compares. Any one of them being filled and
                // matching is enough for a station to be found by that search.
                if (entity.getStationNameBELat1() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getStationNameBELat1());
                }
                if (entity.getStationNameBELat2() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getStationNameBELat2());
                }
                if (entity.getCategoryRU() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCategoryRU());
                }
                if (entity.getCategoryBE() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryBE());
                }
                if (entity.getCategoryLAT() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCategoryLAT());
                }
                if (entity.getCountryNameRU() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCountryNameRU());
                }
                if (entity.getCountryNameBE() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getCountryNameBE());
                }
                if (entity.getCountryNameLAT() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCountryNameLAT());
                }
                if (entity.getRegionNameRU() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getRegionNameRU());
                }
                if (entity.getRegionNameBE() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getRegionNameBE());
                }
                if (entity.getRegionNameLAT() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getRegionNameLAT());
                }
                if (entity.getPlaceNameRU() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getPlaceNameRU());
                }
                if (entity.getPlaceNameRUTuned() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getPlaceNameRUTuned());
                }
                if (entity.getPlaceNameBE() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getPlaceNameBE());
                }
                if (entity.getPlaceNameBETuned() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getPlaceNameBETuned());
                }
                if (entity.getPlaceNameLAT() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPlaceNameLAT());
                }
                if (entity.getSSPDShortName() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getSSPDShortName());
                }
                if (entity.getSSPDFullName() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSSPDFullName());
                }
                if (entity.getRailwayTLF() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getRailwayTLF());
                }
                if (entity.getCountryCode() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getCountryCode());
                }
                if (entity.getCountryTLF() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getCountryTLF());
                }
                // priority is the only nullable numeric field, and the null check comes before
                // unboxing. Passing a null Integer straight to bindLong would throw a
                // NullPointerException during auto-unboxing. A non-null value is widened from int
                // to long for binding and read back with getInt. A stored NULL sorts before every
                // numbered priority in the searches' priority ASC ordering, because SQLite treats
                // NULL as smaller than any number.
                if (entity.getPriority() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getPriority());
                }
            }
        };
        new AtomicBoolean(false);
        // Subclasses SharedSQLiteStatement only to supply its SQL. The base class handles
        // compiling and caching, and hands the statement out through acquire and release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of stations is removed. Nothing here links this to
                // insertAll, because each opens its own transaction. Refilling the table by
                // calling one after the other is therefore two commits, and the open search
                // Observables can be re-queried between them and see an empty table.
                final String _query = "DELETE FROM stations";
                return _query;
            }
        };
    }

    @Override
    public Completable insertAll(final List<Station> items) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Throws if the calling thread is already inside one of Room's suspending
                // transactions, in which starting this blocking transaction is not allowed.
                // deleteAll performs the same check before touching the table.
                database.assertNotSuspendingTransaction();
                // Wraps the whole list in one transaction, which makes the batch all-or-nothing
                // and avoids a separate implicit transaction for each row. For example, with three
                // stations where the second one throws, setTransactionSuccessful is never reached.
                // endTransaction then rolls back, and the first station is not kept either. An
                // empty list opens and commits an empty transaction, leaving the table unchanged.
                database.beginTransaction();
                try {
                    // The adapter acquires its shared statement, calls bind for each station in
                    // list order, executes one insert per row and releases the statement. If the
                    // list holds two stations that collide on a key, the later one wins because
                    // its REPLACE runs last.
                    insertionAdapter.insert(items);
                    // Marks the transaction for commit. It has to be the last step inside try, so
                    // that any exception from insert skips it and leaves the transaction to roll
                    // back.
                    database.setTransactionSuccessful();
                } finally {
                    // Runs on both paths: it commits when the success flag was set and rolls back
                    // otherwise. Skipping it would leave the connection inside an open transaction
                    // that blocks later writes. Once the transaction ends, Room's invalidation
                    // tracking sees that stations changed and re-runs the open search and
                    // findByCodes Observables.
                    database.endTransaction();
                }
                // Callable<Void> must return something, and null is the only Void value. The
                // Completable ignores it and signals completion once call returns without
                // throwing.
                return null;
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquired before the transaction and released in the finally block below.
                // SharedSQLiteStatement hands out its cached compiled statement when no one else
                // holds it, and compiles a fresh one when it is in use. Overlapping deleteAll
                // calls therefore each get a statement of their own.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Takes no arguments because the DELETE has no placeholders. It is the only
                    // statement in the transaction, so the table is either emptied entirely or, on
                    // failure, left as it was.
                    _stmt.execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Released only after endTransaction, so the statement goes back once the
                    // transaction has finished either way. Releasing lets the next acquire reuse
                    // this compiled statement instead of compiling another.
                    deleteAllStatement.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Single<Station> findByCode(final String code) {
        // RoomSQLiteQuery.acquire takes a query object with room for one argument from Room's
        // shared pool. It stays checked out until finalize below releases it. The == operator is
        // SQLite's equality, the same as =.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stations WHERE stationCodeEXP == ?", 1);
        int _argIndex = 1;
        // A null code is bound as SQL NULL. Because stationCodeEXP == NULL evaluates to NULL
        // rather than true for every row, no row can match. A null code therefore always ends in
        // the EmptyResultSetException thrown further down, never in a station.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        // RxRoom.createSingle runs the callable on whichever thread subscribes. It turns the
        // return value into onSuccess, and anything the callable throws, including
        // EmptyResultSetException, into onError. The choice of thread rests with the subscriber.
        return RxRoom.createSingle(new Callable<Station>() {
            @Override
            public Station call() throws Exception {
                // Runs the bound query against the database. false asks for the cursor to be used
                // as returned rather than copied, and null means no cancellation signal. The
                // cursor must be closed, which the finally block does on every path.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read, so the
                    // mapping does not depend on the order in which SELECT * returns columns. If a
                    // name is missing from the result, the lookup throws IllegalArgumentException
                    // and the Single fails before any Station is built.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final Station _result;
                    // Only the first row is mapped. There is no ORDER BY, and nothing in this
                    // class makes stationCodeEXP unique, so if several rows share the code, which
                    // one is returned depends on SQLite's scan order. With no rows, _result
                    // becomes null and the exception path below is taken.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // id has no null check and is read as an int, matching the way bind writes
                        // it without a null branch.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        // Each nullable text column is tested with isNull first, so a stored NULL
                        // becomes a Java null explicitly. The Cursor contract leaves getString's
                        // result on NULL to the implementation, and this check keeps the mapping
                        // fixed regardless of the cursor. The text columns through countryTLF
                        // repeat the same pattern.
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        // priority is read into a nullable Integer. The isNull test matters most
                        // here, because the Cursor contract does not give null from getInt on a
                        // NULL cell. Without the test, a station stored with no priority would
                        // come back with a number, commonly 0, indistinguishable from a real
                        // priority.
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        // The 29 arguments follow the column order that insertion binds: id first,
                        // 27 text columns, then priority last. Reordering either side alone would
                        // put values into the wrong Station fields without any error, since most
                        // of them are Strings of the same type.
                        _result = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty result is turned into an
                    // EmptyResultSetException, which reaches the subscriber as onError.
                    // Subscribers that want to treat an unknown or null code as absent must handle
                    // that error instead of checking for null.
                    if (_result == null) {
                        // getSql returns the statement text with its ? placeholder. The message
                        // therefore shows the query but not the code that was looked up.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor on every path, including the exception
                    // for an empty result and any failure while looking up or reading columns.
                    _cursor.close();
                }
            }

            // Runs when the garbage collector reclaims this callable, returning _statement to
            // Room's pool. Until then the statement stays bound to code, so every resubscription
            // to the same Single reruns exactly the same query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<Station>> searchByRussianTunedName(final String templateStarts,
            final String template) {
        // Three nested SELECTs. The innermost keeps rows where either tuned column matches
        // template and stationCodeEXP is not NULL. The middle one adds matchStartsTemplate: 1 when
        // either column matches templateStarts, 0 when neither does. The outer one sorts by that
        // flag descending, then priority, then code. Trace: A (flag 1, priority 5, code 2), B
        // (flag 0, priority 1, code 1) and C (flag 1, priority NULL, code 3) come out as C, A, B,
        // because NULL sorts below every number.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM (\n            SELECT *, (stationNameRuTuned LIKE ? OR placeNameRUTuned LIKE ?) AS matchStartsTemplate FROM (\n                SELECT * FROM stations\n                WHERE (stationNameRuTuned LIKE ? OR placeNameRUTuned LIKE ?) AND (stationCodeEXP IS NOT NULL)\n            )\n        )\n        ORDER BY matchStartsTemplate DESC, priority ASC, stationCodeEXP ASC\n        ", 4);
        int _argIndex = 1;
        // Placeholders are numbered by their position in the SQL text. Indexes 1 and 2 are the two
        // LIKEs computing matchStartsTemplate, and 3 and 4 are the two in the inner WHERE.
        // Swapping templateStarts and template here would filter with the narrow pattern and rank
        // with the wide one, silently returning fewer stations.
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 2;
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 3;
        _statement.bindString(_argIndex, template);
        _argIndex = 4;
        // A row's flag comes out NULL when one tuned column is NULL and the other matches template
        // but not templateStarts. Such a row is ordered after every row flagged 0, because SQLite
        // treats NULL as the smallest value and DESC puts it last.
        _statement.bindString(_argIndex, template);
        // RxRoom.createObservable emits the query result on subscription, and again each time Room
        // reports the stations table as changed, such as after insertAll or deleteAll commit.
        // false selects the database's query executor rather than its transaction executor; the
        // callable runs there and results are delivered from it. Each run rebuilds the whole list.
        return RxRoom.createObservable(database, false, new String[]{"stations"}, new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                // Every re-run reuses the same _statement with the arguments bound at call time.
                // New search text therefore needs a new call and a new Observable; this one cannot
                // be redirected.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    // Presizing with getCount, the number of rows the query produced, avoids
                    // growing the list while rows are added.
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    // moveToNext starts before the first row, so an empty result simply yields an
                    // empty list. Unlike findByCode, no match is not an error, and the Observable
                    // still emits.
                    while (_cursor.moveToNext()) {
                        final Station _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        // Built with the same 29-argument order as in findByCode; each row becomes
                        // a new Station.
                        _item = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                        // Rows are appended in cursor order, so the list keeps the SQL ordering of
                        // flag, then priority, then code. The extra matchStartsTemplate column is
                        // in the cursor but is never read, so it does not reach Station.
                        _result.add(_item);
                    }
                    // Each run returns a freshly built list, so a list already delivered to a
                    // subscriber is not altered by later emissions.
                    return _result;
                } finally {
                    // Closed whether mapping finishes or throws. An exception here reaches the
                    // Observable's subscriber as an error and ends that stream.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once the callable is garbage collected, which cannot
                // happen while the Observable chain still refers to it. Until then, the same bound
                // statement serves every re-run.
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<Station>> searchByBelarusianTunedName(final String templateStarts,
            final String template) {
        // Identical in structure to the query in searchByRussianTunedName except for the two
        // column names. That parallel layout is what lets the binding below use the same index
        // plan of two ranking arguments followed by two filter arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM (\n            SELECT *, (stationNameBETuned LIKE ? OR placeNameBETuned LIKE ?) AS matchStartsTemplate FROM (\n                SELECT * FROM stations\n                WHERE (stationNameBETuned LIKE ? OR placeNameBETuned LIKE ?) AND (stationCodeEXP IS NOT NULL)\n            )\n        )\n        ORDER BY matchStartsTemplate DESC, priority ASC, stationCodeEXP ASC\n        ", 4);
        int _argIndex = 1;
        // Indexes 1 and 2 again feed the ranking flag, and 3 and 4 feed the inner filter. The 4
        // passed to acquire above is the total argument count and must equal the highest index
        // bound.
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 2;
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 3;
        _statement.bindString(_argIndex, template);
        _argIndex = 4;
        _statement.bindString(_argIndex, template);
        // Tracks only the stations table, so this Observable re-queries after every committed
        // change to stations and after no other table's changes.
        return RxRoom.createObservable(database, false, new String[]{"stations"}, new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    // Sized from the cursor's row count before the loop, as in the other list
                    // reads.
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    // No rows yields an empty list. A matching row with a NULL priority or text
                    // column still produces a Station, with null in that field.
                    while (_cursor.moveToNext()) {
                        final Station _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        // Argument order is again id, the 27 text columns, then priority. The
                        // ranking flag is not passed on.
                        _item = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, so an error while mapping does not leave the cursor
                    // open between re-runs.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query only when the callable is collected, after the
                // subscribers' chain has let go of it.
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<Station>> searchByLatinName(final String templateStarts,
            final String template) {
        // With three columns, the OR chains follow SQL three-valued logic. If stationNameBELat1 is
        // NULL and stationNameBELat2 matches, NULL OR 1 is 1 and the row counts. If all three are
        // NULL, the WHERE gets NULL and the row is skipped. For the flag, NULL OR 0 OR 0 is NULL,
        // so such a row sorts after those flagged 0. Six arguments are needed because each pattern
        // appears once per column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM (\n            SELECT *, (stationNameBELat1 LIKE ? \n                        OR stationNameBELat2 LIKE ? \n                        OR placeNameLAT LIKE ?) AS matchStartsTemplate FROM (\n                SELECT * FROM stations\n                WHERE (stationNameBELat1 LIKE ? \n                        OR stationNameBELat2 LIKE ? \n                        OR placeNameLAT LIKE ?) AND (stationCodeEXP IS NOT NULL)\n            )\n        )\n        ORDER BY matchStartsTemplate DESC, priority ASC, stationCodeEXP ASC\n        ", 6);
        int _argIndex = 1;
        // Indexes 1 to 3 fill the flag's three LIKEs with templateStarts, and 4 to 6 fill the
        // WHERE's three LIKEs with template. Each group binds one value to all three positions, so
        // the column order within a group does not matter, but the boundary between indexes 3 and
        // 4 does.
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 2;
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 3;
        _statement.bindString(_argIndex, templateStarts);
        _argIndex = 4;
        _statement.bindString(_argIndex, template);
        _argIndex = 5;
        _statement.bindString(_argIndex, template);
        _argIndex = 6;
        _statement.bindString(_argIndex, template);
        // Emits and re-emits like the other searches. Results stay ordered by flag, then priority,
        // then code, with NULL flags last and NULL priorities first within their flag group.
        return RxRoom.createObservable(database, false, new String[]{"stations"}, new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    // An empty result emits an empty list, the same as in the other two searches.
                    while (_cursor.moveToNext()) {
                        final Station _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        // Built in the same argument order; neither flag nor pattern is kept on
                        // the Station.
                        _item = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                        _result.add(_item);
                    }
                    // A fresh list per run, in the order the outer ORDER BY produced.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the pooled query back when the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<Station>> findByCodes(List<String> codes) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM stations WHERE stationCodeEXP IN(");
        // Read once and used for both the placeholder count and the argument count. The list must
        // keep this size until the binding loop below, or placeholders and bound values no longer
        // line up.
        final int _inputSize = codes.size();
        // one "?" placeholder per code
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Ordering by code makes the list order independent of the order of codes. For codes "3"
        // and "1", the station with code 1 comes first, not the order in which the codes were
        // asked for.
        _stringBuilder.append(") ORDER BY stationCodeEXP ASC");
        final String _sql = _stringBuilder.toString();
        // For three codes, the text becomes an IN list of three placeholders, and _argCount is 3.
        // An empty list yields IN() with no arguments; SQLite accepts an empty IN list and treats
        // it as never true, so the result is an empty list. A list longer than SQLite's limit on
        // bound parameters makes the statement fail.
        final int _argCount = 0 + _inputSize;
        // The pool supplies a query object with room for at least _argCount arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order starting at 1, advancing the index even for null so that later codes
        // stay aligned with their placeholders. A null entry binds NULL, which IN never matches. A
        // code listed twice still matches its rows once, because IN tests membership.
        for (String _item : codes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Like the searches, re-runs the whole IN query whenever stations is invalidated, reusing
        // the arguments bound above.
        return RxRoom.createObservable(database, false, new String[]{"stations"}, new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    // Presized from the row count, which can exceed the number of codes when
                    // several rows share a code.
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Station _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        _item_1 = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                        // Every stored row with a listed code is added. Two rows sharing one code
                        // therefore both appear, next to each other because of the ORDER BY.
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Closed on every path, so a failure while mapping does not leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query goes back to the pool only after the callable is collected. Until
                // then, each re-run uses the codes bound at call time.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Station>> findGroupedByCodes(List<String> codes) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM stations WHERE stationCodeEXP IN(");
        final int _inputSize = codes.size();
        // one "?" placeholder per code
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // With SELECT * and GROUP BY, SQLite fills each group's other columns from one of that
        // group's rows without specifying which. When rows sharing a code differ in name or
        // priority, the returned values can come from any of them. No ORDER BY follows, so the
        // order of the list is not specified either.
        _stringBuilder.append(") GROUP BY stationCodeEXP");
        final String _sql = _stringBuilder.toString();
        // The arithmetic is the same as in findByCodes: n codes make n placeholders and n
        // arguments. An empty list yields an empty IN() that matches nothing, giving an empty
        // list.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order, advancing past nulls so that positions stay aligned. Null entries
        // match nothing, and duplicate codes still produce one group.
        for (String _item : codes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Unlike findByCode, a list result never raises EmptyResultSetException; no matches arrive
        // as an empty list through onSuccess. The query runs on the subscribing thread.
        return RxRoom.createSingle(new Callable<List<Station>>() {
            @Override
            public List<Station> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStationCodeEXP = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeEXP");
                    final int _cursorIndexOfStationCodeESR = CursorUtil.getColumnIndexOrThrow(_cursor, "stationCodeESR");
                    final int _cursorIndexOfStationNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRU");
                    final int _cursorIndexOfStationNameRuTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameRuTuned");
                    final int _cursorIndexOfStationNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBE");
                    final int _cursorIndexOfStationNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBETuned");
                    final int _cursorIndexOfStationNameBELat1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat1");
                    final int _cursorIndexOfStationNameBELat2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stationNameBELat2");
                    final int _cursorIndexOfCategoryRU = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryRU");
                    final int _cursorIndexOfCategoryBE = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryBE");
                    final int _cursorIndexOfCategoryLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLAT");
                    final int _cursorIndexOfCountryNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameRU");
                    final int _cursorIndexOfCountryNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameBE");
                    final int _cursorIndexOfCountryNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNameLAT");
                    final int _cursorIndexOfRegionNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameRU");
                    final int _cursorIndexOfRegionNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameBE");
                    final int _cursorIndexOfRegionNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "regionNameLAT");
                    final int _cursorIndexOfPlaceNameRU = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRU");
                    final int _cursorIndexOfPlaceNameRUTuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameRUTuned");
                    final int _cursorIndexOfPlaceNameBE = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBE");
                    final int _cursorIndexOfPlaceNameBETuned = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameBETuned");
                    final int _cursorIndexOfPlaceNameLAT = CursorUtil.getColumnIndexOrThrow(_cursor, "placeNameLAT");
                    final int _cursorIndexOfSSPDShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDShortName");
                    final int _cursorIndexOfSSPDFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "SSPDFullName");
                    final int _cursorIndexOfRailwayTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "railwayTLF");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfCountryTLF = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTLF");
                    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    final List<Station> _result = new ArrayList<Station>(_cursor.getCount());
                    // Each remaining row stands for one distinct code, so the loop runs at most
                    // once per distinct code requested.
                    while (_cursor.moveToNext()) {
                        final Station _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpStationCodeEXP;
                        if (_cursor.isNull(_cursorIndexOfStationCodeEXP)) {
                            _tmpStationCodeEXP = null;
                        } else {
                            _tmpStationCodeEXP = _cursor.getString(_cursorIndexOfStationCodeEXP);
                        }
                        final String _tmpStationCodeESR;
                        if (_cursor.isNull(_cursorIndexOfStationCodeESR)) {
                            _tmpStationCodeESR = null;
                        } else {
                            _tmpStationCodeESR = _cursor.getString(_cursorIndexOfStationCodeESR);
                        }
                        final String _tmpStationNameRU;
                        if (_cursor.isNull(_cursorIndexOfStationNameRU)) {
                            _tmpStationNameRU = null;
                        } else {
                            _tmpStationNameRU = _cursor.getString(_cursorIndexOfStationNameRU);
                        }
                        final String _tmpStationNameRuTuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameRuTuned)) {
                            _tmpStationNameRuTuned = null;
                        } else {
                            _tmpStationNameRuTuned = _cursor.getString(_cursorIndexOfStationNameRuTuned);
                        }
                        final String _tmpStationNameBE;
                        if (_cursor.isNull(_cursorIndexOfStationNameBE)) {
                            _tmpStationNameBE = null;
                        } else {
                            _tmpStationNameBE = _cursor.getString(_cursorIndexOfStationNameBE);
                        }
                        final String _tmpStationNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfStationNameBETuned)) {
                            _tmpStationNameBETuned = null;
                        } else {
                            _tmpStationNameBETuned = _cursor.getString(_cursorIndexOfStationNameBETuned);
                        }
                        final String _tmpStationNameBELat1;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat1)) {
                            _tmpStationNameBELat1 = null;
                        } else {
                            _tmpStationNameBELat1 = _cursor.getString(_cursorIndexOfStationNameBELat1);
                        }
                        final String _tmpStationNameBELat2;
                        if (_cursor.isNull(_cursorIndexOfStationNameBELat2)) {
                            _tmpStationNameBELat2 = null;
                        } else {
                            _tmpStationNameBELat2 = _cursor.getString(_cursorIndexOfStationNameBELat2);
                        }
                        final String _tmpCategoryRU;
                        if (_cursor.isNull(_cursorIndexOfCategoryRU)) {
                            _tmpCategoryRU = null;
                        } else {
                            _tmpCategoryRU = _cursor.getString(_cursorIndexOfCategoryRU);
                        }
                        final String _tmpCategoryBE;
                        if (_cursor.isNull(_cursorIndexOfCategoryBE)) {
                            _tmpCategoryBE = null;
                        } else {
                            _tmpCategoryBE = _cursor.getString(_cursorIndexOfCategoryBE);
                        }
                        final String _tmpCategoryLAT;
                        if (_cursor.isNull(_cursorIndexOfCategoryLAT)) {
                            _tmpCategoryLAT = null;
                        } else {
                            _tmpCategoryLAT = _cursor.getString(_cursorIndexOfCategoryLAT);
                        }
                        final String _tmpCountryNameRU;
                        if (_cursor.isNull(_cursorIndexOfCountryNameRU)) {
                            _tmpCountryNameRU = null;
                        } else {
                            _tmpCountryNameRU = _cursor.getString(_cursorIndexOfCountryNameRU);
                        }
                        final String _tmpCountryNameBE;
                        if (_cursor.isNull(_cursorIndexOfCountryNameBE)) {
                            _tmpCountryNameBE = null;
                        } else {
                            _tmpCountryNameBE = _cursor.getString(_cursorIndexOfCountryNameBE);
                        }
                        final String _tmpCountryNameLAT;
                        if (_cursor.isNull(_cursorIndexOfCountryNameLAT)) {
                            _tmpCountryNameLAT = null;
                        } else {
                            _tmpCountryNameLAT = _cursor.getString(_cursorIndexOfCountryNameLAT);
                        }
                        final String _tmpRegionNameRU;
                        if (_cursor.isNull(_cursorIndexOfRegionNameRU)) {
                            _tmpRegionNameRU = null;
                        } else {
                            _tmpRegionNameRU = _cursor.getString(_cursorIndexOfRegionNameRU);
                        }
                        final String _tmpRegionNameBE;
                        if (_cursor.isNull(_cursorIndexOfRegionNameBE)) {
                            _tmpRegionNameBE = null;
                        } else {
                            _tmpRegionNameBE = _cursor.getString(_cursorIndexOfRegionNameBE);
                        }
                        final String _tmpRegionNameLAT;
                        if (_cursor.isNull(_cursorIndexOfRegionNameLAT)) {
                            _tmpRegionNameLAT = null;
                        } else {
                            _tmpRegionNameLAT = _cursor.getString(_cursorIndexOfRegionNameLAT);
                        }
                        final String _tmpPlaceNameRU;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRU)) {
                            _tmpPlaceNameRU = null;
                        } else {
                            _tmpPlaceNameRU = _cursor.getString(_cursorIndexOfPlaceNameRU);
                        }
                        final String _tmpPlaceNameRUTuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameRUTuned)) {
                            _tmpPlaceNameRUTuned = null;
                        } else {
                            _tmpPlaceNameRUTuned = _cursor.getString(_cursorIndexOfPlaceNameRUTuned);
                        }
                        final String _tmpPlaceNameBE;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBE)) {
                            _tmpPlaceNameBE = null;
                        } else {
                            _tmpPlaceNameBE = _cursor.getString(_cursorIndexOfPlaceNameBE);
                        }
                        final String _tmpPlaceNameBETuned;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameBETuned)) {
                            _tmpPlaceNameBETuned = null;
                        } else {
                            _tmpPlaceNameBETuned = _cursor.getString(_cursorIndexOfPlaceNameBETuned);
                        }
                        final String _tmpPlaceNameLAT;
                        if (_cursor.isNull(_cursorIndexOfPlaceNameLAT)) {
                            _tmpPlaceNameLAT = null;
                        } else {
                            _tmpPlaceNameLAT = _cursor.getString(_cursorIndexOfPlaceNameLAT);
                        }
                        final String _tmpSSPDShortName;
                        if (_cursor.isNull(_cursorIndexOfSSPDShortName)) {
                            _tmpSSPDShortName = null;
                        } else {
                            _tmpSSPDShortName = _cursor.getString(_cursorIndexOfSSPDShortName);
                        }
                        final String _tmpSSPDFullName;
                        if (_cursor.isNull(_cursorIndexOfSSPDFullName)) {
                            _tmpSSPDFullName = null;
                        } else {
                            _tmpSSPDFullName = _cursor.getString(_cursorIndexOfSSPDFullName);
                        }
                        final String _tmpRailwayTLF;
                        if (_cursor.isNull(_cursorIndexOfRailwayTLF)) {
                            _tmpRailwayTLF = null;
                        } else {
                            _tmpRailwayTLF = _cursor.getString(_cursorIndexOfRailwayTLF);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCountryTLF;
                        if (_cursor.isNull(_cursorIndexOfCountryTLF)) {
                            _tmpCountryTLF = null;
                        } else {
                            _tmpCountryTLF = _cursor.getString(_cursorIndexOfCountryTLF);
                        }
                        final Integer _tmpPriority;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _tmpPriority = null;
                        } else {
                            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                        }
                        // Same 29-argument order as every other read, so grouped rows map exactly
                        // like ungrouped ones.
                        _item_1 = new Station(_tmpId, _tmpStationCodeEXP, _tmpStationCodeESR, _tmpStationNameRU, _tmpStationNameRuTuned, _tmpStationNameBE, _tmpStationNameBETuned, _tmpStationNameBELat1, _tmpStationNameBELat2, _tmpCategoryRU, _tmpCategoryBE, _tmpCategoryLAT, _tmpCountryNameRU, _tmpCountryNameBE, _tmpCountryNameLAT, _tmpRegionNameRU, _tmpRegionNameBE, _tmpRegionNameLAT, _tmpPlaceNameRU, _tmpPlaceNameRUTuned, _tmpPlaceNameBE, _tmpPlaceNameBETuned, _tmpPlaceNameLAT, _tmpSSPDShortName, _tmpSSPDFullName, _tmpRailwayTLF, _tmpCountryCode, _tmpCountryTLF, _tmpPriority);
                        _result.add(_item_1);
                    }
                    // The list has one Station per distinct matching code, in whatever order
                    // SQLite produced the groups.
                    return _result;
                } finally {
                    // Closed on every path before the Single reports success or error.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Hands the query back to Room's pool when the callable is collected. Before that,
                // each resubscription reruns the query bound to the codes given at call time.
                _statement.release();
            }
        });
    }
}
