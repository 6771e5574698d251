/*
 * Stores and reads rows of the available_countries table through the Room database handed to the
 * constructor. The constructor prepares one upsert adapter and one shared delete statement.
 * insertAll and deleteAll each run inside their own transaction, so calling deleteAll then
 * insertAll gives two separate commits unless the caller wraps both in an outer transaction.
 * getLastUpdatedOn blocks on the calling thread. observeAll returns a Flowable that re-reads the
 * whole table whenever Room reports a change to it, and maps each row back with the same null and
 * boolean rules the insert binding uses.
 */
package app.dao;

import android.database.Cursor;

import app.directory.AvailableCountry;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

public final class AvailableCountryDao extends AvailableCountryDaoBase {
  /**
   * Database that every statement and query in this class runs against; the adapters below are
   * built on this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Upsert for one AvailableCountry; bind fills its eight placeholders in the column order written
   * in the INSERT text.
   */
  public final EntityInsertionAdapter<AvailableCountry> __insertionAdapterOfAvailableCountry;

  /**
   * One compiled DELETE reused across calls; each acquire must be matched by a release so later
   * calls can reuse it.
   */
  public final SharedSQLiteStatement __deleteAdapter;

  public AvailableCountryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvailableCountry = new EntityInsertionAdapter<AvailableCountry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing row on a unique or primary key
        // replaces it instead of failing the batch.
        return "INSERT OR REPLACE INTO `available_countries` (`id`,`updatedOn`,`code`,`name`,`ticketSellingAllowed`,`globalPrice`,`freeTicketAge`,`childrenTicketAge`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AvailableCountry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpdatedOn());
        // A null code or name is written as SQL NULL instead of being passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 in integer columns; observeAll turns them back with a
        // non-zero test.
        _tmp = value.getTicketSellingAllowed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getGlobalPrice() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getFreeTicketAge());
        stmt.bindLong(8, value.getChildrenTicketAge());
      }
    };
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM available_countries";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends AvailableCountry> availableCountries) {
    __db.assertNotSuspendingTransaction();
    // run the insert inside a transaction
    __db.assertNotMainThread();
    // If insert throws partway, endTransaction runs without setTransactionSuccessful and the whole
    // batch rolls back, e.g. a list of 50 where element 30 fails leaves none of the 50 written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvailableCountry.insert(availableCountries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared delete statement back
      __deleteAdapter.release(_stmt);
    }
  }

  @Override
  public long getLastUpdatedOn() {
    // MAX without GROUP BY returns exactly one row even on an empty table, with a NULL value; the
    // else branch only covers a cursor with no rows at all.
    final String _sql = "SELECT MAX(updatedOn) FROM available_countries ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement serves a single blocking read, so it is released as soon as the cursor
      // closes, unlike the one held by observeAll.
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Flowable<AvailableCountry[]> observeAll() {
    final String _sql = "SELECT * FROM available_countries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call each time available_countries changes and emits a fresh array; the false
    // argument means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"available_countries"}, new Callable<AvailableCountry[]>() {
      @Override
      public AvailableCountry[] call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so a missing column fails here with
          // IllegalArgumentException before any row is built.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTicketSellingAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketSellingAllowed");
          final int _cursorIndexOfGlobalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "globalPrice");
          final int _cursorIndexOfFreeTicketAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freeTicketAge");
          final int _cursorIndexOfChildrenTicketAge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "childrenTicketAge");
          // The array is sized by getCount and filled in cursor order through _index, so 3 rows
          // give a 3-element array and an empty table gives an empty array rather than null.
          final AvailableCountry[] _result = new AvailableCountry[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final AvailableCountry _item;
            final int _item_id;
            _item_id = _cursor.getInt(_cursorIndexOfId);
            final long _item_updatedOn;
            _item_updatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _item_code;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _item_code = null;
            } else {
              _item_code = _cursor.getString(_cursorIndexOfCode);
            }
            final String _item_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_name = null;
            } else {
              _item_name = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _item_ticketSellingAllowed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTicketSellingAllowed);
            // Any non-zero value reads as true, e.g. a stored 2 becomes true.
            _item_ticketSellingAllowed = _tmp != 0;
            final boolean _item_globalPrice;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGlobalPrice);
            _item_globalPrice = _tmp_1 != 0;
            final int _item_freeTicketAge;
            _item_freeTicketAge = _cursor.getInt(_cursorIndexOfFreeTicketAge);
            final int _item_childrenTicketAge;
            _item_childrenTicketAge = _cursor.getInt(_cursorIndexOfChildrenTicketAge);
            _item = new AvailableCountry(_item_id,_item_updatedOn,_item_code,_item_name,_item_ticketSellingAllowed,_item_globalPrice,_item_freeTicketAge,_item_childrenTicketAge);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // Every re-run of call over the Flowable's life reuses this statement, so releasing it
        // inside call would break later re-queries.
        _statement.release();
      }
    });
  }
}
