/*
 * Data access for two favourites tables, favorite_routes (RouteQuery rows) and favorite_trains
 * (TrainFavorite rows), built on Room adapters and RxJava. The constructor creates statement
 * adapters once, and they bind entity fields to SQL placeholders by position. Each write method
 * returns a deferred Completable that asserts it is off the main thread, opens a transaction, runs
 * one adapter call or a built DELETE, and commits. Reads acquire a pooled RoomSQLiteQuery, map
 * cursor rows back into entities by column name, and release the query when the callable is
 * finalized. Flowable reads re-query whenever their table changes, while Single reads run once per
 * subscription.
 */
package app.dao;

import android.database.Cursor;

import app.route.RouteQuery;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoritesDaoImpl implements FavoritesDao {
    /**
     * Shared by every adapter and callable below; all transactions and queries go through this one
     * instance.
     */
    public final RoomDatabase database;
    /**
     * Each insertion adapter compiles its INSERT once, then binds an entity's fields into the
     * numbered placeholders before every execution.
     */
    public final EntityInsertionAdapter<RouteQuery> routeInsertionAdapter;
    public final EntityInsertionAdapter<TrainFavorite> trainInsertionAdapter;
    /**
     * Deletion adapters bind only the key fields, so the other fields of the entity passed in play
     * no part in which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<RouteQuery> routeDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<TrainFavorite> trainDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<RouteQuery> routeUpdateAdapter;

    public FavoritesDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 5 must follow the column order in the query, with routeId last;
        // reordering either side writes values into the wrong columns.
        this.routeInsertionAdapter = new EntityInsertionAdapter<RouteQuery>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favorite_routes` (`departureStationCode`,`destinationStationCode`,`createdAt`,`isAvailableOffline`,`routeId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RouteQuery value) {
                // A missing code is bound with bindNull and stored as SQL NULL, because bindString
                // is never given a null value.
                if (value.getDepartureCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDepartureCode());
                }
                if (value.getDestinationStationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDestinationStationCode());
                }
                statement.bindLong(3, value.getTimestamp());
                // The boolean is stored as an integer, 1 for true and 0 for false; every reader
                // treats any nonzero value as true.
                statement.bindLong(4, (long) (value.getActive() ? 1 : 0));
                String primaryKey = value.getPrimaryKey();
                if (primaryKey == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, primaryKey);
                }
            }
        };
        // Seven placeholders, in the order of the column list; on a key collision, OR REPLACE
        // removes the old row before the new one is written.
        this.trainInsertionAdapter = new EntityInsertionAdapter<TrainFavorite>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favorite_trains` (`trainNumber`,`trainThread`,`trainName`,`trainType`,`fromStationCode`,`toStationCode`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TrainFavorite value) {
                if (value.getTrainNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTrainNumber());
                }
                if (value.getTrainThread() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTrainThread());
                }
                if (value.getTrainName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTrainName());
                }
                if (value.getTrainType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTrainType());
                }
                if (value.getFromStationCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromStationCode());
                }
                if (value.getToStationCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToStationCode());
                }
                // The createdAt column is filled from getRowId(), and getFavoriteTrains reads
                // createdAt back into the last constructor argument, so both ends use the same
                // value. Trains are listed in order of this value.
                statement.bindLong(7, value.getRowId());
            }
        };
        // The route is matched on routeId alone, so a route whose key is null matches no row,
        // since comparing to NULL is never true.
        this.routeDeletionAdapter = new EntityDeletionOrUpdateAdapter<RouteQuery>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favorite_routes` WHERE `routeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RouteQuery value) {
                String primaryKey = value.getPrimaryKey();
                if (primaryKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, primaryKey);
                }
            }
        };
        // Every row whose trainNumber equals the given train's number is removed, whatever its
        // other columns hold.
        this.trainDeletionAdapter = new EntityDeletionOrUpdateAdapter<TrainFavorite>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favorite_trains` WHERE `trainNumber` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TrainFavorite value) {
                String trainNumber = value.getTrainNumber();
                if (trainNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trainNumber);
                }
            }
        };
        // OR ABORT makes a constraint violation abort this statement and throw. routeId is bound
        // both as the new value and as the WHERE key, so this adapter never changes a route's key.
        // A route with no stored row updates nothing and raises no error.
        this.routeUpdateAdapter = new EntityDeletionOrUpdateAdapter<RouteQuery>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favorite_routes` SET `departureStationCode` = ?,`destinationStationCode` = ?,`createdAt` = ?,`isAvailableOffline` = ?,`routeId` = ? WHERE `routeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RouteQuery value) {
                if (value.getDepartureCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDepartureCode());
                }
                if (value.getDestinationStationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getDestinationStationCode());
                }
                statement.bindLong(3, value.getTimestamp());
                statement.bindLong(4, (long) (value.getActive() ? 1 : 0));
                String primaryKey = value.getPrimaryKey();
                if (primaryKey == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, primaryKey);
                }
                // Position 6 is the WHERE key; it reads the same primary key as position 5.
                String wherePrimaryKey = value.getPrimaryKey();
                if (wherePrimaryKey == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, wherePrimaryKey);
                }
            }
        };
    }

    /**
     * Nothing runs when this is called; the insert runs on each subscription, on whatever thread
     * subscribes.
     */
    @Override
    public Completable insertRoute(final RouteQuery route) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Room throws here if the callable runs on the main thread (unless the database
                // allows main-thread queries), so callers must subscribe on a background
                // scheduler.
                FavoritesDaoImpl.this.database.assertNotMainThread();
                // endTransaction commits only if setTransactionSuccessful was reached. If the
                // insert throws, the work is rolled back and the exception reaches the
                // Completable's onError.
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.routeInsertionAdapter.insert(route);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Same deferred transaction pattern as insertRoute; an existing train with a colliding key is
     * replaced.
     */
    @Override
    public Completable insertTrain(final TrainFavorite train) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.trainInsertionAdapter.insert(train);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Completes normally even if no row matches the route's key.
     */
    @Override
    public Completable deleteRoute(final RouteQuery route) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.routeDeletionAdapter.handle(route);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteTrain(final TrainFavorite train) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.trainDeletionAdapter.handle(train);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Writes all stored route columns from the given object, keyed by its routeId.
     */
    @Override
    public Completable updateRoute(final RouteQuery route) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.routeUpdateAdapter.handle(route);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * handleMultiple runs the delete once per element inside this one transaction, so a failure
     * part way rolls back every deletion. An empty list deletes nothing and still completes.
     */
    @Override
    public Completable deleteRoutes(final List<RouteQuery> routes) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.routeDeletionAdapter.handleMultiple(routes);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteTrains(final List<TrainFavorite> trains) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    FavoritesDaoImpl.this.trainDeletionAdapter.handleMultiple(trains);
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * The query is acquired once per call and reused on each re-run. Rows are ordered oldest
     * createdAt first. The Flowable emits the current list on subscription and again after each
     * committed write to favorite_routes.
     */
    @Override
    public io.reactivex.Flowable<List<RouteQuery>> getAllRoutes() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_routes ORDER BY createdAt", 0);
        // The table array tells Room which table's invalidations trigger a re-query; false means
        // the query is not wrapped in its own transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"favorite_routes"}, new Callable<List<RouteQuery>>() {
            @Override
            public List<RouteQuery> call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfDepartureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStationCode");
                    int _cursorIndexOfDestinationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStationCode");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
                    int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
                    // An empty table yields an empty list, not an error.
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpDepartureCode = null;
                        // Despite the local names, tmpDestinationCode holds the
                        // departureStationCode column and tmpDepartureCode holds
                        // destinationStationCode. At the constructor call, the departure column
                        // value therefore goes first, the same position getRouteById uses.
                        String tmpDestinationCode = _cursor.isNull(_cursorIndexOfDepartureCode) ? null : _cursor.getString(_cursorIndexOfDepartureCode);
                        if (!_cursor.isNull(_cursorIndexOfDestinationCode)) {
                            tmpDepartureCode = _cursor.getString(_cursorIndexOfDestinationCode);
                        }
                        long tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        boolean active = false;
                        // For example, a stored 1 gives true and 0 gives false.
                        if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                            active = true;
                        }
                        RouteQuery item = new RouteQuery(tmpDestinationCode, tmpDepartureCode, tmpTimestamp, active);
                        // The key is set after construction because it is not a constructor
                        // argument.
                        item.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
                        arrayList.add(item);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when a column lookup throws, for example when the
                    // table lacks one of the named columns.
                    _cursor.close();
                }
            }

            // Returns the pooled query once this callable is garbage-collected; the statement must
            // not be used after release.
            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Same flow as getAllRoutes, re-emitting the full train list after each change to
     * favorite_trains, ordered by createdAt ascending.
     */
    @Override
    public io.reactivex.Flowable<List<TrainFavorite>> getFavoriteTrains() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_trains ORDER BY createdAt", 0);
        return RxRoom.createFlowable(this.database, false, new String[]{"favorite_trains"}, new Callable<List<TrainFavorite>>() {
            @Override
            public List<TrainFavorite> call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfTrainNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "trainNumber");
                    int _cursorIndexOfTrainThread = CursorUtil.getColumnIndexOrThrow(_cursor, "trainThread");
                    int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
                    int _cursorIndexOfTrainType = CursorUtil.getColumnIndexOrThrow(_cursor, "trainType");
                    int _cursorIndexOfFromStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStationCode");
                    int _cursorIndexOfToStationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "toStationCode");
                    // The index named for the row id reads the createdAt column, which the
                    // insertion adapter filled from getRowId().
                    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        TrainFavorite item = new TrainFavorite(_cursor.isNull(_cursorIndexOfTrainNumber) ? null : _cursor.getString(_cursorIndexOfTrainNumber), _cursor.isNull(_cursorIndexOfTrainThread) ? null : _cursor.getString(_cursorIndexOfTrainThread), _cursor.isNull(_cursorIndexOfTrainName) ? null : _cursor.getString(_cursorIndexOfTrainName), _cursor.isNull(_cursorIndexOfTrainType) ? null : _cursor.getString(_cursorIndexOfTrainType), _cursor.isNull(_cursorIndexOfFromStationCode) ? null : _cursor.getString(_cursorIndexOfFromStationCode), _cursor.isNull(_cursorIndexOfToStationCode) ? null : _cursor.getString(_cursorIndexOfToStationCode), _cursor.getLong(_cursorIndexOfRowId));
                        arrayList.add(item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The id is bound once when this method is called, so every subscription queries the same id.
     * The Single succeeds with the first matching route, or fails with EmptyResultSetException
     * when there is none.
     */
    @Override
    public Single<RouteQuery> getRouteById(final String id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_routes WHERE routeId == ?", 1);
        statement.bindString(1, id);
        return RxRoom.createSingle(new Callable<RouteQuery>() {
            @Override
            public RouteQuery call() throws Exception {
                String tmpPrimaryKey_1;
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfDepartureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStationCode");
                    int _cursorIndexOfDestinationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStationCode");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
                    int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
                    RouteQuery _result = null;
                    // Only the first row is read; any further matches are ignored.
                    if (_cursor.moveToFirst()) {
                        String tmpDepartureCode = _cursor.isNull(_cursorIndexOfDepartureCode) ? null : _cursor.getString(_cursorIndexOfDepartureCode);
                        String tmpDestinationCode = _cursor.isNull(_cursorIndexOfDestinationCode) ? null : _cursor.getString(_cursorIndexOfDestinationCode);
                        long tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        boolean active = false;
                        if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                            active = true;
                        }
                        RouteQuery routeQuery = new RouteQuery(tmpDepartureCode, tmpDestinationCode, tmpTimestamp, active);
                        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                            tmpPrimaryKey_1 = null;
                        } else {
                            tmpPrimaryKey_1 = _cursor.getString(_cursorIndexOfPrimaryKey);
                        }
                        routeQuery.setPrimaryKey(tmpPrimaryKey_1);
                        _result = routeQuery;
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // The message includes the SQL text so the failing query can be identified in
                    // logs.
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    /**
     * The EXISTS query always returns exactly one row holding 1 or 0. A null routeId is bound as
     * NULL, and routeId = NULL is never true, so the result is then false.
     */
    @Override
    public Single<Boolean> isRouteFavorite(String routeId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT CASE WHEN EXISTS(\n            SELECT * FROM favorite_routes\n            WHERE routeId = ?\n        )\n        THEN CAST(1 AS BIT) \n        ELSE CAST(0 AS BIT) END\n        ", 1);
        if (routeId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, routeId);
        }
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                Integer _tmp;
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    Boolean _result = null;
                    if (_cursor.moveToFirst()) {
                        // Worked case: a matching routeId gives a cell of 1, so _tmp is 1 and the
                        // Single emits TRUE; no match gives 0 and FALSE.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp != null) {
                            _result = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Same one-row EXISTS check as isRouteFavorite, against trainNumber in favorite_trains; a null
     * number yields false.
     */
    @Override
    public Single<Boolean> isTrainFavorite(String trainNumber) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT CASE WHEN EXISTS(\n            SELECT * FROM favorite_trains \n            WHERE trainNumber = ?\n        )\n        THEN CAST(1 AS BIT)\n        ELSE CAST(0 AS BIT) END\n        ", 1);
        if (trainNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, trainNumber);
        }
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public Boolean call() throws Exception {
                Integer _tmp;
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    Boolean _result = null;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        if (_tmp != null) {
                            _result = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                    }
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Deletes every stored route whose id is not in the list, so only the listed routes remain.
     * The placeholder list is sized at subscription time; for example, three ids give NOT
     * IN(?,?,?), bound at positions 1, 2 and 3. If any id is null, NOT IN is never true for any
     * row, and nothing is deleted.
     */
    @Override
    public Completable deleteRoutesNotIn(final List<String> ids) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM favorite_routes WHERE routeId NOT IN(");
                // Appends one placeholder per id, separated by commas.
                androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                // The statement is compiled anew on each subscription because the number of
                // placeholders depends on the list size.
                SupportSQLiteStatement _stmt = FavoritesDaoImpl.this.database.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (String _item : (List<String>) ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is returned by executeUpdateDelete and discarded.
                    _stmt.executeUpdateDelete();
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Same as deleteRoutesNotIn, but for favorite_trains keyed by trainNumber; a null entry
     * likewise makes it delete nothing.
     */
    @Override
    public Completable deleteTrainsNotIn(final List<String> numbers) {
        return new CompletableFromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM favorite_trains WHERE trainNumber NOT IN(");
                androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, numbers.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = FavoritesDaoImpl.this.database.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (String _item : (List<String>) numbers) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                FavoritesDaoImpl.this.database.assertNotMainThread();
                FavoritesDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoritesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    FavoritesDaoImpl.this.database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * A one-shot read of routes whose offline flag is stored as 1. No ORDER BY is given, so row
     * order is not guaranteed. When no route matches, the Single emits an empty list, not an
     * error.
     */
    @Override
    public Single<List<RouteQuery>> getAvailableOfflineRoutes() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite_routes WHERE isAvailableOffline == 1", 0);
        return RxRoom.createSingle(new Callable<List<RouteQuery>>() {
            @Override
            public List<RouteQuery> call() throws Exception {
                Cursor _cursor = DBUtil.query(FavoritesDaoImpl.this.database, statement, false, null);
                try {
                    int _cursorIndexOfDepartureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "departureStationCode");
                    int _cursorIndexOfDestinationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationStationCode");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableOffline");
                    int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "routeId");
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String tmpDepartureCode = null;
                        // As in getAllRoutes, the departure column value is read into
                        // tmpDestinationCode and passed first to the constructor.
                        String tmpDestinationCode = _cursor.isNull(_cursorIndexOfDepartureCode) ? null : _cursor.getString(_cursorIndexOfDepartureCode);
                        if (!_cursor.isNull(_cursorIndexOfDestinationCode)) {
                            tmpDepartureCode = _cursor.getString(_cursorIndexOfDestinationCode);
                        }
                        long tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        boolean active = false;
                        if (_cursor.getInt(_cursorIndexOfActive) != 0) {
                            active = true;
                        }
                        RouteQuery item = new RouteQuery(tmpDestinationCode, tmpDepartureCode, tmpTimestamp, active);
                        item.setPrimaryKey(_cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey));
                        arrayList.add(item);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query when the callable is collected, as in the other reads.
                statement.release();
            }
        });
    }
}
