/*
 * Stores and reads the sppd_parameters table through one shared RoomDatabase handle. The
 * constructor prepares an upsert adapter and a table-wide delete. insertAll and clear run these in
 * their own transactions, findByCode streams matching rows, and getMaxUpdatedOn returns the newest
 * updatedOn at once.
 */
package app.dao;

import android.database.Cursor;

import app.directory.Parameter;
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

public final class SppdParameterDao extends SppdParameterRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Parameter> __insertionAdapterOfParameter;

  public final SharedSQLiteStatement __deletionAdapterOfClear;

  public SppdParameterDao(final RoomDatabase __database) {
    this.__db = __database;
    // Upsert statement reused across calls. A row whose key clashes with a stored one replaces it.
    this.__insertionAdapterOfParameter = new EntityInsertionAdapter<Parameter>(__database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sppd_parameters` (`id`,`updatedOn`,`category`,`code`,`value`) VALUES (?,?,?,?,?)";
      }

      // Placeholder positions follow createQuery: 1 id, 2 updatedOn, 3 category, 4 code, 5 value.
      // Null strings are bound as SQL NULL.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final Parameter value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpdatedOn());
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfClear = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sppd_parameters";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, endTransaction runs without
   * setTransactionSuccessful and the batch is rolled back.
   */
  @Override
  public void insertAll(final List<? extends Parameter> list) {
    __db.assertNotSuspendingTransaction();
    // begin the transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParameter.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The delete statement is acquired before the transaction and released after endTransaction in
    // the finally block, so it is returned even when the delete throws.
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
   * Emits every parameter with the given code and re-runs the query after each change to
   * sppd_parameters, so a clear followed by insertAll produces new emissions. No match yields an
   * empty list, not an error.
   */
  @Override
  public io.reactivex.Flowable<List<Parameter>> findByCode(final String code) {
    final String _sql = "SELECT * FROM sppd_parameters WHERE code == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL. Since code == NULL is never true in SQL, each emission is then
    // an empty list.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"sppd_parameters"}, new Callable<List<Parameter>>() {
      @Override
      public List<Parameter> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final List<Parameter> _result = new ArrayList<Parameter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Parameter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new Parameter(_tmpId,_tmpUpdatedOn,_tmpCategory,_tmpCode,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when the callable is finalized, because each
      // re-emission runs it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the caller's thread. An empty table makes MAX return one NULL row, so the else branch
   * only applies when the cursor holds no rows. For example, updatedOn values 3 and 7 give 7.
   */
  @Override
  public long getMaxUpdatedOn() {
    final String _sql = "SELECT MAX(updatedOn) FROM sppd_parameters";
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
