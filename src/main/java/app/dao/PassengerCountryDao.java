/*
 * Stores and reads the passenger_countries table through one RoomDatabase handle that every method
 * shares. The constructor builds two reusable statements: an upsert adapter and a delete for the
 * whole table. insertAll and clear run those statements inside their own transactions on the
 * calling thread. getAll and getNameByIsoCode return Rx streams whose queries run only when
 * someone subscribes, while getMaxUpdatedOn queries at once. Rows are rebuilt into
 * PassengerCountry objects by looking up each column by name, so the physical column order does
 * not matter.
 */
package app.dao;

import android.database.Cursor;

import app.directory.PassengerCountry;
import io.reactivex.Single;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PassengerCountryDao extends PassengerCountryRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PassengerCountry> __insertionAdapterOfPassengerCountry;

  public final SharedSQLiteStatement __deletionAdapterOfClear;

  public PassengerCountryDao(final RoomDatabase __database) {
    this.__db = __database;
    // Upsert statement reused across calls. OR REPLACE makes a row whose key clashes with a stored
    // row overwrite that row instead of failing the batch.
    this.__insertionAdapterOfPassengerCountry = new EntityInsertionAdapter<PassengerCountry>(__database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `passenger_countries` (`id`,`updatedOn`,`name`,`isoCode`) VALUES (?,?,?,?)";
      }

      // Placeholder positions must follow the column list in createQuery: 1 id, 2 updatedOn, 3
      // name, 4 isoCode. Null strings are bound as SQL NULL instead of being passed to bindString.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final PassengerCountry value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.updatedOn);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.isoCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.isoCode);
        }
      }
    };
    this.__deletionAdapterOfClear = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM passenger_countries";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row of the batch, so a half-written list is never
   * committed.
   */
  @Override
  public void insertAll(final List<? extends PassengerCountry> list) {
    __db.assertNotSuspendingTransaction();
    // begin the transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPassengerCountry.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is taken before the transaction and handed back after
    // endTransaction in the finally block, so it is returned even when the delete fails.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deletionAdapterOfClear.acquire();
    // begin the transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deletionAdapterOfClear.release(_stmt);
    }
  }

  /**
   * Emits the full table as a list. Because the table name is passed to createFlowable, the query
   * runs again and a new list is emitted after each change to passenger_countries, including
   * writes made through insertAll and clear.
   */
  @Override
  public io.reactivex.Flowable<List<PassengerCountry>> getAll() {
    final String _sql = "SELECT * FROM passenger_countries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"passenger_countries"}, new Callable<List<PassengerCountry>>() {
      @Override
      public List<PassengerCountry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCode");
          final List<PassengerCountry> _result = new ArrayList<PassengerCountry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PassengerCountry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIsoCode;
            if (_cursor.isNull(_cursorIndexOfIsoCode)) {
              _tmpIsoCode = null;
            } else {
              _tmpIsoCode = _cursor.getString(_cursorIndexOfIsoCode);
            }
            _item = new PassengerCountry(_tmpId,_tmpUpdatedOn,_tmpName,_tmpIsoCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is finalized, because every
      // re-emission reuses the same statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up the name for one ISO code. The Single fails with EmptyResultSetException both when no
   * row matches and when the first matching row has a NULL name. With several matches, the first
   * row the cursor yields wins, since the query has no ordering.
   */
  @Override
  public Single<String> getNameByIsoCode(final String isoCode) {
    final String _sql = "SELECT name FROM passenger_countries WHERE isoCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, isoCode);
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the caller's thread. On an empty table, MAX still returns one row holding NULL, so the
   * else branch only covers a cursor with no rows at all. For example, stored values 100 and 250
   * give 250.
   */
  @Override
  public long getMaxUpdatedOn() {
    final String _sql = "SELECT MAX(updatedOn) FROM passenger_countries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
