/*
 * Reads and writes rows of the document_types table through the Room database given to the
 * constructor. Writes go through a prepared upsert adapter and a shared delete statement, each
 * inside its own transaction. Reads take three shapes: getLastUpdatedOn blocks on the calling
 * thread; getByCode, getNameByCode and observeAllSingle return a Single that queries once per
 * subscription; observeAll and observeGlobalPriceTypes return a Flowable that re-queries whenever
 * Room reports a change to the table. Every entity read maps columns by name into DocumentType
 * with the same null and integer-to-boolean rules the insert binding uses, and single-row lookups
 * report a missing result through EmptyResultSetException instead of null.
 */
package app.dao;

import android.database.Cursor;

import app.directory.DocumentType;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DocumentTypeDao extends DocumentTypeDaoBase {
  /**
   * Database shared by every statement and query here; the Single and Flowable reads only touch it
   * when subscribed, not when their method is called.
   */
  public final RoomDatabase __db;

  /**
   * Upsert for one DocumentType with ten placeholders, bound in the column order of its INSERT
   * text.
   */
  public final EntityInsertionAdapter<DocumentType> __insertionAdapterOfDocumentType;

  /**
   * Compiled DELETE reused across deleteAll calls; acquire and release must stay paired so it can
   * be reused.
   */
  public final SharedSQLiteStatement __deleteAdapter;

  public DocumentTypeDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentType = new EntityInsertionAdapter<DocumentType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that conflicts on a unique or primary key overwrite the stored
        // one, so re-sending an existing document type updates it instead of aborting the batch.
        return "INSERT OR REPLACE INTO `document_types` (`id`,`updatedOn`,`code`,`name`,`status`,`useForET`,`expressCode`,`usedForGlobalPrice`,`usedForInternationalTraffic`,`usedForLocalTraffic`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DocumentType value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpdatedOn());
        // The four string columns (code, name, status, expressCode) bind SQL NULL whenever the
        // getter returns null.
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
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // useForET is written as a plain integer, not through the 1/0 boolean mapping used for the
        // last three columns, and reads return it unchanged with getInt.
        stmt.bindLong(6, value.getUseForET());
        if (value.getExpressCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpressCode());
        }
        final int _tmp;
        // The three flags are stored as 1 or 0; observeGlobalPriceTypes filters on
        // usedForGlobalPrice = 1, which matches exactly the rows bound here with true.
        _tmp = value.getUsedForGlobalPrice() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUsedForInternationalTraffic() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getUsedForLocalTraffic() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM document_types";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<? extends DocumentType> documentTypes) {
    __db.assertNotSuspendingTransaction();
    // run the insert inside a transaction
    __db.assertNotMainThread();
    // All elements are inserted inside this one transaction, so a failure on any element undoes
    // the rows already inserted in the same call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentType.insert(documentTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even when the delete throws.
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
  public io.reactivex.Single<DocumentType> getByCode(final String code) {
    // The code is passed as a bound parameter rather than joined into the SQL text, so quotes
    // inside it need no escaping.
    final String _sql = "SELECT * FROM document_types WHERE code = ?";
    // The statement is built and bound on the calling thread, but the query only runs when the
    // Single is subscribed, and each subscription runs the same bound query again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, code);
    // createSingle runs call once per subscription; an exception thrown from call reaches the
    // subscriber as an error instead of a value.
    return RxRoom.createSingle(new Callable<DocumentType>() {
      @Override
      public DocumentType call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name before reading, so a column missing from the
          // table fails with IllegalArgumentException before any field is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUseForET = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForLocalTraffic");
          final DocumentType _result;
          // Only the first matching row is read; if several rows share a code, which comes first
          // is up to SQLite because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            // Any non-zero flag value reads as true, so a stored 1 or 2 both give true and only 0
            // gives false.
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _result = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
          } else {
            _result = null;
          }
          // No matching row leaves _result null, so the subscriber receives
          // EmptyResultSetException carrying the SQL text and never a null DocumentType.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // The bound statement stays alive for every subscription to this Single, so it can only be
        // released once the callable itself is no longer used.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<String> getNameByCode(final String code) {
    final String _sql = "SELECT name FROM document_types WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null code binds SQL NULL; since code = NULL is never true in SQL, such a call matches no
    // row and ends in EmptyResultSetException.
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Two cases lead to null here: no matching row, or a matching row whose name column is
          // NULL; both end in the same exception below, so a subscriber cannot tell them apart.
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

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // Released only when the callable is collected, because repeated subscriptions re-run the
        // query with this same bound code.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<DocumentType>> observeGlobalPriceTypes() {
    // Matches only flags stored as exactly 1; the insert binding writes 1 for true and 0 for
    // false, so any document type inserted with usedForGlobalPrice true appears here.
    final String _sql = "SELECT * FROM document_types WHERE usedForGlobalPrice = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-queries after any change to document_types, including changes to rows the
    // WHERE clause excludes, and emits the new filtered list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"document_types"}, new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUseForET = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForLocalTraffic");
          // The list is presized to the row count and filled in cursor order; no matching rows
          // give an empty list, not an error.
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            // The filter already requires 1 here, so this flag is true for every row this query
            // returns.
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // Each re-query of the Flowable reuses this statement, so it outlives any single run of
        // call.
        _statement.release();
      }
    });
  }

  @Override
  public long getLastUpdatedOn() {
    // MAX without GROUP BY yields one row even when the table is empty, and that row's value is
    // NULL; the else branch only applies when the cursor has no rows.
    final String _sql = "SELECT MAX(updatedOn) FROM document_types";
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
      // The statement serves this one blocking read only, so it is released right after the cursor
      // is closed.
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Flowable<List<DocumentType>> observeAll() {
    final String _sql = "SELECT * FROM document_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same mapping as observeGlobalPriceTypes but without a filter; each change to document_types
    // triggers a full re-read and a new emission of every row.
    return RxRoom.createFlowable(__db, false, new String[]{"document_types"}, new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUseForET = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForLocalTraffic");
          // An empty table emits an empty list, and later inserts cause a new, non-empty emission
          // from the same Flowable.
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // Kept for the Flowable's whole life, since every invalidation re-runs call with this
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public io.reactivex.Single<List<DocumentType>> observeAllSingle() {
    // The query text matches observeAll, but createSingle reads once per subscription and
    // completes, so later changes to the table produce no new emission.
    final String _sql = "SELECT * FROM document_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DocumentType>>() {
      @Override
      public List<DocumentType> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUpdatedOn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedOn");
          final int _cursorIndexOfCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUseForET = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "useForET");
          final int _cursorIndexOfExpressCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "expressCode");
          final int _cursorIndexOfUsedForGlobalPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForGlobalPrice");
          final int _cursorIndexOfUsedForInternationalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForInternationalTraffic");
          final int _cursorIndexOfUsedForLocalTraffic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "usedForLocalTraffic");
          // An empty table returns an empty list here, unlike getByCode and getNameByCode, which
          // turn a missing row into EmptyResultSetException.
          final List<DocumentType> _result = new ArrayList<DocumentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpUpdatedOn;
            _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpUseForET;
            _tmpUseForET = _cursor.getInt(_cursorIndexOfUseForET);
            final String _tmpExpressCode;
            if (_cursor.isNull(_cursorIndexOfExpressCode)) {
              _tmpExpressCode = null;
            } else {
              _tmpExpressCode = _cursor.getString(_cursorIndexOfExpressCode);
            }
            final boolean _tmpUsedForGlobalPrice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUsedForGlobalPrice);
            _tmpUsedForGlobalPrice = _tmp != 0;
            final boolean _tmpUsedForInternationalTraffic;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUsedForInternationalTraffic);
            _tmpUsedForInternationalTraffic = _tmp_1 != 0;
            final boolean _tmpUsedForLocalTraffic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUsedForLocalTraffic);
            _tmpUsedForLocalTraffic = _tmp_2 != 0;
            _item = new DocumentType(_tmpId,_tmpUpdatedOn,_tmpCode,_tmpName,_tmpStatus,_tmpUseForET,_tmpExpressCode,_tmpUsedForGlobalPrice,_tmpUsedForInternationalTraffic,_tmpUsedForLocalTraffic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release the query once the callable is collected
      @Override
      public void finalize() {
        // Each new subscription to this Single runs call again with the same statement, so it is
        // released only when the callable is collected.
        _statement.release();
      }
    });
  }
}
