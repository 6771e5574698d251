/*
 * Keeps the erip_facilities table in a Room database: insertAll upserts a batch inside one
 * transaction, deleteAll clears the table through a reused compiled statement, and
 * getLastUpdatedOn returns the newest updatedOn value or 0 when no row comes back. All three block
 * on the calling thread, and none returns facility rows.
 */
package app.dao;

import android.database.Cursor;

import app.directory.EripFacility;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

public final class EripFacilityDao extends EripFacilityDaoBase {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EripFacility> __insertionAdapterOfEripFacility;

  public final SharedSQLiteStatement __deleteAdapter;

  public EripFacilityDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEripFacility = new EntityInsertionAdapter<EripFacility>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders are bound from public fields of EripFacility rather than from getters;
        // OR REPLACE overwrites a row that conflicts on a unique or primary key.
        return "INSERT OR REPLACE INTO `erip_facilities` (`id`,`updatedOn`,`type`,`name`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, EripFacility value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.updatedOn);
        // The type, name and url fields are nullable and become SQL NULL instead of going through
        // bindString.
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
      }
    };
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM erip_facilities";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends EripFacility> facilities) {
    __db.assertNotSuspendingTransaction();
    // run the insert inside a transaction
    __db.assertNotMainThread();
    // Every facility is inserted within this transaction, so an exception on any one rolls back
    // the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEripFacility.insert(facilities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before and released after the transaction, in finally, so the shared statement is
    // returned even if the delete fails.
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
    // On an empty table MAX still returns one row holding NULL, so moveToFirst succeeds and the
    // else branch covers only a cursor with no rows.
    final String _sql = "SELECT MAX(updatedOn) FROM erip_facilities";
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
      _statement.release();
    }
  }
}
