/*
 * Stores and reads the payment_systems table through one shared RoomDatabase handle. Each row maps
 * to a PaymentSystem with fifteen columns. The enum type is stored as a string through a converter
 * object, and booleans are stored as integers 1 or 0. Writes go through a reusable upsert adapter
 * and a table-wide delete, each inside its own transaction. Reads come back as Single results,
 * plus a synchronous maximum of updatedOn. The same converter instance is used to write type
 * values, to read them back, and to bind the type filter in getByType, so stored and queried
 * strings always go through the same mapping.
 */
package app.dao;

import android.database.Cursor;

import app.db.migrations.ApiModule;
import app.directory.PaymentSystem;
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

public final class PaymentSystemDao extends PaymentSystemRepository {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PaymentSystem> __insertionAdapterOfPaymentSystem;

  public final SharedSQLiteStatement __deletionAdapterOfClear;

  /**
   * Converter between the type enum and the string kept in the type column. It is used in bind, in
   * both row readers and in getByType, so changing it changes how existing rows are read back and
   * matched.
   */
  public final ApiModule __paymentSystemTypeConverter = new ApiModule(0);

  public PaymentSystemDao(final RoomDatabase __database) {
    this.__db = __database;
    // Upsert statement shared by all inserts. A row whose key clashes with an existing row
    // replaces that row, so re-sending a system with the same id updates it instead of raising a
    // constraint error.
    this.__insertionAdapterOfPaymentSystem = new EntityInsertionAdapter<PaymentSystem>(__database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `payment_systems` (`id`,`updatedOn`,`type`,`name`,`shortName`,`paymentTime`,`eticketCode`,`eticketName`,`paymentSuccessUrl`,`paymentUrl`,`paymentErrorUrl`,`ticketReturnEnabled`,`onlineReturnEnabled`,`test`,`_default`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions must match the fifteen columns named in createQuery, in the same
      // order. Shifting one column without the others would store values in the wrong fields
      // without any error.
      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement stmt, final PaymentSystem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpdatedOn());
        // The enum is turned into its stored string first. A null result, for example from a null
        // type, is bound as SQL NULL.
        final String _tmp;
        _tmp = __paymentSystemTypeConverter.fromType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortName());
        }
        // paymentTime is an int widened to long for binding. It is read back with getInt, so
        // values stay within int range.
        stmt.bindLong(6, value.getPaymentTime());
        if (value.getEticketCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEticketCode());
        }
        if (value.getEticketName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEticketName());
        }
        if (value.getPaymentSuccessUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPaymentSuccessUrl());
        }
        if (value.getPaymentUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPaymentUrl());
        }
        if (value.getPaymentErrorUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentErrorUrl());
        }
        // Booleans have no SQLite type, so each flag is stored as 1 for true and 0 for false in
        // positions 12 to 15.
        final int _tmp_1;
        _tmp_1 = value.getTicketReturnEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getOnlineReturnEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getTest() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.get_default() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
      }
    };
    this.__deletionAdapterOfClear = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_systems";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, the missing
   * setTransactionSuccessful call makes endTransaction roll back every row, leaving the table as
   * it was before.
   */
  @Override
  public void insertAll(final List<? extends PaymentSystem> list) {
    __db.assertNotSuspendingTransaction();
    // begin the transaction
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentSystem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared delete statement is acquired before the transaction and released only after
    // endTransaction in the finally block, so it goes back for reuse even when the delete throws.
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
   * Reads the whole table once per subscription. Unlike a Flowable, this Single does not re-run
   * after later writes, so callers must subscribe again to see changes. An empty table gives an
   * empty list, not an error.
   */
  @Override
  public Single<List<PaymentSystem>> getAll() {
    final String _sql = "SELECT * FROM payment_systems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PaymentSystem>>() {
      @Override
      public List<PaymentSystem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so a SELECT * whose column order differs from the insert
          // order still maps correctly. A missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
          final int _cursorIndexOfEticketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eticketCode");
          final int _cursorIndexOfEticketName = CursorUtil.getColumnIndexOrThrow(_cursor, "eticketName");
          final int _cursorIndexOfPaymentSuccessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSuccessUrl");
          final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentUrl");
          final int _cursorIndexOfPaymentErrorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorUrl");
          final int _cursorIndexOfTicketReturnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketReturnEnabled");
          final int _cursorIndexOfOnlineReturnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineReturnEnabled");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "_default");
          // Capacity is taken from the row count, so the list holds exactly the rows read without
          // growing.
          final List<PaymentSystem> _result = new ArrayList<PaymentSystem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentSystem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL type column reaches the converter as null, and whatever it returns becomes
            // the item's type.
            _tmpType = __paymentSystemTypeConverter.toType(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpPaymentTime;
            _tmpPaymentTime = _cursor.getInt(_cursorIndexOfPaymentTime);
            final String _tmpEticketCode;
            if (_cursor.isNull(_cursorIndexOfEticketCode)) {
              _tmpEticketCode = null;
            } else {
              _tmpEticketCode = _cursor.getString(_cursorIndexOfEticketCode);
            }
            final String _tmpEticketName;
            if (_cursor.isNull(_cursorIndexOfEticketName)) {
              _tmpEticketName = null;
            } else {
              _tmpEticketName = _cursor.getString(_cursorIndexOfEticketName);
            }
            final String _tmpPaymentSuccessUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentSuccessUrl)) {
              _tmpPaymentSuccessUrl = null;
            } else {
              _tmpPaymentSuccessUrl = _cursor.getString(_cursorIndexOfPaymentSuccessUrl);
            }
            final String _tmpPaymentUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentUrl)) {
              _tmpPaymentUrl = null;
            } else {
              _tmpPaymentUrl = _cursor.getString(_cursorIndexOfPaymentUrl);
            }
            final String _tmpPaymentErrorUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentErrorUrl)) {
              _tmpPaymentErrorUrl = null;
            } else {
              _tmpPaymentErrorUrl = _cursor.getString(_cursorIndexOfPaymentErrorUrl);
            }
            // Any non-zero integer reads as true. For example, a stored 1 or 2 becomes true and 0
            // becomes false, mirroring the 1/0 written by bind.
            final boolean _tmpTicketReturnEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTicketReturnEnabled);
            _tmpTicketReturnEnabled = _tmp_1 != 0;
            final boolean _tmpOnlineReturnEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnlineReturnEnabled);
            _tmpOnlineReturnEnabled = _tmp_2 != 0;
            final boolean _tmpTest;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_3 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_4 != 0;
            // Constructor arguments follow the same field order as the insert, so a new field must
            // be added in both places.
            _item = new PaymentSystem(_tmpId,_tmpUpdatedOn,_tmpType,_tmpName,_tmpShortName,_tmpPaymentTime,_tmpEticketCode,_tmpEticketName,_tmpPaymentSuccessUrl,_tmpPaymentUrl,_tmpPaymentErrorUrl,_tmpTicketReturnEnabled,_tmpOnlineReturnEnabled,_tmpTest,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is finalized, because each new subscription
      // runs the same bound statement again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the caller's thread. On an empty table MAX yields a single NULL row, so the else
   * branch applies only when the cursor has no rows. For example, updatedOn values 10, 40 and 25
   * give 40.
   */
  @Override
  public long getMaxUpdatedOn() {
    final String _sql = "SELECT MAX(updatedOn) FROM payment_systems";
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

  /**
   * Finds the payment system stored under one type. The Single fails with EmptyResultSetException
   * when nothing matches. When several rows share the type, the first one the cursor returns is
   * used, since the query sets no order.
   */
  @Override
  public Single<PaymentSystem> getByType(final by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType type) {
    final String _sql = "SELECT * FROM payment_systems WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The filter goes through the same converter as the writes, so it matches the strings bind
    // stored. If the converter returns null, NULL is bound, and because type = NULL is never true
    // in SQL, the query finds no row and the Single fails.
    _tmp = __paymentSystemTypeConverter.fromType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<PaymentSystem>() {
      @Override
      public PaymentSystem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfPaymentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTime");
          final int _cursorIndexOfEticketCode = CursorUtil.getColumnIndexOrThrow(_cursor, "eticketCode");
          final int _cursorIndexOfEticketName = CursorUtil.getColumnIndexOrThrow(_cursor, "eticketName");
          final int _cursorIndexOfPaymentSuccessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSuccessUrl");
          final int _cursorIndexOfPaymentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentUrl");
          final int _cursorIndexOfPaymentErrorUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorUrl");
          final int _cursorIndexOfTicketReturnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketReturnEnabled");
          final int _cursorIndexOfOnlineReturnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineReturnEnabled");
          final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "_default");
          final PaymentSystem _result;
          // Only the first row is mapped. Any further rows with the same type are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __paymentSystemTypeConverter.toType(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final int _tmpPaymentTime;
            _tmpPaymentTime = _cursor.getInt(_cursorIndexOfPaymentTime);
            final String _tmpEticketCode;
            if (_cursor.isNull(_cursorIndexOfEticketCode)) {
              _tmpEticketCode = null;
            } else {
              _tmpEticketCode = _cursor.getString(_cursorIndexOfEticketCode);
            }
            final String _tmpEticketName;
            if (_cursor.isNull(_cursorIndexOfEticketName)) {
              _tmpEticketName = null;
            } else {
              _tmpEticketName = _cursor.getString(_cursorIndexOfEticketName);
            }
            final String _tmpPaymentSuccessUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentSuccessUrl)) {
              _tmpPaymentSuccessUrl = null;
            } else {
              _tmpPaymentSuccessUrl = _cursor.getString(_cursorIndexOfPaymentSuccessUrl);
            }
            final String _tmpPaymentUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentUrl)) {
              _tmpPaymentUrl = null;
            } else {
              _tmpPaymentUrl = _cursor.getString(_cursorIndexOfPaymentUrl);
            }
            final String _tmpPaymentErrorUrl;
            if (_cursor.isNull(_cursorIndexOfPaymentErrorUrl)) {
              _tmpPaymentErrorUrl = null;
            } else {
              _tmpPaymentErrorUrl = _cursor.getString(_cursorIndexOfPaymentErrorUrl);
            }
            final boolean _tmpTicketReturnEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTicketReturnEnabled);
            _tmpTicketReturnEnabled = _tmp_1 != 0;
            final boolean _tmpOnlineReturnEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnlineReturnEnabled);
            _tmpOnlineReturnEnabled = _tmp_2 != 0;
            final boolean _tmpTest;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTest);
            _tmpTest = _tmp_3 != 0;
            final boolean _tmpIsDefault;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_4 != 0;
            _result = new PaymentSystem(_tmpId,_tmpUpdatedOn,_tmpType,_tmpName,_tmpShortName,_tmpPaymentTime,_tmpEticketCode,_tmpEticketName,_tmpPaymentSuccessUrl,_tmpPaymentUrl,_tmpPaymentErrorUrl,_tmpTicketReturnEnabled,_tmpOnlineReturnEnabled,_tmpTest,_tmpIsDefault);
          } else {
            _result = null;
          }
          // An empty cursor leaves the result null and becomes an error, so subscribers receive
          // either a PaymentSystem or an EmptyResultSetException, never null.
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
}
