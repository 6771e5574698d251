/*
 * Stores and reads the rates table through one shared RoomDatabase handle. The constructor
 * prepares an upsert adapter and a table-wide delete. insertAll and clear each run one of these
 * inside its own transaction, and getAll returns all rows once per subscription as a Single of
 * Rate objects.
 */
package app.dao;

import android.database.Cursor;

import app.board2.Rate;
import io.reactivex.Single;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RateDao implements RateRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Rate> __insertionAdapterOfRate;

  public final SharedSQLiteStatement __deletionAdapterOfClear;

  public RateDao(final RoomDatabase __database) {
    this.__db = __database;
    // Upsert statement reused for every insert. A key clash replaces the stored row.
    this.__insertionAdapterOfRate = new EntityInsertionAdapter<Rate>(__database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. For an integer primary key, SQLite then assigns
        // a new key, so two rates with id 0 become two rows, while two rates with id 5 leave one
        // row holding the second.
        return "INSERT OR REPLACE INTO `rates` (`id`,`code`,`rate`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Rate value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        // The rate is written with bindDouble but read back with getFloat. A value such as 1.5
        // makes the round trip unchanged, but precision beyond float is lost on reading.
        stmt.bindDouble(3, value.getRate());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__deletionAdapterOfClear = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rates";
        return _query;
      }
    };
  }

  /**
   * Inserts the list in one transaction. If a row fails, endTransaction rolls back the rows
   * already inserted in this call.
   */
  @Override
  public void insertAll(final List<Rate> list) {
    __db.assertNotSuspendingTransaction();
    // begin the transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRate.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired first and released after endTransaction in the
    // finally block, so it returns to reuse even on failure.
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
   * Reads every rate once per subscription. Later writes are not pushed to an earlier subscriber,
   * and an empty table gives an empty list.
   */
  @Override
  public Single<List<Rate>> getAll() {
    final String _sql = "SELECT * FROM rates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Rate>>() {
      @Override
      public List<Rate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Rate> _result = new ArrayList<Rate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Rate _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final float _tmpRate;
            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new Rate(_tmpId,_tmpCode,_tmpRate,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized, because resubscribing runs the
      // same statement again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
